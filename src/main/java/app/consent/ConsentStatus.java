package app.consent;

/**
 * Status of consent regarding personalized ads.
 */
public enum ConsentStatus {
    /**
     * Names are persisted as strings, so renaming a constant stops stored values from parsing.
     */
    UNKNOWN, NON_PERSONAL_CONSENT_ONLY, PERSONAL_CONSENT, NOT_EEA
}
