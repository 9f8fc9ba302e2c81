/*
 * Gives tests direct access, through its own DriveResourceClient for a given email, to the Drive
 * folder the agent uses. files asks the app folder or the root for files titled FILE_NAME and
 * sorts them oldest first. read and write act only on the first of that list, and write creates
 * the file when the list is empty. Every task's getResult is read right after the call, and
 * Task.getResult throws if a task has not completed.
 */
package com.privotec.publishingsdk.CrossDevicePersistency;

import android.accounts.Account;
import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Another device signed in to the same account: a second Drive client that reads and writes the
 * agent's file, appCrossDeviceData.json. The stand-in Drive completes its tasks at once.
 */
class OtherDevice {
    /**
     * Every query filters on this title, so it must match the name the agent gives its file.
     */
    static final String FILE_NAME = "appCrossDeviceData.json";
    private final DriveResourceClient mClient;
    private final boolean mUseRootFolder;

    OtherDevice(Activity activity, String email, boolean useRootFolder) {
        mClient = Drive.getDriveResourceClient(activity, account(email));
        mUseRootFolder = useRootFolder;
    }

    static GoogleSignInAccount account(String email) {
        // com.google is the Google account type; only the email tells the accounts of different
        // tests apart.
        return GoogleSignInAccount.fromAccount(new Account(email, "com.google"));
    }

    private DriveFolder folder() {
        // true means the root folder and false the app folder, the same meaning as the agent's
        // third constructor argument in the tests.
        return (mUseRootFolder ? mClient.getRootFolder() : mClient.getAppFolder()).getResult();
    }

    /**
     * The files named appCrossDeviceData.json, oldest first.
     */
    List<Metadata> files() {
        Query query = new Query.Builder().addFilter(Filters.eq(SearchableField.TITLE, FILE_NAME)).build();
        List<Metadata> files = new ArrayList<>();
        // queryChildren returns a MetadataBuffer, which is copied into a list so it can be sorted.
        for (Metadata metadata : mClient.queryChildren(folder(), query).getResult()) {
            files.add(metadata);
        }
        // Oldest first, so index 0 is the file the agent is expected to keep when duplicates
        // exist.
        files.sort((a, b) -> a.getCreatedDate().compareTo(b.getCreatedDate()));
        return files;
    }

    /**
     * What the oldest file holds, or null when there is none.
     */
    String read() throws Exception {
        List<Metadata> files = files();
        if (files.isEmpty()) {
            return null;
        }
        DriveContents contents = mClient.openFile(files.get(0).getDriveId().asDriveFile(), DriveFile.MODE_READ_ONLY).getResult();
        InputStream in = contents.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        // Decoded as UTF-8, the charset write encodes with.
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Saves json in the oldest file, or in a new one when there is none.
     */
    void write(JSONObject json) throws Exception {
        List<Metadata> files = files();
        DriveContents contents = files.isEmpty() ? mClient.createContents().getResult()
                : mClient.openFile(files.get(0).getDriveId().asDriveFile(), DriveFile.MODE_WRITE_ONLY).getResult();
        contents.getOutputStream().write(json.toString().getBytes(StandardCharsets.UTF_8));
        if (files.isEmpty()) {
            // The title is what files() later finds; the MIME type marks the text as JSON.
            mClient.createFile(folder(), new MetadataChangeSet.Builder().setTitle(FILE_NAME).setMimeType("application/json").build(), contents);
        } else {
            // An empty change set commits the new bytes and leaves the title and MIME type
            // unchanged.
            mClient.commitContents(contents, new MetadataChangeSet.Builder().build());
        }
    }
}
