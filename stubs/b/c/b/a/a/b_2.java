package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's banner listener (the SDK is not served).
 */
public abstract class b_2 {
    /** The banner has loaded. */
    public void d() {
    }

    /** The banner failed to load, with the error code. */
    public void a(int error) {
    }
}
