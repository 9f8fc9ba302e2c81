package com.privotec.publishingsdk.CrossDevicePersistency;

/**
 * The game's side of GoogleDriveAgent.
 */
public interface GoogleDriveAgentDelegate {
    /**
     * Local and remote values differ for some of keys; answer with chooseLocalJson or
     * chooseRemoteJson.
     */
    void onDiffDeteceted(GoogleDriveAgent.Reason reason, String[] keys);

    /**
     * keys were merged, and the device and Drive now hold the same values.
     */
    void onUpdate(String[] keys);
}
