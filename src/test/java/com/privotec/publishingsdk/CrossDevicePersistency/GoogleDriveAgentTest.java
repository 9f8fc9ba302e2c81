/*
 * Exercises GoogleDriveAgent under Robolectric, with OtherDevice acting as a second device on the
 * same account, and moves the main looper forward to run the agent's scheduled work. One Delegate
 * records each callback as text and, when chooseLocal is set, answers conflicts on the spot. Each
 * test signs in with its own email. The tests cover saving on the device, the sign-in schedule,
 * file creation and duplicate files, merges with and without conflicts, uploads, changes from
 * another device, backoff under rate limiting and a disabled Drive.
 */
package com.privotec.publishingsdk.CrossDevicePersistency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.drive.Metadata;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleDriveAgentTest {
    private Activity activity;
    /**
     * JUnit builds a new test instance for each test, so heard starts empty every time.
     */
    private final Delegate delegate = new Delegate();

    /**
     * The game's side: records what it hears and answers a conflict as told.
     */
    private class Delegate implements GoogleDriveAgentDelegate {
        final List<String> heard = new ArrayList<>();
        /**
         * Set by newAgent, so the callback can answer the agent that called it.
         */
        GoogleDriveAgent agent;
        /**
         * null only records a conflict without answering it; true answers chooseLocalJson and
         * false chooseRemoteJson.
         */
        Boolean chooseLocal;

        @Override
        public void onDiffDeteceted(GoogleDriveAgent.Reason reason, String[] keys) {
            // Recorded as reason, a space, then the keys joined by commas, for example
            // "REMOTE_CHANGED_DETECTED level,gems,coins".
            heard.add(reason + " " + String.join(",", keys));
            if (chooseLocal != null && chooseLocal) {
                agent.chooseLocalJson();
            } else if (chooseLocal != null) {
                agent.chooseRemoteJson();
            }
        }

        @Override
        public void onUpdate(String[] keys) {
            heard.add("update " + String.join(",", keys));
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GoogleDriveAgent newAgent(boolean useRootFolder) {
        // Each call replaces delegate.agent, so with two agents alive only the latest one is
        // answered.
        delegate.agent = new GoogleDriveAgent(activity, delegate, useRootFolder);
        return delegate.agent;
    }

    private static void idle(Duration duration) {
        // idleFor advances the paused main looper's clock by duration and runs every task that
        // falls due on the way.
        shadowMainLooper().idleFor(duration);
    }

    /**
     * Signs in, runs the first sync tick, which creates or finds the file, and the second, which
     * adopts it.
     */
    private GoogleDriveAgent signedInAgent(String email) {
        GoogleDriveAgent agent = newAgent(false);
        agent.onSignedInToGooglePlayServices(OtherDevice.account(email));
        idle(Duration.ofMinutes(1));
        return agent;
    }

    @Test
    public void savesAndLoadsOnTheDeviceAcrossRestarts() {
        GoogleDriveAgent agent = newAgent(false);
        agent.put("level", 7);
        agent.put("name", "ann");

        // A second agent on the same activity reads the preferences the first one wrote, which is
        // how a restart is checked here.
        GoogleDriveAgent restarted = newAgent(false);
        assertEquals(7, restarted.get("level"));
        assertEquals("ann", restarted.get("name"));
        // An unknown key is expected to give null rather than throw.
        assertNull(restarted.get("unknown"));
    }

    @Test
    public void signInStartsSyncingAtOnceThenEveryMinuteAndOnlyOnce() throws Exception {
        GoogleDriveAgent agent = newAgent(false);
        agent.onSignedInToGooglePlayServices(OtherDevice.account("sync@example.com"));
        // The second sign-in uses another account; the check below expects it to create no file
        // even after five minutes.
        agent.onSignedInToGooglePlayServices(OtherDevice.account("second@example.com"));
        // idle runs only tasks due now, so just the immediate sign-in tick runs.
        shadowMainLooper().idle();

        assertEquals("{}", new OtherDevice(activity, "sync@example.com", false).read());
        // The next task is due exactly 60000 ms from now, the one-minute tick.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 60000), shadowMainLooper().getNextScheduledTaskTime());
        idle(Duration.ofMinutes(5));
        assertNull(new OtherDevice(activity, "second@example.com", false).read());
    }

    @Test
    public void signInWithoutAnAccountStartsNothing() {
        GoogleDriveAgent agent = newAgent(false);
        // A plain string instead of an account; an empty looper queue shows up as a next task time
        // of Duration.ZERO.
        agent.onSignedInToGooglePlayServices("player");
        shadowMainLooper().idle();

        assertEquals(Duration.ZERO, shadowMainLooper().getNextScheduledTaskTime());
        assertTrue(ShadowLog.getLogsForTag("GoogleDriveAgent").stream().anyMatch(log -> log.msg.startsWith("did not receive account details")));
    }

    @Test
    public void createsTheFileHoldingAnEmptyObjectInTheChosenFolder() throws Exception {
        // true selects the root folder; the two reads confirm the file is there and not in the app
        // folder.
        newAgent(true).onSignedInToGooglePlayServices(OtherDevice.account("root@example.com"));
        shadowMainLooper().idle();

        assertEquals("{}", new OtherDevice(activity, "root@example.com", true).read());
        assertNull(new OtherDevice(activity, "root@example.com", false).read());
    }

    @Test
    public void adoptsTheOldestOfSeveralFilesAndDeletesTheOneItHeld() throws Exception {
        // Two devices sign in at once: each finds no file and creates one.
        GoogleDriveAgent first = newAgent(false);
        GoogleDriveAgent second = newAgent(false);
        first.onSignedInToGooglePlayServices(OtherDevice.account("race@example.com"));
        second.onSignedInToGooglePlayServices(OtherDevice.account("race@example.com"));
        // Both first ticks run in this one idle before either file exists, so two files appear.
        shadowMainLooper().idle();
        OtherDevice drive = new OtherDevice(activity, "race@example.com", false);
        List<Metadata> created = drive.files();
        assertEquals(2, created.size());

        idle(Duration.ofMinutes(1));
        List<Metadata> left = drive.files();
        assertEquals(1, left.size());
        // The survivor is the file created first, index 0 of the creation-date order from files().
        assertEquals(created.get(0).getDriveId(), left.get(0).getDriveId());

        // After one more tick the second agent, whose file was deleted, writes to the survivor.
        idle(Duration.ofMinutes(1));
        second.put("score", 3);
        shadowMainLooper().idle();
        assertEquals(3, new JSONObject(drive.read()).get("score"));
    }

    @Test
    public void mergesKeysThatOneSideLacksWithoutAsking() throws Exception {
        OtherDevice otherDevice = new OtherDevice(activity, "merge@example.com", false);
        otherDevice.write(new JSONObject().put("coins", 5));
        GoogleDriveAgent agent = newAgent(false);
        agent.put("level", 2);

        agent.onSignedInToGooglePlayServices(OtherDevice.account("merge@example.com"));
        shadowMainLooper().idle();

        assertEquals(5, agent.get("coins"));
        assertEquals("{\"coins\":5,\"level\":2}", otherDevice.read());
        // level is local-only and coins remote-only; the update lists them in the order
        // getJsonsMutuallyExclusiveKeys gives, local first.
        assertEquals(List.of("update level,coins"), delegate.heard);
    }

    private GoogleDriveAgent conflict(String email, boolean chooseLocal) throws Exception {
        // Drive holds level 9 and coins 5, the device level 2 and gems 1: level conflicts, gems is
        // local-only, coins remote-only.
        new OtherDevice(activity, email, false).write(new JSONObject().put("level", 9).put("coins", 5));
        GoogleDriveAgent agent = newAgent(false);
        agent.put("level", 2);
        agent.put("gems", 1);
        // Set before sign-in so the delegate answers during the idle that runs the first sync.
        delegate.chooseLocal = chooseLocal;
        agent.onSignedInToGooglePlayServices(OtherDevice.account(email));
        shadowMainLooper().idle();
        // Conflict keys come first, then local-only and remote-only keys, as concatenate joins
        // them: level, then gems, then coins.
        assertEquals(List.of("REMOTE_CHANGED_DETECTED level,gems,coins", "update level,gems,coins"), delegate.heard);
        return agent;
    }

    /**
     * The device and the Drive file both hold value under key.
     */
    private void assertBothHold(GoogleDriveAgent agent, String email, String key, Object value) throws Exception {
        assertEquals(value, agent.get(key));
        assertEquals(value, new JSONObject(new OtherDevice(activity, email, false).read()).get(key));
    }

    @Test
    public void conflictAnsweredWithLocalKeepsLocalValues() throws Exception {
        GoogleDriveAgent agent = conflict("local@example.com", true);

        // level keeps the device's 2, while coins, which only Drive held, is kept as well.
        assertBothHold(agent, "local@example.com", "level", 2);
        assertBothHold(agent, "local@example.com", "coins", 5);
    }

    @Test
    public void conflictAnsweredWithRemoteTakesRemoteValues() throws Exception {
        GoogleDriveAgent agent = conflict("remote@example.com", false);

        // level takes Drive's 9, while gems, which only the device held, is kept as well.
        assertBothHold(agent, "remote@example.com", "level", 9);
        assertBothHold(agent, "remote@example.com", "gems", 1);
    }

    @Test
    public void putUploadsTheWholeCacheOnceAFileIsHeld() throws Exception {
        GoogleDriveAgent agent = signedInAgent("put@example.com");
        agent.put("level", 4);
        agent.put("name", "ann");
        shadowMainLooper().idle();

        // The file holds every key, not only the last one put.
        assertEquals("{\"level\":4,\"name\":\"ann\"}", new OtherDevice(activity, "put@example.com", false).read());
    }

    @Test
    public void changeFromAnotherDeviceIsMerged() throws Exception {
        GoogleDriveAgent agent = signedInAgent("change@example.com");
        new OtherDevice(activity, "change@example.com", false).write(new JSONObject().put("coins", 8));
        // A plain idle is enough; the agent merges this change without waiting for a tick.
        shadowMainLooper().idle();

        assertEquals(8, agent.get("coins"));
        assertEquals(List.of("update coins"), delegate.heard);
    }

    @Test
    public void changesAreIgnoredAfterOwnCommitUntilTheNextTick() throws Exception {
        GoogleDriveAgent agent = signedInAgent("own@example.com");
        OtherDevice otherDevice = new OtherDevice(activity, "own@example.com", false);
        agent.put("level", 1);
        shadowMainLooper().idle();
        // Written right after the agent's own commit of level; the agent is expected to ignore it,
        // so coins stays null.
        otherDevice.write(new JSONObject().put("level", 1).put("coins", 8));
        shadowMainLooper().idle();
        assertNull(agent.get("coins"));

        // After the next tick a new write is merged, and both coins and gems arrive, since the
        // earlier coins was never taken.
        idle(Duration.ofMinutes(1));
        otherDevice.write(new JSONObject().put("level", 1).put("coins", 8).put("gems", 2));
        shadowMainLooper().idle();
        assertEquals(8, agent.get("coins"));
        assertEquals(List.of("update coins,gems"), delegate.heard);
    }

    @Test
    public void rateLimitedSyncDoublesTheDelayUpToEightMinutes() {
        // With a one-hour minimum interval, the syncs in this test are expected to be rate
        // limited.
        System.setProperty("drive.minSyncIntervalMillis", String.valueOf(Duration.ofHours(1).toMillis()));
        try {
            signedInAgent("limit@example.com");
            idle(Duration.ofMinutes(15));
        } finally {
            // Cleared in finally so later tests sync at the normal interval.
            System.clearProperty("drive.minSyncIntervalMillis");
        }
        List<String> delays = new ArrayList<>();
        ShadowLog.getLogsForTag("GoogleDriveAgent").stream().filter(log -> log.msg.startsWith("New delay")).forEach(log -> delays.add(log.msg));
        // Starting from the one-minute interval, each rate-limited tick doubles the delay: 120000,
        // 240000, then 480000 ms, where it stays at eight minutes.
        assertEquals(List.of("New delay = 120000", "New delay = 240000", "New delay = 480000", "New delay = 480000", "New delay = 480000"), delays);
        // The next tick is due eight minutes from now, the capped delay.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + Duration.ofMinutes(8).toMillis()), shadowMainLooper().getNextScheduledTaskTime());
    }

    @Test
    public void disabledDriveKeepsSavesOnTheDevice() throws Exception {
        // Naming the Drive package in safedk.disabledSdks is expected to stop Drive work while the
        // device still saves.
        System.setProperty("safedk.disabledSdks", "com.google.android.gms.drive");
        GoogleDriveAgent agent = newAgent(false);
        try {
            agent.onSignedInToGooglePlayServices(OtherDevice.account("disabled@example.com"));
            idle(Duration.ofMinutes(2));
            agent.put("level", 3);
            shadowMainLooper().idle();
        } finally {
            // Cleared in finally so later tests can reach Drive.
            System.clearProperty("safedk.disabledSdks");
        }

        assertEquals(3, agent.get("level"));
        assertNull(new OtherDevice(activity, "disabled@example.com", false).read());
    }

    @Test
    public void concatenateKeepsOrder() {
        // The first array's items come before the second's, the order the conflict callback relies
        // on.
        assertArrayEquals(new String[]{"x", "y", "z"}, newAgent(false).concatenate(new String[]{"x"}, new String[]{"y", "z"}));
    }
}
