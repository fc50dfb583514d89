package com.calteto.repeaterbook;

import android.util.Log;

/**
 * Sends the tone or DCS code, frequency, mode, shift and offset as separate frames, 200 ms apart,
 * off the calling thread.
 */
class Ft857TuneThread extends Thread {
    final Ft857Controller owner;
    final int ctcssTone;
    final int dcsCode;
    final int frequency;
    final RadioMode mode;
    final RepeaterShift shift;
    final int offset;

    Ft857TuneThread(Ft857Controller owner, final int ctcssTone, final int dcsCode,
                    final int frequency,
                    final RadioMode mode,
                    final RepeaterShift shift,
                    final int repeaterOffset) {
        super();
        this.owner = owner;
        this.ctcssTone = ctcssTone;
        this.dcsCode = dcsCode;
        this.frequency = frequency;
        this.mode = mode;
        this.shift = shift;
        this.offset = repeaterOffset;
    }

    @Override
    public void run() {
        // Any exception, including an interrupt during a sleep, stops the remaining steps. Frames
        // already sent stay applied.
        try {
            // A tone above zero sends the tone and its encoder, else a DCS code above zero the
            // code and its encoder; with neither, the tone and DCS encoders are switched off.
            if (0 < ctcssTone) {
                owner.setCtcssTone(ctcssTone);
                sleep(200);
                owner.enableCtcssEncoder();
                sleep(200);
            } else if (0 < dcsCode) {
                owner.setDcsCode(dcsCode);
                sleep(200);
                owner.enableDcsEncoder();
                sleep(200);
            } else {
                owner.clearTone();
                sleep(200);
            }
            owner.setFrequency(frequency);
            sleep(200);
            owner.setMode(mode);
            sleep(200);
            owner.setShift(shift);
            sleep(200);
            owner.setRptOffset(offset);
        } catch (Exception e) {
            Log.e(getName(), "tuning stopped", e);
        }
    }
}
