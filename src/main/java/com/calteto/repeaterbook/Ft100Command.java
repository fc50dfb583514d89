/*
 * Lists FT-100 CAT commands; each constant holds the five values of one command frame, byte0 to
 * byte4. Variants of one command share byte4 and differ in byte3. Values up to 0xFA are kept as
 * ints, and a (byte) cast keeps their low eight bits.
 */
package com.calteto.repeaterbook;

public enum Ft100Command {
    FT100_NATIVE_CAT_LOCK_ON(0,0,0,0,0),
    FT100_NATIVE_CAT_LOCK_OFF(0,0,0,0,0),
    /**
     * PTT on and off share byte4 0x0F; byte3 is 1 for on and 0 for off.
     */
    FT100_NATIVE_CAT_PTT_ON(0,0,0,1,0x0F),
    FT100_NATIVE_CAT_PTT_OFF(0,0,0,0,0x0F),
    FT100_NATIVE_CAT_SET_FREQ(0,0,0,0,0x0A),
    /**
     * Every mode command uses byte4 0x0C and picks the mode in byte3. DIG is 5 and FM is 6, so
     * byte3 does not follow declaration order.
     */
    FT100_NATIVE_CAT_SET_MODE_LSB(0,0,0,0,0x0C),
    FT100_NATIVE_CAT_SET_MODE_USB(0,0,0,1,0x0C),
    FT100_NATIVE_CAT_SET_MODE_CW(0,0,0,2,0x0C),
    FT100_NATIVE_CAT_SET_MODE_CWR(0,0,0,3,0x0C),
    FT100_NATIVE_CAT_SET_MODE_AM(0,0,0,4,0x0C),
    FT100_NATIVE_CAT_SET_MODE_FM(0,0,0,6,0x0C),
    FT100_NATIVE_CAT_SET_MODE_DIG(0,0,0,5,0x0C),
    FT100_NATIVE_CAT_SET_MODE_WFM(0,0,0,7,0x0C),
    FT100_NATIVE_CAT_CLAR_ON(0,0,0,0,0),
    FT100_NATIVE_CAT_CLAR_OFF(0,0,0,0,0),
    FT100_NATIVE_CAT_SET_CLAR_FREQ(0,0,0,0,0),
    FT100_NATIVE_CAT_SET_VFOAB(0,0,0,0,0x05),
    FT100_NATIVE_CAT_SET_VFOA(0,0,0,0,0x05),
    FT100_NATIVE_CAT_SET_VFOB(0,0,0,1,0x05),
    FT100_NATIVE_CAT_SPLIT_ON(0,0,0,1,0x01),
    FT100_NATIVE_CAT_SPLIT_OFF(0,0,0,0,0x01),
    /**
     * Shift uses byte4 0x84, with byte3 1 for minus, 2 for plus and 0 for simplex.
     */
    FT100_NATIVE_CAT_SET_RPT_SHIFT_MINUS(0,0,0,1,0x84),
    FT100_NATIVE_CAT_SET_RPT_SHIFT_PLUS(0,0,0,2,0x84),
    FT100_NATIVE_CAT_SET_RPT_SHIFT_SIMPLEX(0,0,0,0,0x84),
    FT100_NATIVE_CAT_SET_RPT_OFFSET(0,0,0,0,0),
    /**
     * Tone settings use byte4 0x92, with byte3 0 for off, 1 for encoder, 2 for encoder and
     * decoder, and 3 for DCS.
     */
    FT100_NATIVE_CAT_SET_DCS_ON(0,0,0,3,0x92),
    FT100_NATIVE_CAT_SET_CTCSS_ENC_DEC_ON(0,0,0,2,0x92),
    FT100_NATIVE_CAT_SET_CTCSS_ENC_ON(0,0,0,1,0x92),
    FT100_NATIVE_CAT_SET_CTCSS_DCS_OFF(0,0,0,0,0x92),
    FT100_NATIVE_CAT_SET_CTCSS_FREQ(0,0,0,0,0x90),
    FT100_NATIVE_CAT_SET_DCS_CODE(0,0,0,0,0x91),
    FT100_NATIVE_CAT_GET_RX_STATUS(0,0,0,0,0),
    FT100_NATIVE_CAT_GET_TX_STATUS(0,0,0,0,0),
    FT100_NATIVE_CAT_GET_FREQ_MODE_STATUS(0,0,0,0,0x10),
    FT100_NATIVE_CAT_PWR_WAKE(0,0,0,0,0),
    FT100_NATIVE_CAT_PWR_ON(0,0,0,0,0),
    FT100_NATIVE_CAT_PWR_OFF(0,0,0,0,0),
    FT100_NATIVE_CAT_READ_STATUS(0,0,0,0,0x10),
    FT100_NATIVE_CAT_READ_METERS(0,0,0,0,0xF7),
    FT100_NATIVE_CAT_READ_FLAGS(0,0,0,1,0xFA);

    final int byte0, byte1, byte2, byte3, byte4;
    Ft100Command(int byte0, int byte1, int byte2, int byte3, int byte4) {
        this.byte0 = byte0;
        this.byte1 = byte1;
        this.byte2 = byte2;
        this.byte3 = byte3;
        this.byte4 = byte4;
    }
}
