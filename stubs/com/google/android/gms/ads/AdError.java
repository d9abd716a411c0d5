package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's error (the SDK is not served).
 */
public class AdError {
    private final String message;

    /**
     * Only a message is kept, while the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
