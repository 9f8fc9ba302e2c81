/*
 * Checks the three Utils helpers on one pair of objects: same holds 10 against 10L, changed "a"
 * against "b", text 10 against "10", mine is only local and theirs only remote.
 */
package com.privotec.publishingsdk.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final JSONObject local;
    private final JSONObject remote;

    public UtilsTest() throws Exception {
        local = new JSONObject().put("same", 10).put("changed", "a").put("text", 10).put("mine", true);
        remote = new JSONObject().put("same", 10L).put("changed", "b").put("text", "10").put("theirs", 1);
    }

    @Test
    public void conflictKeysAreSharedKeysWithDifferentJsonValues() {
        // 10 and 10L both print as 10, so same is not a conflict; 10 and "10" print differently,
        // so text is.
        assertArrayEquals(new String[]{"changed", "text"}, Utils.getJsonsConflictKeysChanged(local, remote));
    }

    @Test
    public void mutuallyExclusiveKeysAreLocalOnlyThenRemoteOnly() {
        assertArrayEquals(new String[]{"mine", "theirs"}, Utils.getJsonsMutuallyExclusiveKeys(local, remote));
    }

    @Test
    public void mergeHoldsEveryKeyAndPrefersTheChosenSide() throws Exception {
        JSONObject preferLocal = Utils.mergeJsons(local, remote, true);
        JSONObject preferRemote = Utils.mergeJsons(local, remote, false);

        // Five keys: the three both hold plus mine and theirs.
        assertEquals(5, preferLocal.length());
        assertEquals("a", preferLocal.get("changed"));
        assertEquals("b", preferRemote.get("changed"));
        assertEquals(true, preferRemote.get("mine"));
        assertEquals(1, preferLocal.get("theirs"));
    }
}
