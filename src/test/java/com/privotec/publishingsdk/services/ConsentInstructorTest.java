/*
 * Checks ConsentInstructor under a German and a US locale, set through Robolectric qualifiers,
 * which ConsentInstructor reads as the default locale's country.
 */
package com.privotec.publishingsdk.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConsentInstructorTest {
    /**
     * A fresh instance for each test, so answers do not carry over the way the ServiceManager one
     * does.
     */
    private final ConsentInstructor consentInstructor = new ConsentInstructor();

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEuConsentIsNeededPerProvider() {
        assertTrue(consentInstructor.isInEU());
        // Nothing is recorded yet, so the lookup gives null, which is not Boolean.TRUE.
        assertFalse(consentInstructor.shouldConsent("inmobi"));
        consentInstructor.setConsent("inmobi", true);
        assertTrue(consentInstructor.shouldConsent("inmobi"));
        // Consent is kept per provider name, so another provider is still unanswered.
        assertFalse(consentInstructor.shouldConsent("other"));
        consentInstructor.setConsent("inmobi", false);
        // A later false replaces the earlier true.
        assertFalse(consentInstructor.shouldConsent("inmobi"));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void outsideTheEuConsentIsNotNeeded() {
        assertFalse(consentInstructor.isInEU());
        consentInstructor.setConsent("inmobi", false);
        // Outside the EU a recorded refusal still gives true.
        assertTrue(consentInstructor.shouldConsent("inmobi"));
    }
}
