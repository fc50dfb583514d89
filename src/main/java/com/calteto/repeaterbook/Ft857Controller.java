package com.calteto.repeaterbook;

public class Ft857Controller extends RadioController {

    int pollPeriod = 90;

    /**
     * Every send reuses the one five-byte frameBuffer, so the next command overwrites its
     * contents. The cast keeps the low eight bits, so 0x88 goes out as 0x88. The methods that
     * fill and send frameBuffer are synchronized, so two tuning threads never mix one frame.
     */
    private synchronized void sendCommand(Ft857Command cmd) {
        frameBuffer[0] = (byte) cmd.byte0;
        frameBuffer[1] = (byte) cmd.byte1;
        frameBuffer[2] = (byte) cmd.byte2;
        frameBuffer[3] = (byte) cmd.byte3;
        frameBuffer[4] = (byte) cmd.byte4;
        Dashboard.bluetoothConnection.write(frameBuffer);
    }

    /**
     * Bytes 0-3 come from data, which needs at least four elements and is often frameBuffer
     * itself. Only the opcode, byte4, is taken from cmd.
     */
    private synchronized void sendCommandWithData(Ft857Command cmd, byte[] data) {
        frameBuffer[0] = data[0];
        frameBuffer[1] = data[1];
        frameBuffer[2] = data[2];
        frameBuffer[3] = data[3];
        frameBuffer[4] = (byte) cmd.byte4;
        Dashboard.bluetoothConnection.write(frameBuffer);
    }

    // encode frequency as eight BCD digits
    @Override
    synchronized void setFrequency(int frequency) {
        // With 8 digits, encodeBcd also writes the lowest digit into the high nibble of
        // frameBuffer[4]. The opcode then overwrites it, so the radio gets frequency / 10.
        // Example: 145500000 sends 14 55 00 00 01.
        sendCommandWithData(Ft857Command.FT857_NATIVE_CAT_SET_FREQ, encodeBcd(frameBuffer, frequency, 8));
    }

    /**
     * Each call starts a separate thread and returns at once. Nothing waits for an earlier tuning
     * thread to end.
     */
    @Override
    public void applyChannel(final int frequency, final RadioMode mode,
                             final RepeaterShift shift,
                             final int ctcssTone, final int dcsCode, final int repeaterOffset) {
        // start new thread to tune radio
        new Ft857TuneThread(this, ctcssTone, dcsCode, frequency, mode, shift, repeaterOffset).start();
    }


    @Override
    void setMode(RadioMode mode) {
        // DV has no case, so it sends nothing.
        switch (mode) {
            case LSB:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_LSB);
                break;
            case USB:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_USB);
                break;
            case CW:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_CW);
                break;
            case CWR:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_CWR);
                break;
            case AM:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_AM);
                break;
            case FM:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_FM);
                break;
            case FMN:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_FM_N);
                break;
            case DIG:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_DIG);
                break;
            case PKT:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_MODE_PKT);
                break;
        }
    }

    @Override
    void setShift(RepeaterShift shift) {
        switch (shift) {
            case MINUS:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_RPT_SHIFT_MINUS);
                break;
            case PLUS:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_RPT_SHIFT_PLUS);
                break;
            case SIMPLEX:
                sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_RPT_SHIFT_SIMPLEX);
                break;
        }
    }

    @Override
    synchronized void setCtcssTone(int tone) {
        //copy ctcss tone into last two bytes of temp array
        // Multiplying by 100000 puts the tone in the top four BCD digits, bytes 0-1, so tone must
        // stay below 10000. Example: 885 gives 08 85, then the frame 08 85 08 85 0B.
        encodeBcd(frameBuffer, tone * 100000, 8);
        frameBuffer[2] = frameBuffer[0];
        frameBuffer[3] = frameBuffer[1];
        sendCommandWithData(Ft857Command.FT857_NATIVE_CAT_SET_CTCSS_FREQ, frameBuffer);
    }

    @Override
    synchronized void setDcsCode(int code) {
        //copy dcs code into last two bytes of temp array
        // Same layout as the CTCSS tone: code 23 becomes the frame 00 23 00 23 0C.
        encodeBcd(frameBuffer, code * 100000, 8);
        frameBuffer[2] = frameBuffer[0];
        frameBuffer[3] = frameBuffer[1];
        sendCommandWithData(Ft857Command.FT857_NATIVE_CAT_SET_DCS_CODE, frameBuffer);
    }

    @Override
    synchronized void setRptOffset(int offset) {
        // As in setFrequency, the lowest digit is lost: 600000 sends 00 06 00 00 F9.
        sendCommandWithData(Ft857Command.FT857_NATIVE_CAT_SET_RPT_OFFSET, encodeBcd(frameBuffer, offset, 8));
    }

    @Override
    void clearTone() {
        sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_CTCSS_DCS_OFF);
    }

    @Override
    void enableCtcssEncoder() {
        sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_CTCSS_ENC_ON);
    }

    @Override
    void enableDcsEncoder() {
        sendCommand(Ft857Command.FT857_NATIVE_CAT_SET_DCS_ENC_ON);
    }
}
