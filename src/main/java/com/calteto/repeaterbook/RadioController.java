package com.calteto.repeaterbook;

abstract class RadioController {

    int controllerAddress;
    byte[] frameBuffer;

    RadioController() {
        controllerAddress = 0xAF;
        // Five bytes, because encodeBcd with 8 digits writes indices 0-4.
        frameBuffer = new byte[5];
    }

    // encode given int as digits-length string of BCD digits
    static byte[] encodeBcd(byte[] bcdData, int value, int digits) {
        int i;
        // even number of digits? put the lowest digit at bit positions 4-7 of the byte after the data
        if (0 == (digits & 0x1)) {
            bcdData[digits / 2] &= 0x0F;
            bcdData[digits / 2] |= (((value % 10) << 4) & 0xF0);
            value = (value / 10);
        }
        for (i = (digits / 2 - 1); i >= 0; i--) {
            bcdData[i] = (byte) ((value % 10) | ((value / 10) % 10 << 4 & 0xF0));
            value /= 100;
        }
        return bcdData;
    }

    // encode given int as BCD digits, least significant byte first
    static byte[] encodeBcdFixed(byte[] bcdData, int value, int digits) {
        int i;
        for (i = 0; i < digits / 2; i++) {
            bcdData[i] = (byte) ((value % 10) | ((value / 10) % 10 << 4 & 0xF0));
            value /= 100;
        }
        // even number of digits? put the next digit in the lower nibble
        if (0 == (digits & 0x1)) {
            bcdData[i] &= 0xF0;
            bcdData[i] |= (value % 10);
        }
        return bcdData;
    }

    abstract void setFrequency(int frequency);

    /**
     * Ft857Controller and IcomController both start a thread here and return immediately.
     */
    public abstract void applyChannel(final int frequency, final RadioMode mode,
                                      final RepeaterShift shift,
                                      final int ctcssTone, final int dcsCode, final int repeaterOffset);

    abstract void setMode(RadioMode mode);

    abstract void setShift(RepeaterShift shift);

    abstract void setCtcssTone(int tone);

    abstract void setDcsCode(int code);

    abstract void setRptOffset(int offset);

    abstract void clearTone();

    abstract void enableCtcssEncoder();

    abstract void enableDcsEncoder();

}
