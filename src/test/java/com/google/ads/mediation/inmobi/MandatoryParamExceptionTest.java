/*
 * Checks that MandatoryParamException keeps its own message normally but reports a fixed
 * disabled-SDK message while the safedk.disabledSdks system property names com.inmobi.
 */
package com.google.ads.mediation.inmobi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MandatoryParamExceptionTest {
    @Test
    public void messageIsReplacedWhileInMobiIsDisabled() {
        assertEquals("missing placement id", new MandatoryParamException("missing placement id").getMessage());
        System.setProperty("safedk.disabledSdks", "com.inmobi");
        try {
            assertEquals("SafeDK: SDK com.inmobi has been disabled", new MandatoryParamException("missing placement id").getMessage());
        } finally {
            // Cleared in finally so the property does not reach later tests in the same JVM, even
            // when the assertion fails.
            System.clearProperty("safedk.disabledSdks");
        }
    }
}
