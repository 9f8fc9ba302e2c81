/*
 * Runs InMobiInitializer under a French locale, which ConsentInstructor counts as inside the EU,
 * and checks what InMobi ends up holding. Success is judged from InMobi's log lines in ShadowLog
 * and from the consent object fetched by reflection.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.inmobi.sdk.InMobiSdk;
import com.privotec.publishingsdk.core.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class InMobiInitializerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted before every test, since each test hands the activity to InMobi.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Debug logging is on because the first test looks for InMobi's initialization message in
        // ShadowLog.
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
    }

    /**
     * The consent that InMobi holds: the JSONObject last handed to init or updateGDPRConsent.
     */
    static String inMobiConsent() throws Exception {
        // invoke(null) because the method is static; String.valueOf turns a null result into
        // "null" instead of throwing.
        return String.valueOf(Class.forName("com.inmobi.commons.core.utilities.b.e").getMethod("a").invoke(null));
    }

    private static boolean inMobiLogged(String message) {
        // Needs an exact match of the whole message, not a prefix.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void firstInitStartsInMobiLaterOnesOnlyUpdateConsent() throws Exception {
        // ConsentInstructor lives in the process-wide ServiceManager, so consent set here stays
        // for any later test in the same JVM.
        ServiceManager.instance().getConsentInstructor().setConsent("inmobi", true);
        InMobiInitializer.instance().init(activity, "0123456789abcdef0123456789abcdef");
        assertTrue(inMobiLogged("InMobi SDK initialized with account id: 0123456789abcdef0123456789abcdef"));
        // Inside the EU gdpr is 1, and the recorded consent appears as the string "true".
        assertEquals("{\"gdpr\":1,\"gdpr_consent_available\":\"true\"}", inMobiConsent());

        ServiceManager.instance().getConsentInstructor().setConsent("inmobi", false);
        InMobiInitializer.instance().init(activity, "fedcba9876543210fedcba9876543210");
        // A second init does not start InMobi again, so no line names the new account id, yet the
        // consent it holds becomes "false".
        assertFalse(inMobiLogged("InMobi SDK initialized with account id: fedcba9876543210fedcba9876543210"));
        assertEquals("{\"gdpr\":1,\"gdpr_consent_available\":\"false\"}", inMobiConsent());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void setConsentHandsInMobiTheCurrentConsent() throws Exception {
        InMobiInitializer.setConsent(activity);
        // Outside the EU gdpr is 0, and shouldConsent is true there whatever was recorded,
        // matching "true".
        assertEquals("{\"gdpr\":0,\"gdpr_consent_available\":\"true\"}", inMobiConsent());
    }
}
