/*
 * Lists FT-857 CAT commands as five frame values each, which Ft857Controller.sendCommand copies
 * into frameBuffer in order, byte0 to byte4. sendCommandWithData replaces bytes 0-3 with encoded
 * data and keeps only byte4. So for frequency, offset, CTCSS tone and DCS code, only byte4 counts
 * here.
 */
package com.calteto.repeaterbook;

public enum Ft857Command {
    /**
     * Each on and off pair differs by 0x80 in byte4, such as lock 0x00 and 0x80 or power 0x0F and
     * 0x8F.
     */
    FT857_NATIVE_CAT_LOCK_ON(0,0,0,0,0x00),
    FT857_NATIVE_CAT_LOCK_OFF(0,0,0,0,0x80),
    FT857_NATIVE_CAT_PTT_ON(0,0,0,0,0x08),
    FT857_NATIVE_CAT_PTT_OFF(0,0,0,1,0x88),
    FT857_NATIVE_CAT_SET_FREQ(0,0,0,0,0x01),
    FT857_NATIVE_CAT_SET_MODE_LSB(0,0,0,0,0x07),
    /**
     * Mode commands share byte4 0x07 and carry the mode in byte0. FM_N's 0x88 goes out as the byte
     * 0x88.
     */
    FT857_NATIVE_CAT_SET_MODE_USB(1,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_CW(2,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_CWR(3,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_AM(4,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_FM(8,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_FM_N(0x88,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_DIG(0xA,0,0,0,0x07),
    FT857_NATIVE_CAT_SET_MODE_PKT(0xC,0,0,0,0x07),
    FT857_NATIVE_CAT_CLAR_ON(0,0,0,0,0x05),
    FT857_NATIVE_CAT_CLAR_OFF(0,0,0,0,0x85),
    FT857_NATIVE_CAT_SET_CLAR_FREQ(0,0,0,0,0xF5),
    FT857_NATIVE_CAT_SET_VFOAB(0,0,0,0,0x81),
    FT857_NATIVE_CAT_SPLIT_ON(0,0,0,0,0x02),
    FT857_NATIVE_CAT_SPLIT_OFF(0,0,0,0,0x82),
    /**
     * Shift uses byte4 0x09, with byte0 0x09, 0x49 or 0x89 for minus, plus and simplex.
     */
    FT857_NATIVE_CAT_SET_RPT_SHIFT_MINUS(0x9,0,0,0,0x09),
    FT857_NATIVE_CAT_SET_RPT_SHIFT_PLUS(0x49,0,0,0,0x09),
    FT857_NATIVE_CAT_SET_RPT_SHIFT_SIMPLEX(0x89,0,0,0,0x09),
    FT857_NATIVE_CAT_SET_RPT_OFFSET(0,0,0,0,0xF9),
    /**
     * Tone and DCS settings use byte4 0x0A and select the setting in byte0.
     */
    FT857_NATIVE_CAT_SET_DCS_ON(0xA,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_DCS_DEC_ON(0xB,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_DCS_ENC_ON(0xC,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_CTCSS_ON(0x2A,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_CTCSS_DEC_ON(0x3A,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_CTCSS_ENC_ON(0x4A,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_CTCSS_DCS_OFF(0x8A,0,0,0,0x0A),
    FT857_NATIVE_CAT_SET_CTCSS_FREQ(0,0,0,0,0x0B),
    FT857_NATIVE_CAT_SET_DCS_CODE(0,0,0,0,0x0C),
    FT857_NATIVE_CAT_GET_RX_STATUS(0,0,0,0,0xE7),
    FT857_NATIVE_CAT_GET_TX_STATUS(0,0,0,0,0xF7),
    FT857_NATIVE_CAT_GET_FREQ_MODE_STATUS(0,0,0,0,0x03),
    FT857_NATIVE_CAT_PWR_WAKE(0,0,0,0,0x00),
    FT857_NATIVE_CAT_PWR_ON(0,0,0,0,0x0F),
    FT857_NATIVE_CAT_PWR_OFF(0,0,0,0,0x8F);

    final int byte0, byte1, byte2, byte3, byte4;
    Ft857Command(int byte0, int byte1, int byte2, int byte3, int byte4) {
        this.byte0 = byte0;
        this.byte1 = byte1;
        this.byte2 = byte2;
        this.byte3 = byte3;
        this.byte4 = byte4;
    }
}
