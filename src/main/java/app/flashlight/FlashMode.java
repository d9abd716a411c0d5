package app.flashlight;

/**
 * Flashlight Mode.
 * <p/>
 * - FLASHLIGHT: steady flash
 * <p/>
 * - STROBOSCOPE: blinking flash
 */
public enum FlashMode {
    /**
     * SOS is not listed above, and the mode switch handles only the first two.
     */
    FLASHLIGHT, STROBOSCOPE, SOS
}
