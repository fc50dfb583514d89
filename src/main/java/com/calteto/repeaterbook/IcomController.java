package com.calteto.repeaterbook;

import android.util.Log;

/**
 * Frames are built only in IcomTuneThread. The setting overrides below send nothing.
 */
public class IcomController extends RadioController {

    static byte radioAddress;
    /**
     * Bytes are signed, so 254 is stored as -2 yet still written as 0xFE.
     */
    byte PR = (byte) 254;
    byte OA = (byte) 224;                                            //own address data
    byte ZD = (byte) 0;
    byte SB = (byte) 253;                                            //end of frame data
    byte ACK = (byte) 251;
    byte NAK = (byte) 250;
    byte RSA = (byte) 252;
    byte NDA = (byte) 255;
    byte OFF = (byte) 0x00;
    byte ON = (byte) 0x01;
    byte CMDT = (byte) 0x0D;                                        //command sent with 6 BCD digits
    byte CMDM = (byte) 0x0F;                                        //set repeater shift
    byte CMDSTK = (byte) 0x19;
    byte CMDDCS = (byte) 0x1B;
    byte CMDTON = (byte) 0x16;
    byte CMDTONALT = (byte) 0x16;
    /**
     * When subcommand is 255 the byte is omitted, so 0xFF can never be sent in that position.
     */
    byte NSC = (byte) 255;                                            //no sub command byte in frame

    /**
     * Sub-command bytes that IcomTuneThread passes. Those still named by decimal value are
     * unused.
     */
    byte zero = (byte) 0;
    byte one = (byte) 1;
    byte modeFm = (byte) 5;
    byte modeDv = (byte) 23;
    byte five1 = (byte) 5;
    byte six = (byte) 6;
    byte seven = (byte) 7;
    byte eight = (byte) 8;
    byte nine = (byte) 9;
    byte zero1 = (byte) 0;
    byte one1 = (byte) 1;
    byte shiftSimplex = (byte) 16;
    byte shiftMinus = (byte) 17;
    byte shiftPlus = (byte) 18;
    byte repeaterTone = (byte) 66;
    byte sixSeven = (byte) 67;
    byte dtcs = (byte) 75;

    byte repeaterToneFrequency = (byte) 0;
    byte one2 = (byte) 1;
    byte dtcsCode = (byte) 2;

    //single command frame
    void sendFrame(byte address, byte command, byte subcommand, byte[] data, int dataLen) {
        // A frame is 6 bytes, plus one for subcommand, plus dataLen, so 12 fits dataLen up to 5
        // with subcommand. The whole array is passed to write, and bytes after SB stay zero.
        byte array[] = new byte[12];
        int i = 0;

        array[i++] = PR;
        array[i++] = PR;
        array[i++] = address;
        array[i++] = OA;
        array[i++] = command;
        if (subcommand != NSC) array[i++] = subcommand;
        // With dataLen 0, data is never read.
        if (dataLen != 0) {
            int n = 0;
            while (n < dataLen) {
                array[i++] = data[n++];
            }
        }
        array[i++] = SB;
        // Logs array[0..10] only; array[11] is never printed.
        Log.d("BlueCAT", String.format("ICOM Frame: %x %x %x %x %x %x %x %x %x %x %x",
                array[0], array[1], array[2], array[3], array[4],
                array[5], array[6], array[7], array[8], array[9], array[10]));
        Dashboard.bluetoothConnection.write(array);
    }

    @Override
    void setFrequency(int frequency) {
    }

    @Override
    public void applyChannel(final int frequency, final RadioMode mode, final RepeaterShift shift, final int ctcssTone, final int dcsCode, final int repeaterOffset) {
        new IcomTuneThread(this, frequency, mode, repeaterOffset, shift, ctcssTone, dcsCode).start();
    }

    @Override
    void setMode(RadioMode mode) {
    }

    @Override
    void setShift(RepeaterShift shift) {
    }

    @Override
    void setCtcssTone(int tone) {
    }

    @Override
    void setDcsCode(int code) {
    }

    @Override
    void setRptOffset(int offset) {
    }

    @Override
    void clearTone() {
    }

    @Override
    void enableCtcssEncoder() {
    }

    @Override
    void enableDcsEncoder() {
    }

}
