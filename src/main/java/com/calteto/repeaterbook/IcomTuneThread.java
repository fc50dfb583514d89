package com.calteto.repeaterbook;

import android.util.Log;

/**
 * Sends frequency, mode, repeater offset, shift and the two tone blocks back to back, with
 * no delays.
 */
class IcomTuneThread extends Thread {

    final IcomController owner;
    final int frequency;
    final RadioMode mode;
    final int repeaterOffset;
    final RepeaterShift shift;
    final int ctcssTone;
    final int dcsCode;

    IcomTuneThread(IcomController owner, final int frequency, final RadioMode mode,
                   final int repeaterOffset,
                   final RepeaterShift shift,
                   final int ctcssTone,
                   final int dcsCode) {
        super();
        this.owner = owner;
        this.frequency = frequency;
        this.mode = mode;
        this.repeaterOffset = repeaterOffset;
        this.shift = shift;
        this.ctcssTone = ctcssTone;
        this.dcsCode = dcsCode;
    }

    @Override
    public void run() {
        try {
            // Seven bytes cover encodeBcdFixed with 10 digits (indices 0-5) and encodeBcd with 8
            // digits (indices 0-4).
            byte[] tempArray = new byte[7];
            // Ten digits, least significant byte first, but only five bytes are sent. Example:
            // 145500000 gives 00 00 50 45 01.
            owner.sendFrame(owner.radioAddress, owner.OFF, owner.NSC,
                    RadioController.encodeBcdFixed(tempArray, frequency, 10), 5);
            // Overwrites the first frequency byte, already sent, to serve as one-byte data. Only
            // DV with RadioState.radioModel 4 or 5 gets modeDv; every other case sends modeFm.
            tempArray[0] = owner.ON;
            // do DV mode
            if (RadioMode.DV == mode
                    && (RadioState.radioModel == 4
                    || RadioState.radioModel == 5)) {
                owner.sendFrame(owner.radioAddress, owner.ON, owner.modeDv, tempArray, 1);
                Log.d(this.getName(), "***** DV Command Sent *******");
            }
            // do non-DV mode
            else {
                owner.sendFrame(owner.radioAddress, owner.ON, owner.modeFm, tempArray, 1);
            }

            // Divided by 100 and packed as six digits in three bytes. Example: 600000 gives 6000,
            // sent as 00 60 00.
            owner.sendFrame(owner.radioAddress, owner.CMDT, owner.NSC,
                    RadioController.encodeBcdFixed(tempArray, repeaterOffset / 100, 6), 3);

            // dataLen is 0, so tempArray is not sent. A null shift throws, and the catch ends the
            // run.
            switch (shift) {
                case MINUS:
                    owner.sendFrame(owner.radioAddress, owner.CMDM, owner.shiftMinus, tempArray, 0);
                    break;
                case PLUS:
                    owner.sendFrame(owner.radioAddress, owner.CMDM, owner.shiftPlus, tempArray, 0);
                    break;
                case SIMPLEX:
                    owner.sendFrame(owner.radioAddress, owner.CMDM, owner.shiftSimplex, tempArray, 0);
                    break;
            }

            // encodeBcd puts the tone's top four digits in bytes 0-1, so 885 sends 08 85. Values
            // above 21474 overflow the multiply. Without a tone, the repeater tone is switched off.
            if (ctcssTone > 0) {
                tempArray[0] = owner.ON;
                owner.sendFrame(owner.radioAddress, owner.CMDTON, owner.repeaterTone, tempArray, 1);
                owner.sendFrame(owner.radioAddress,
                        owner.CMDDCS,
                        owner.repeaterToneFrequency,
                        RadioController.encodeBcd(tempArray, ctcssTone * 100000, 8),
                        2);
            } else {
                tempArray[0] = owner.OFF;
                owner.sendFrame(owner.radioAddress, owner.CMDTON, owner.repeaterTone, tempArray, 1);
            }
            // Same encoding: 23 sends 00 23. This check is independent of the one above, so both
            // blocks can be sent. Without a code, DTCS is switched off.
            if (dcsCode > 0) {
                tempArray[0] = owner.ON;
                owner.sendFrame(owner.radioAddress, owner.CMDTON, owner.dtcs, tempArray, 1);
                owner.sendFrame(owner.radioAddress,
                        owner.CMDDCS,
                        owner.dtcsCode,
                        RadioController.encodeBcd(tempArray, dcsCode * 100000, 8),
                        2);
            } else {
                tempArray[0] = owner.OFF;
                owner.sendFrame(owner.radioAddress, owner.CMDTON, owner.dtcs, tempArray, 1);
            }
        } catch (Exception e) {
            Log.e(getName(), "tuning stopped", e);
        }
    }
}
