package com.calteto.repeaterbook;

/**
 * Sends tone, frequency, mode, shift and offset as separate frames, 200 ms apart, off the calling
 * thread.
 */
class Ft857TuneThread extends Thread {
    final Ft857Controller owner;
    final int ctcssTone;
    final int frequency;
    final RadioMode mode;
    final RepeaterShift shift;
    final int offset;

    Ft857TuneThread(Ft857Controller owner, final int ctcssTone, final int frequency,
                    final RadioMode mode,
                    final RepeaterShift shift,
                    final int repeaterOffset) {
        super();
        this.owner = owner;
        this.ctcssTone = ctcssTone;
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
            // A tone of zero or less skips both tone frames and leaves the encoder state as it
            // was.
            if (0 < ctcssTone) {
                owner.setCtcssTone(ctcssTone);
                sleep(200);
                owner.enableCtcssEncoder();
                sleep(200);
            }
            owner.setFrequency(frequency);
            sleep(200);
            owner.setMode(mode);
            sleep(200);
            owner.setShift(shift);
            sleep(200);
            owner.setRptOffset(offset);
        } catch (Exception ignored) {
            // ignore exceptions, e.g. interrupts
        }
    }
}
