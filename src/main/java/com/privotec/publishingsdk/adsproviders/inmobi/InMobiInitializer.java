/*
 * Builds a GDPR consent JSON object from the ConsentInstructor held by ServiceManager and passes
 * it to the InMobi SDK, either during a one-time initialization or as a consent update. A lazily
 * created singleton keeps a didInit flag: the first init call starts the SDK, and later init
 * calls, like the static setConsent, only push updated consent. The two safedk_ wrappers call
 * InMobiSdk only when DexBridge reports com.inmobi as enabled, and time each call with
 * StartTimeStats.
 */
package com.privotec.publishingsdk.adsproviders.inmobi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.inmobi.sdk.InMobiSdk;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.services.ConsentInstructor;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiInitializer {
    private static final String TAG = "InMobiInitializer";
    /**
     * Created on the first call to instance() and reused afterwards.
     */
    private static InMobiInitializer mInstance;
    /**
     * Set to true once, under the instance lock, before the SDK init call, and never reset, so
     * later calls take the update path even if the SDK was disabled during that first call.
     */
    private boolean didInit;

    private InMobiInitializer() {
        didInit = false;
    }

    public static InMobiInitializer instance() {
        if (mInstance == null) {
            synchronized (InMobiInitializer.class) {
                if (mInstance == null) {
                    mInstance = new InMobiInitializer();
                }
            }
        }
        return mInstance;
    }

    public void init(Activity activity, String accountId) {
        try {
            JSONObject consentObject = new JSONObject();
            ConsentInstructor consentInstructor = ServiceManager.instance().getConsentInstructor();
            // gdpr is 1 for users in the EU and 0 otherwise; consent availability is sent as the
            // string "true" or "false", not as a JSON boolean.
            consentObject.put("gdpr", consentInstructor.isInEU() ? 1 : 0);
            consentObject.put("gdpr_consent_available", consentInstructor.shouldConsent("inmobi") ? "true" : "false");
            // Unlocked fast path: once init has run, only the consent is refreshed.
            if (didInit) {
                safedk_InMobiSdk_updateGDPRConsent_edb9801a993627f199785d045c701b6c(consentObject);
            } else {
                synchronized (this) {
                    // Checked again under the lock so that two concurrent first calls start the
                    // SDK only once; the thread that finds the flag already set returns without
                    // sending its consent.
                    if (!didInit) {
                        didInit = true;
                        Log.v(TAG, "init:: accountId = " + accountId);
                        safedk_InMobiSdk_init_ff98dd5b102107aaa2a72a34560904c8(activity, accountId, consentObject);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same consent payload as init, but always as an update, without checking whether
     * init has run.
     */
    public static void setConsent(Activity activity) {
        try {
            JSONObject consentObject = new JSONObject();
            ConsentInstructor consentInstructor = ServiceManager.instance().getConsentInstructor();
            consentObject.put("gdpr", consentInstructor.isInEU() ? 1 : 0);
            consentObject.put("gdpr_consent_available", consentInstructor.shouldConsent("inmobi") ? "true" : "false");
            safedk_InMobiSdk_updateGDPRConsent_edb9801a993627f199785d045c701b6c(consentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void safedk_InMobiSdk_init_ff98dd5b102107aaa2a72a34560904c8(Context context, String accountID, JSONObject consent) {
        Logger.d("inMobi|SafeDK: Call> Lcom/inmobi/sdk/InMobiSdk;->init(Landroid/content/Context;Ljava/lang/String;Lorg/json/JSONObject;)V");
        // When com.inmobi is disabled, the SDK call and its timing are skipped, and only the debug
        // log above remains.
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.inmobi", "Lcom/inmobi/sdk/InMobiSdk;->init(Landroid/content/Context;Ljava/lang/String;Lorg/json/JSONObject;)V");
            InMobiSdk.init(context, accountID, consent);
            stats.stopMeasure("Lcom/inmobi/sdk/InMobiSdk;->init(Landroid/content/Context;Ljava/lang/String;Lorg/json/JSONObject;)V");
        }
    }

    public static void safedk_InMobiSdk_updateGDPRConsent_edb9801a993627f199785d045c701b6c(JSONObject consent) {
        Logger.d("inMobi|SafeDK: Call> Lcom/inmobi/sdk/InMobiSdk;->updateGDPRConsent(Lorg/json/JSONObject;)V");
        if (DexBridge.isSDKEnabled("com.inmobi")) {
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("com.inmobi", "Lcom/inmobi/sdk/InMobiSdk;->updateGDPRConsent(Lorg/json/JSONObject;)V");
            InMobiSdk.updateGDPRConsent(consent);
            stats.stopMeasure("Lcom/inmobi/sdk/InMobiSdk;->updateGDPRConsent(Lorg/json/JSONObject;)V");
        }
    }
}
