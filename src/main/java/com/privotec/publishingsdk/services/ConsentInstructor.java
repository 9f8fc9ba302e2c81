package com.privotec.publishingsdk.services;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tells whether GDPR applies to the device and whether the user has consented for a provider.
 */
public class ConsentInstructor {
    // The EU member states, then the other EEA countries (Iceland, Liechtenstein, Norway).
    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO"));
    private final Map<String, Boolean> mConsents = new HashMap<>();

    /**
     * True when the default locale's country is in the EU or the EEA.
     */
    public boolean isInEU() {
        return EEA_COUNTRIES.contains(Locale.getDefault().getCountry().toUpperCase(Locale.ROOT));
    }

    /**
     * Outside the EU always true; inside it, true only once the user has consented for provider.
     */
    public boolean shouldConsent(String provider) {
        return !isInEU() || Boolean.TRUE.equals(mConsents.get(provider));
    }

    /**
     * Records the user's answer to the game's consent prompt for provider.
     */
    public void setConsent(String provider, boolean consent) {
        mConsents.put(provider, consent);
    }
}
