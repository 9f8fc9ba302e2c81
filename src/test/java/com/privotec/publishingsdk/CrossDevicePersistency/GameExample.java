/*
 * Runs the game's steps in order. It sets the locale, builds an activity and grants network
 * permissions. It records InMobi consent and starts InMobi, then optionally seeds the Drive file
 * through OtherDevice. Next it creates an agent whose delegate answers conflicts as told, puts
 * values on the device, signs in and advances the main looper three minutes. Finally it prints
 * each key's value and the Drive file's text.
 */
package com.privotec.publishingsdk.CrossDevicePersistency;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.privotec.publishingsdk.adsproviders.inmobi.InMobiInitializer;
import com.privotec.publishingsdk.core.ServiceManager;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Plays the game's part with the SDK under Robolectric and prints what happened; it asserts
 * nothing. Started by README's start command, not by the plain test run. Its input comes from
 * system properties: country, consent, inmobiAccount, email, remote, put and answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        // Only the region is set, defaulting to US; ConsentInstructor reads
        // Locale.getDefault().getCountry(), so country=DE makes the device count as inside the EU.
        Locale.setDefault(new Locale.Builder().setRegion(System.getProperty("country", "US")).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

        // Boolean.parseBoolean gives true only for "true" in any letter case, so consent=yes
        // records false.
        ServiceManager.instance().getConsentInstructor().setConsent("inmobi", Boolean.parseBoolean(System.getProperty("consent", "false")));
        InMobiInitializer.instance().init(activity, System.getProperty("inmobiAccount", "0123456789abcdef0123456789abcdef"));
        // The reflected method is static and takes no arguments, hence invoke(null) with no
        // argument list.
        System.out.println("InMobi holds consent " + Class.forName("com.inmobi.commons.core.utilities.b.e").getMethod("a").invoke(null));

        String email = System.getProperty("email", "player@example.com");
        // The false matches the agent's third constructor argument below, so both clients work in
        // the same folder.
        OtherDevice otherDevice = new OtherDevice(activity, email, false);
        JSONObject remote = pairs(System.getProperty("remote", ""));
        // The file is written only when remote pairs were given, and before sign-in, so the agent
        // meets existing data on its first sync.
        if (remote.length() > 0) {
            otherDevice.write(remote);
            System.out.println("Another device saved " + remote);
        }
        // Any answer other than exactly "remote" chooses local; answer=Remote also chooses local.
        boolean chooseLocal = !"remote".equals(System.getProperty("answer", "local"));
        // A one-element array lets the anonymous delegate reach the agent, which is assigned only
        // after the delegate is built; a plain local would have to be effectively final and
        // already set.
        GoogleDriveAgent[] agent = new GoogleDriveAgent[1];
        agent[0] = new GoogleDriveAgent(activity, new GoogleDriveAgentDelegate() {
            @Override
            public void onDiffDeteceted(GoogleDriveAgent.Reason reason, String[] keys) {
                System.out.println("onDiffDeteceted " + reason + " " + String.join(",", keys) + ", answering " + (chooseLocal ? "chooseLocalJson" : "chooseRemoteJson"));
                if (chooseLocal) {
                    agent[0].chooseLocalJson();
                } else {
                    agent[0].chooseRemoteJson();
                }
            }

            @Override
            public void onUpdate(String[] keys) {
                System.out.println("onUpdate " + String.join(",", keys));
            }
        }, false);
        // These values are put before sign-in, so they sit only on the device until the first sync
        // compares them with Drive.
        JSONObject puts = pairs(System.getProperty("put", ""));
        for (Iterator<String> it = puts.keys(); it.hasNext(); ) {
            String key = it.next();
            agent[0].put(key, puts.get(key));
        }
        agent[0].onSignedInToGooglePlayServices(OtherDevice.account(email));
        // Three minutes of looper time let the sign-in sync and the following one-minute ticks run
        // before anything is printed.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMinutes(3));

        // A LinkedHashSet keeps the put keys first, then the remote keys, and prints a key given
        // on both sides once.
        Set<String> keys = new LinkedHashSet<>();
        puts.keys().forEachRemaining(keys::add);
        remote.keys().forEachRemaining(keys::add);
        for (String key : keys) {
            System.out.println("get(" + key + ") = " + agent[0].get(key));
        }
        System.out.println("Drive file " + OtherDevice.FILE_NAME + " holds " + otherDevice.read());
    }

    /**
     * "a=1,b=x" as {"a":1,"b":"x"}.
     */
    private static JSONObject pairs(String text) throws Exception {
        JSONObject json = new JSONObject();
        // A pair without "=", such as a blank entry, is skipped; split with limit 2 cuts at the
        // first "=" only, and nextValue turns level=3 into the number 3 and name=ann into the
        // string "ann".
        for (String pair : text.split(",")) {
            if (pair.contains("=")) {
                String[] keyValue = pair.split("=", 2);
                json.put(keyValue[0].trim(), new JSONTokener(keyValue[1].trim()).nextValue());
            }
        }
        return json;
    }
}
