/*
 * Thirty uppercase two-letter codes, not in alphabetical order, so a lookup has to scan the whole
 * array.
 */
package app.consent;

/**
 * Countries of the European Economic Area, as locale country codes.
 */
public class EeaCountries {
    public static final String[] countryCodes = {
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE",
            "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
    };
}
