/*
 * Defines a checked exception whose message depends on whether DexBridge reports the com.inmobi
 * SDK as enabled. The static helper runs before the superclass constructor, so the enabled check
 * and the start of timing happen first, and the constructor body then stops that timing.
 */
package com.google.ads.mediation.inmobi;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

class MandatoryParamException extends Exception {
    public MandatoryParamException(String errorMessage) {
        // A static call is the only code Java lets run before super(), so the check has to live in
        // a helper.
        super(messageIfEnabled(errorMessage));
        StartTimeStats.getInstance().stopMeasure("Lcom/google/ads/mediation/inmobi/MandatoryParamException;-><init>(Ljava/lang/String;)V");
    }

    // SafeDK replaces the message when the InMobi SDK has been disabled.
    private static String messageIfEnabled(String errorMessage) {
        Logger.d("inMobi|SafeDK: Execution> Lcom/google/ads/mediation/inmobi/MandatoryParamException;-><init>(Ljava/lang/String;)V");
        Logger.d("inMobi|SafeDK: Execution> Lcom/google/ads/mediation/inmobi/MandatoryParamException;-><init>(Ljava/lang/String;)V");
        // This call both tests the SDK switch and starts the timing that the constructor's
        // stopMeasure later closes; when it returns false, the caller's message is dropped.
        if (!DexBridge.startMeasureIfSDKEnabled("com.inmobi|Lcom/google/ads/mediation/inmobi/MandatoryParamException;-><init>(Ljava/lang/String;)V")) {
            return "SafeDK: SDK com.inmobi has been disabled";
        }
        return errorMessage;
    }
}
