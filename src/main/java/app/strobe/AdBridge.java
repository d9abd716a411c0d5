/*
 * Runs the blink loop on its own thread, calling the listener with true and then false, with a
 * sleep after each. frequency is volatile, so a value set from the UI thread is seen at the next
 * half-cycle. Example: frequency 4 gives 500 / 5 = 100 ms per half, five blinks a second.
 */
package app.strobe;

import com.valrarix.bright.flashlight.FlashlightActivity;

/**
 * The strobe thread: blinks the torch until interrupted. At frequency f each flash and each pause
 * lasts 500 / (f + 1) ms, so the bar's 0 gives one blink a second.
 */
public class AdBridge extends Thread {
    public final FlashlightActivity.StrobeListener listener;
    public volatile int frequency;

    public AdBridge(FlashlightActivity.StrobeListener listener) {
        this.listener = listener;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                listener.onBlink(true);
                sleep(500 / (frequency + 1));
                listener.onBlink(false);
                sleep(500 / (frequency + 1));
            }
        } catch (InterruptedException ignored) {
        }
    }
}
