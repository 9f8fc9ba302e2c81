/*
 * Keeps a JSON key-value store in a local CachedJson and mirrors it to one JSON file on Google
 * Drive, in the app folder or, when useRootFolder is set, the root folder. After sign-in a Handler
 * loop requests Drive syncs, and successful syncs run a task chain that finds or creates the file,
 * binds a change listener to it, reads the remote JSON and compares it with the local copy. When
 * values conflict, the delegate is told and later calls chooseLocalJson or chooseRemoteJson, which
 * merge, rewrite the file and report the keys. When only one-sided keys differ, the merge happens
 * without the delegate. Local writes through put update the cache first and then commit the whole
 * cache to the bound file. Each Drive and Task call goes through a static wrapper that logs the
 * call, checks DexBridge.isSDKEnabled or a null task, and times the call with StartTimeStats.
 */
package com.privotec.publishingsdk.CrossDevicePersistency;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResource;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.ListenerToken;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.metadata.SearchableMetadataField;
import com.google.android.gms.drive.query.Filter;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.privotec.publishingsdk.core.AppLifeCycleDelegate;
import com.privotec.publishingsdk.core.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All Drive work happens on Task chains whose continuations read and write the mutable fields
 * below. The fields mDriveFile, mChangeWasCommitted and mCurrentKeysChanged link the sync loop,
 * the change listeners and the public choose and put methods. Nothing touches Drive until
 * onSignedInToGooglePlayServices has supplied both clients.
 */
public class GoogleDriveAgent extends AppLifeCycleDelegate {
    /**
     * The same title is the query filter in mQueryConfigFileTask, the title given to a newly
     * created file, and the exact match required in updateDriveFileFromMetadataBuffer. Changing it
     * on one side only would leave existing files unfound and create new ones.
     */
    private static final String APP_DATA_FILE_NAME = "appCrossDeviceData.json";
    private static final String TAG = GoogleDriveAgent.class.getSimpleName();
    /**
     * Upper bound in milliseconds for the doubled sync delay. Starting from 60000 the delay goes
     * 120000, 240000, then 480000, and any further doubling is clamped back to this value.
     */
    private static final int mMaxSyncDelay = 480000; // 8 minutes
    /**
     * Used to build the Drive clients, to scope success and failure listeners to this activity,
     * and to end the sync loop once the activity is destroyed.
     */
    private final Activity mActivity;
    private final GoogleDriveAgentDelegate mDelegate;
    private final CachedJson mCachedJson;
    /**
     * Chooses the folder returned by getFolderTask. It is used both when searching for the file
     * and when creating it, so both always use the same folder.
     */
    private final boolean mUseRootFolder;
    /**
     * Stays null until a GoogleSignInAccount arrives; a non-null value also makes later sign-in
     * calls return early.
     */
    private DriveClient mDriveClient;
    private DriveResourceClient mDriveResourceClient;
    /**
     * The Drive file currently bound to this agent. It is set by createNewAppDataFile or swapped
     * by updateDriveFileFromMetadataBuffer, and put and fileContentHasChanged only touch Drive
     * once it is non-null.
     */
    private DriveFile mDriveFile;
    /**
     * Becomes true only in updateDriveFileFromMetadataBuffer, that is once a query has returned
     * results. Until then every successful sync reruns ensureFileExists.
     */
    private boolean mWasFileChecked;
    /**
     * Token of the change listener on the current mDriveFile. It is kept so the listener can be
     * removed when a different file is bound.
     */
    private ListenerToken mDriveFileListenerToken;
    /**
     * Set just before this agent commits its own write and cleared at the start of each sync
     * round. While it is true, change events are logged and ignored, so the agent's own upload
     * does not trigger a reload and comparison.
     */
    private boolean mChangeWasCommitted;
    /**
     * Milliseconds between sync rounds. It is only doubled, up to mMaxSyncDelay; nothing in this
     * class lowers it again.
     */
    private int mSyncDelay = 60000;
    private Handler mHandler;
    private Runnable mRunnableCode;
    /**
     * Keys found by the last compareJsonsAndNotify. After a choose call commits successfully, they
     * are handed to the delegate's onUpdate.
     */
    private String[] mCurrentKeysChanged; // conflict keys

    /**
     * Only stores configuration and builds the local cache; Drive access starts later, in
     * onSignedInToGooglePlayServices.
     */
    public GoogleDriveAgent(Activity activity, GoogleDriveAgentDelegate delegate, boolean useRootFolder) {
        mActivity = activity;
        mCachedJson = new CachedJson(mActivity);
        mDelegate = delegate;
        mUseRootFolder = useRootFolder;
        mWasFileChecked = false;
        mDriveFileListenerToken = null;
        if (mUseRootFolder) {
            Log.w(TAG, "WARNING: YOU ARE IN TEST MODE. In the current configuration the user will be able to see and modify the files we create. For production please have useRootFolder set to false.");
        }
        mChangeWasCommitted = false;
    }

    /**
     * Decides between asking the delegate and merging automatically. The first Utils array is used
     * as the keys whose values changed, and the second as the keys present on one side only. If
     * the first is non-empty, the delegate gets every key. If only the second is non-empty,
     * chooseLocalJson runs. If both are empty, nothing is written and mCurrentKeysChanged becomes
     * an empty array. For example, [] and ["coins"] give ["coins"], and chooseLocalJson then
     * reports ["coins"] through onUpdate.
     */
    private void compareJsonsAndNotify(JSONObject local, JSONObject remote) {
        Log.v(TAG, "compareJsonsAndNotify..... \n Local json :\n" + local.toString() + "\n... remote:\n " + remote.toString());
        String[] changedValuesKeys = Utils.getJsonsConflictKeysChanged(local, remote);
        String[] mutuallyExclusiveKeys = Utils.getJsonsMutuallyExclusiveKeys(local, remote); //if (! empty) -> theres update
        //keep all changed keys and notify delegate in choose *json selection.
        String[] allChangedKeys = concatenate(changedValuesKeys, mutuallyExclusiveKeys);
        // Stored before branching so that whichever choose call follows, from the delegate or
        // automatically, reports this same key list.
        mCurrentKeysChanged = allChangedKeys;
        if (changedValuesKeys.length > 0) {
            // With no delegate, a conflict is left unresolved: neither choose method runs, and the
            // file keeps its remote contents.
            if(mDelegate != null) {
                mDelegate.onDiffDeteceted(Reason.REMOTE_CHANGED_DETECTED, allChangedKeys);
            }
        } else {
            if (mutuallyExclusiveKeys.length > 0) {
                Log.v(TAG, "automatic sync - no conflict");
                chooseLocalJson(); // automatic sync. the difference is only that we have non existent keys in remote that will be merged into it. Keys with values cannot be different, so we don't care which side we choose from.
            }
        }
    }

    /**
     * Creates the file when none is bound and the query found none. It fetches the folder and
     * fresh contents in parallel, writes an empty JSON object, creates the file with the JSON mime
     * type, binds it to mDriveFile, attaches a change listener, and returns read-only contents for
     * the caller's next continuation to read. The outer success and failure listeners only log. A
     * failure in any step fails the returned task.
     */
    @NonNull
    private Task<DriveContents> createNewAppDataFile() {
        Log.v(TAG, "mEnsureRemoteFileExistsTask:: no files named " + APP_DATA_FILE_NAME + " found. will create new one.");
        // Despite the variable name, this is the app folder unless mUseRootFolder is set.
        Task<DriveFolder> getRootFolderTask = getFolderTask();
        Task<DriveContents> createContentsTask = safedk_DriveResourceClient_createContents_ffde2fc7f08e51ae1bf6d022cdf1a42c(mDriveResourceClient);
        // continueWithTask runs its continuation even when whenAll failed. In that case getResult
        // inside throws, and the chain fails through to the logging failure listener. The
        // listeners passed mActivity are activity-scoped and are removed when that activity stops.
        return safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(Tasks.whenAll(getRootFolderTask, createContentsTask), new Continuation<Void, Task<DriveFile>>() {
            @Override
            public Task<DriveFile> then(@NonNull Task<Void> task) throws Exception {
                DriveFolder root = (DriveFolder) safedk_Task_getResult_28fedd9be7429513ed8c44ce766062f4(getRootFolderTask);
                DriveContents contents = (DriveContents) safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(createContentsTask);
                OutputStream outputStream = safedk_DriveContents_getOutputStream_4d8a7fe208a04005dffd4a92f8142223(contents);
                Writer writer = new OutputStreamWriter(outputStream);
                // The new file starts as "{}". Its first comparison then sees only local keys,
                // which can lead to the automatic chooseLocalJson upload.
                writer.write(new JSONObject().toString());
                // Closing the writer flushes the text into the contents before createFile commits
                // them.
                writer.close();
                // New files are created unstarred, while each later commit in mWriteToCloudTask
                // marks the file starred.
                MetadataChangeSet changeSet = safedk_MetadataChangeSet$Builder_build_746ed17863a14e63529dc70dc67e9fbb(safedk_MetadataChangeSet$Builder_setStarred_3a1b46a795592ceeff0c51387cb60f2b(safedk_MetadataChangeSet$Builder_setMimeType_e2b1775cb4f2ca0f97f1840519b6b738(safedk_MetadataChangeSet$Builder_setTitle_c491ec6b4ae06161e199344b7606ef5e(safedk_MetadataChangeSet$Builder_init_39aea419c4f2bec394f47c3ef44f0ae2(), APP_DATA_FILE_NAME), "application/json"), false));
                return safedk_DriveResourceClient_createFile_2d3e7307839549449d0de909ac213d2e(mDriveResourceClient, root, changeSet, contents);
            }
        }), new Continuation<DriveFile, Task<DriveContents>>() {

            @Override
            public Task<DriveContents> then(@NonNull Task<DriveFile> task) throws Exception {
                Log.v(TAG, "created file on drive: " + APP_DATA_FILE_NAME);
                // mWasFileChecked stays false here. The next successful sync therefore reruns
                // ensureFileExists, whose query should now find this file and confirm the binding.
                mDriveFile = (DriveFile) safedk_Task_getResult_6d77826903842cb36b11e00bd9ec2e89(task);
                // The listener registered here is the same as in
                // updateDriveFileFromMetadataBuffer: a content or metadata change reloads the
                // file, unless this agent just committed.
                safedk_Task_addOnFailureListener_b151df6128fdd99aa55939e9d2728827(safedk_Task_addOnSuccessListener_dc02df8a6582eee8f1dd7cb689f88009(safedk_DriveResourceClient_addChangeListener_457fba3cc27cbfe5573f0960d3b81bd3(mDriveResourceClient, safedk_DriveId_asDriveResource_3f0359ef6cbec0c6704298d83e4bef67(safedk_DriveFile_getDriveId_8af5c705c4021fc946f3b62a40be751f(mDriveFile)), new OnChangeListener() {
                    @Override
                    public void onChange(ChangeEvent changeEvent) {
                        Log.v(TAG, "onChange - " + safedk_ChangeEvent_toString_43e650a440bb2dfa8fc03d3f86333a0c(changeEvent));
                        // Events caused by this agent's own commit arrive while the flag is still
                        // set, and are skipped here.
                        if (! mChangeWasCommitted) {
                            if (safedk_ChangeEvent_hasContentChanged_0991b766df4720a4fea0508bf917162c(changeEvent) || safedk_ChangeEvent_hasMetadataChanged_7e67a338ea5fe136f20f152d836d30bf(changeEvent)) {
                                fileContentHasChanged();
                            }
                        } else {
                            Log.v(TAG, "mChangeWasCommitted true - ignoring.");
                        }
                    }
                }), new OnSuccessListener<ListenerToken>() {
                    @Override
                    public void onSuccess(ListenerToken listenerToken) {
                        mDriveFileListenerToken = listenerToken;
                        Log.v(TAG, "Added Listener to file ");

                    }
                }), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.v(TAG, "Failed to add Listener to file ");
                    }
                });
                // Read-only contents suffice, because the next step in ensureFileExists only reads
                // and discards them. Writing later goes through mReopenForWrite.
                return safedk_DriveResourceClient_openFile_540fc2a35688e951d60ccd12be7441c4(mDriveResourceClient, mDriveFile, DriveFile.MODE_READ_ONLY);
            }
        }), mActivity, new OnSuccessListener<DriveContents>() {
            @Override
            public void onSuccess(DriveContents contents) {
                Log.v(TAG, "created file on drive: " + APP_DATA_FILE_NAME);
            }
        }), mActivity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "unable to create file", e);
            }
        });
    }

    /**
     * Runs the whole startup chain: folder, title query, then find-or-create and open read-only,
     * then read and compare. continueWithTask and continueWith pass a failed task on to the next
     * continuation, whose getResult call throws. A failure at any stage therefore lands in the
     * single logging failure listener.
     */
    private void ensureFileExists() {
        safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(safedk_Task_continueWith_4586dfbb93f9b706ae7c837331ee97a9(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(getFolderTask(), mQueryConfigFileTask), mEnsureRemoteFileExistsTask), mLoadRemoteAndCompare), mActivity, new OnSuccessListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                Log.v(TAG, "ensureFileExists:: success");
            }
        }), mActivity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "ensureFileExists:: failed", e);
            }
        });
    }

    /**
     * Called from the change listeners. It reopens the bound file, rereads it and reruns the
     * comparison through mLoadRemoteAndCompare, doing nothing unless both clients and a file are
     * present.
     */
    private void fileContentHasChanged() {
        if (isSignedInWithFile()) {
            safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(
                    safedk_Task_continueWith_4586dfbb93f9b706ae7c837331ee97a9(
                            getRemoteFileIfRemoteFileExistsTask(), mLoadRemoteAndCompare
                    ), mActivity, new OnSuccessListener<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.v(TAG, "updated cached json");
                        }
                    }), mActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e(TAG, "not updated cached json", e);
                            Log.v(TAG, "not updated cached json: failed");
                        }
                    });
        }
    }

    /**
     * Both the query and file creation use this folder, so switching mUseRootFolder moves where
     * the file is looked for and where it is created.
     */
    private Task<DriveFolder> getFolderTask() {
        return mUseRootFolder ? safedk_DriveResourceClient_getRootFolder_da33232cbf001da295c7692555a4a62b(mDriveResourceClient) : safedk_DriveResourceClient_getAppFolder_ec40c49b5934f072dc8cfd1727ad6e30(mDriveResourceClient);
    }

    /**
     * Opens mDriveFile read-only without checking it. put and fileContentHasChanged test
     * isSignedInWithFile before calling; the choose methods do not.
     */
    private Task<DriveContents> getRemoteFileIfRemoteFileExistsTask() {
        return safedk_DriveResourceClient_openFile_540fc2a35688e951d60ccd12be7441c4(mDriveResourceClient, mDriveFile, DriveFile.MODE_READ_ONLY);
    }

    /**
     * True once onSignedInToGooglePlayServices has set both clients.
     */
    private boolean isSignedIn() {
        return mDriveClient != null && mDriveResourceClient != null;
    }

    /**
     * Requires a bound file as well, so writes made before the first file lookup stay local only.
     */
    private boolean isSignedInWithFile() {
        return mDriveFile != null && isSignedIn();
    }

    /**
     * Returns an empty object when no bytes are available, as with a newly created empty file, and
     * when reading or parsing throws, so local values replace an unreadable file. The stream is
     * closed on every path.
     */
    private JSONObject jsonFromInputStream(InputStream inputStream) {
        try {
            // An empty stream, like a file whose contents were never written, short-circuits to an
            // empty object instead of a parse error.
            if (inputStream.available() == 0) {
                return new JSONObject();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                json.append(line);
                // Line breaks are put back only as whitespace. JSON parsing ignores them, so
                // splitting the text into lines does not change the result.
                json.append("\n");
            }
            // Text that is not a JSON object, such as "[1]", makes the constructor throw
            // JSONException. The catch below turns that into an empty object.
            return new JSONObject(json.toString());
        } catch (Exception e) {
            Log.v(TAG, "failed to parse json. exception - " + e.getMessage());
            return new JSONObject();
        } finally {
            if (inputStream != null) {
                // A failing close is ignored so that the already-built result is still returned.
                // Callers also close the stream again after this returns.
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    // requests a drive sync repeatedly, backing off while the requests are rate limited.
    private void requestSyncForever() {
        // The no-argument Handler binds to the Looper of the calling thread. The sync rounds and
        // their postDelayed rescheduling therefore run on the thread that delivered the sign-in.
        mHandler = new Handler();
        mRunnableCode = new Runnable() {
            @Override
            public void run() {
                // The loop ends with the activity, which it would otherwise keep alive.
                if (mActivity.isDestroyed()) {
                    return;
                }
                // Clearing the flag each round lets change events from other devices be acted on
                // again after this agent's own commit has been ignored.
                mChangeWasCommitted = false;
                // The failure listener only adjusts the delay, and the success listener starts the
                // file lookup while no query has yet found the file. Neither listener is
                // activity-scoped.
                safedk_Task_addOnSuccessListener_dc02df8a6582eee8f1dd7cb689f88009(safedk_Task_addOnFailureListener_b151df6128fdd99aa55939e9d2728827(safedk_DriveClient_requestSync_19e33ce202c7eaa9ffd145038f3a5d38(mDriveClient), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {//handle failure to sync:
                        Log.v(TAG, "Failed to sync " + e.getMessage());
                        // Only status code 1507 doubles the delay; other failures keep the current
                        // interval. The clamp holds it at mMaxSyncDelay, so from 60000 four such
                        // failures give 120000, 240000, 480000, 480000.
                        if ((e instanceof ApiException) && safedk_ApiException_getStatusCode_e39daa0d2bbf29333faf394eff08ea6c((ApiException) e) == 1507) {
                            mSyncDelay *= 2;
                            if (mSyncDelay > mMaxSyncDelay) {
                                mSyncDelay = mMaxSyncDelay;
                            }
                            Log.v(TAG, "New delay = " + mSyncDelay);
                        }
                    }
                }), new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // After the file has been found once, later rounds only request a sync and
                        // rely on the change listener to notice remote edits.
                        if (!mWasFileChecked) {
                            ensureFileExists();
                        }
                        Log.v(TAG, "Sync success");
                    }
                });
                // The next round is posted right after the request is issued, before its callbacks
                // run. A doubling made in the failure listener therefore first affects the round
                // after the one scheduled here.
                mHandler.postDelayed(mRunnableCode, mSyncDelay);
            }
        };
        // The first round runs as soon as the Looper processes it, not after mSyncDelay.
        mHandler.post(mRunnableCode);
    }

    /**
     * Picks the earliest-created entry whose title equals the file name. If that entry differs
     * from the bound file, it removes the old listener, deletes the old file, binds the chosen one
     * and adds a listener to it. Two devices that each created a file thus converge on the older
     * one.
     */
    private void updateDriveFileFromMetadataBuffer(MetadataBuffer metadataBuffer) {
        // Set before any match is checked, so even a query whose entries all fail the title check
        // stops ensureFileExists from running on later syncs.
        mWasFileChecked = true;
        Log.v(TAG, APP_DATA_FILE_NAME + " already exists.");
        // take the first created file.
        Date dateFile = null;
        Metadata fileMeta = null;
        Iterator<Metadata> it = safedk_MetadataBuffer_iterator_9f4fe871fcbf5e8dcb8705dd52e1c628(metadataBuffer);
        while (it.hasNext()) {
            Metadata metadata = it.next();
            // A later entry wins only if it is strictly earlier. With entries created at t1 < t2
            // in either order, t1 is kept, and on equal dates the first one iterated is kept.
            if (safedk_Metadata_getTitle_15e4c4912e98c782712b0781d9359b18(metadata).equals(APP_DATA_FILE_NAME) && (dateFile == null || dateFile.after(safedk_Metadata_getCreatedDate_b1954a1a6cad3ecd1638cf4364c8493e(metadata)))) {
                dateFile = safedk_Metadata_getCreatedDate_b1954a1a6cad3ecd1638cf4364c8493e(metadata);
                fileMeta = metadata;
            }
        }
        // With no match, mDriveFile keeps its current value. If that value is null, the caller
        // throws.
        if (fileMeta == null) {
            return;
        } //open the first created file, delete the previously opened one.
        // DriveId equality decides whether the bound file is already the chosen one. A matching
        // file skips all listener and deletion work.
        if (mDriveFile == null || !safedk_DriveId_equals_b5acc2f3cf7c3d40f1ffb943b9dc8b9c(safedk_DriveFile_getDriveId_8af5c705c4021fc946f3b62a40be751f(mDriveFile), safedk_Metadata_getDriveId_38a9a46b4f75756e6fe966d3c7c266f5(fileMeta))) {
            if (mDriveFile != null) {
                // The old listener is removed before its file is deleted, so the deletion does not
                // trigger a reload through that listener.
                safedk_DriveResourceClient_removeChangeListener_220e4b92c27b8331167553e2dd0ec824(mDriveResourceClient, mDriveFileListenerToken);
                // Deletes the previously bound, later-created file; its completion is only logged,
                // whether it succeeded or not.
                safedk_Task_addOnCompleteListener_43c039b4c4476ecd02ac01305648d7db(safedk_DriveResourceClient_delete_a9c931a21d4c46772be1d59ebc7960a8(mDriveResourceClient, safedk_DriveId_asDriveResource_3f0359ef6cbec0c6704298d83e4bef67(safedk_DriveFile_getDriveId_8af5c705c4021fc946f3b62a40be751f(mDriveFile))), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.v(TAG, "deleted duplicate app file");
                    }
                });
            }
            // The new binding takes effect at once. A put that starts after this point opens the
            // chosen file even before its listener is registered.
            mDriveFile = safedk_DriveId_asDriveFile_9ea7ebbff4fec6cad70652bed373f1cc(safedk_Metadata_getDriveId_38a9a46b4f75756e6fe966d3c7c266f5(fileMeta));
            safedk_Task_addOnFailureListener_b151df6128fdd99aa55939e9d2728827(safedk_Task_addOnSuccessListener_dc02df8a6582eee8f1dd7cb689f88009(safedk_DriveResourceClient_addChangeListener_457fba3cc27cbfe5573f0960d3b81bd3(mDriveResourceClient, safedk_DriveId_asDriveResource_3f0359ef6cbec0c6704298d83e4bef67(safedk_DriveFile_getDriveId_8af5c705c4021fc946f3b62a40be751f(mDriveFile)), new OnChangeListener() {
                @Override
                public void onChange(ChangeEvent changeEvent) {
                    Log.v(TAG, "onChange - " + safedk_ChangeEvent_toString_43e650a440bb2dfa8fc03d3f86333a0c(changeEvent));
                    if (!mChangeWasCommitted) {
                        if (safedk_ChangeEvent_hasContentChanged_0991b766df4720a4fea0508bf917162c(changeEvent) || safedk_ChangeEvent_hasMetadataChanged_7e67a338ea5fe136f20f152d836d30bf(changeEvent)) {//file changed
                            fileContentHasChanged();
                        }
                    } else {
                        Log.v(TAG, "mChangeWasCommitted true - ignoring.");
                    }
                }
            }), new OnSuccessListener<ListenerToken>() {
                @Override
                public void onSuccess(ListenerToken listenerToken) {
                    mDriveFileListenerToken = listenerToken;
                    Log.v(TAG, "Added Listener to file ");
                }
            }), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.v(TAG, "Failed to add Listener to file ");
                }
            });
        }
    }

    /**
     * Resolves toward local values. It reads the remote file, merges it into the cache with the
     * flag true, reopens the file for writing, commits the whole cache, and then reports
     * mCurrentKeysChanged. chooseRemoteJson does the same with the flag false.
     * compareJsonsAndNotify also calls this method for one-sided differences.
     */
    public void chooseLocalJson() {
        safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWith_4586dfbb93f9b706ae7c837331ee97a9(getRemoteFileIfRemoteFileExistsTask(), new Continuation<DriveContents, DriveContents>() {

            @Override
            public DriveContents then(@NonNull Task<DriveContents> task) throws Exception {
                DriveContents driveContents = (DriveContents) safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(task);
                InputStream in = safedk_DriveContents_getInputStream_da13b75b7e4d905ab068ebcae4a78f73(driveContents);
                JSONObject remoteJson = jsonFromInputStream(in);
                in.close();
                // The cache is replaced before the write starts. The merged values are therefore
                // visible to get even if the commit later fails.
                mCachedJson.setJson(Utils.mergeJsons(mCachedJson.getJsonObject(), remoteJson, true));
                return driveContents;
            }
        }), mReopenForWrite), mWriteToCloudTask), mActivity, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.v(TAG, "chooseLocalJson::onSuccess");
                // Runs only after the commit has succeeded, with the key list stored by the most
                // recent comparison.
                mDelegate.onUpdate(mCurrentKeysChanged);
            }
        }), mActivity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "chooseLocalJson::onFailure e - ", e);
            }
        });
    }

    /**
     * Same chain as chooseLocalJson. The only difference is the false flag passed to
     * Utils.mergeJsons, which decides how remote and local values combine in the cache.
     */
    public void chooseRemoteJson() {
        safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWith_4586dfbb93f9b706ae7c837331ee97a9(getRemoteFileIfRemoteFileExistsTask(), new Continuation<DriveContents, DriveContents>() {

            @Override
            public DriveContents then(@NonNull Task<DriveContents> task) throws Exception {
                DriveContents driveContents = (DriveContents) safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(task);
                InputStream in = safedk_DriveContents_getInputStream_da13b75b7e4d905ab068ebcae4a78f73(driveContents);
                JSONObject remoteJson = jsonFromInputStream(in);
                in.close();
                // As in chooseLocalJson, the merged result becomes the cache first and is then
                // committed whole to the file.
                mCachedJson.setJson(Utils.mergeJsons(mCachedJson.getJsonObject(), remoteJson, false));
                return driveContents;
            }
        }), mReopenForWrite), mWriteToCloudTask), mActivity, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.v(TAG, "chooseLocalJson::onSuccess");
                mDelegate.onUpdate(mCurrentKeysChanged);

            }
        }), mActivity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "chooseLocalJson::onFailure e - ", e);
            }
        });
    }

    /**
     * Builds a new array of length a.length + b.length, with all of a followed by all of b. The
     * component type comes from a, so elements of b must fit that type. Two empty arrays give an
     * empty array, and a null argument throws.
     */
    public <T> T[] concatenate(T[] a, T[] b) {
        int aLen = a.length;
        int bLen = b.length;

        @SuppressWarnings("unchecked")
        T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(a, 0, c, 0, aLen);
        System.arraycopy(b, 0, c, aLen, bLen);

        return c;
    }

    /**
     * Reads only from the local cache, never from Drive. A JSONException from CachedJson.get
     * becomes null, so null also covers a failed lookup.
     */
    public Object get(String key) {
        try {
            return mCachedJson.get(key);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Receives the sign-in result as an Object. Only the first call carrying a GoogleSignInAccount
     * takes effect, because once mDriveClient is set every later call returns at once. This also
     * prevents a second sync loop.
     */
    public void onSignedInToGooglePlayServices(Object signedIn) {
        Log.i(TAG, "onSignedInToGooglePlayServices");
        if (mDriveClient != null) {
            return;
        }
        if (signedIn != null && signedIn instanceof GoogleSignInAccount) {
            mDriveClient = safedk_Drive_getDriveClient_fd72b4864f9c60b140d7b1a7c6cc95d9(mActivity, (GoogleSignInAccount) signedIn);
            mDriveResourceClient = safedk_Drive_getDriveResourceClient_97093ef99d03ecfe949dc3aaa96fe3fc(mActivity, (GoogleSignInAccount) signedIn);
            // Must run after both clients are set, because each round uses mDriveClient and the
            // file lookup it triggers uses mDriveResourceClient.
            requestSyncForever();
        } else {
            Log.e(TAG, "did not receive account details from gpg unity plugin.");
        }
    }

    /**
     * Writes the value to the cache at once, then uploads only if a file is bound. The upload
     * reads the file, reopens it for writing and commits the entire cache, not just this key.
     * Values written before binding reach Drive later through the comparison and merge path.
     */
    public void put(final String key, final Object value) {
        Log.v(TAG, "put:: " + key + ", " + value.toString());
        mCachedJson.writeObject(key, value);
        if (isSignedInWithFile()) {
            safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(getRemoteFileIfRemoteFileExistsTask(), mReopenForWrite), mWriteToCloudTask), mActivity, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.v(TAG, "put:: " + key + " : " + value + " success");
                }
            }), mActivity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "put:: failed. e - " + e.getMessage(), e);
                }
            });
        }
    }

    /**
     * Single reason passed to the delegate's onDiffDeteceted when values conflict.
     */
    enum Reason {
        REMOTE_CHANGED_DETECTED
    }

    /**
     * Shared step between reading and mWriteToCloudTask in put, chooseLocalJson and
     * chooseRemoteJson. It turns the read-only contents of a file into write-only contents of the
     * same file.
     */
    private final Continuation<DriveContents, Task<DriveContents>> mReopenForWrite = new Continuation<DriveContents, Task<DriveContents>>() {
        @Override
        public Task<DriveContents> then(@NonNull Task<DriveContents> task) throws Exception {
            DriveContents driveContents = (DriveContents) safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(task);
            Log.v(TAG, "mReopenForWrite::open for write");
            // Reopens by the DriveId of the contents just read rather than by mDriveFile, so the
            // write goes to the file that was read even if mDriveFile was replaced in between.
            // Read-only contents cannot be written, hence the second open in MODE_WRITE_ONLY; the
            // read-only ones are discarded once their DriveId is taken.
            Task<DriveContents> openFileTask = safedk_DriveResourceClient_openFile_540fc2a35688e951d60ccd12be7441c4(mDriveResourceClient, safedk_DriveId_asDriveFile_9ea7ebbff4fec6cad70652bed373f1cc(safedk_DriveContents_getDriveId_7a696b3f010c9f7fef41db4d996c292e(driveContents)), DriveFile.MODE_WRITE_ONLY);
            safedk_DriveResourceClient_discardContents_fdf56b98fcc0e16f35f11dc5148bafe0(mDriveResourceClient, driveContents);
            return openFileTask;
        }
    };
    /**
     * Decides what the startup chain reads. It creates a file when none is bound and the query
     * returned nothing. Otherwise it lets updateDriveFileFromMetadataBuffer choose the file and
     * opens that file read-only. It throws when no file could be bound. The method is synchronized
     * on this continuation instance.
     */
    private final Continuation<MetadataBuffer, Task<DriveContents>> mEnsureRemoteFileExistsTask = new Continuation<MetadataBuffer, Task<DriveContents>>() {
        @Override
        public synchronized Task<DriveContents> then(@NonNull Task<MetadataBuffer> task) throws Exception {
            MetadataBuffer metadataBuffer = (MetadataBuffer) safedk_Task_getResult_03c6e347d6de4b8bd4571467d9674505(task);
            // If a file is already bound, an empty query result does not create another file. The
            // update step finds nothing, keeps the binding and opens it.
            if (mDriveFile == null && safedk_MetadataBuffer_getCount_67bdd3e1a9aa8fedc87c5f8eed9340a2(metadataBuffer) == 0) {
                // Released before creating because the empty buffer is not read afterwards.
                safedk_MetadataBuffer_release_67196fe894cd16718d74d3243b2a9fdb(metadataBuffer);
                return createNewAppDataFile();
            }
            updateDriveFileFromMetadataBuffer(metadataBuffer);
            // The buffer is released on the exits below only after updateDriveFileFromMetadataBuffer
            // has finished iterating it. Metadata read from a released buffer is not valid.
            if (mDriveFile == null) {
                safedk_MetadataBuffer_release_67196fe894cd16718d74d3243b2a9fdb(metadataBuffer);
                // Thrown inside the continuation, this fails the ensureFileExists chain and
                // reaches its logging failure listener.
                throw new Exception("failed to open drive file");
            }
            Task<DriveContents> openFileTask = safedk_DriveResourceClient_openFile_540fc2a35688e951d60ccd12be7441c4(mDriveResourceClient, mDriveFile, DriveFile.MODE_READ_ONLY);
            safedk_MetadataBuffer_release_67196fe894cd16718d74d3243b2a9fdb(metadataBuffer);
            return openFileTask;
        }
    };
    /**
     * Final step of every upload. It writes the cache's full string form as UTF-8 into write-only
     * contents and commits them with the file starred and its last-viewed date set to now. The
     * commit task's result becomes the success signal for the caller's listeners.
     */
    private final Continuation<DriveContents, Task<Void>> mWriteToCloudTask = new Continuation<DriveContents, Task<Void>>() {
        @Override
        public Task<Void> then(@NonNull Task<DriveContents> task) throws Exception {
            // Set before the commit so the change event it produces is ignored. The next sync
            // round clears it again.
            mChangeWasCommitted = true;
            Log.v(TAG, "mWriteToCloudTask:: mCachedJson = " + mCachedJson.toString());
            DriveContents content = (DriveContents) safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(task);
            OutputStream output = safedk_DriveContents_getOutputStream_4d8a7fe208a04005dffd4a92f8142223(content);
            // The bytes replace the file's contents in full on commit, so the remote file always
            // holds exactly the cache as it was at this moment.
            output.write(mCachedJson.toString().getBytes(Charset.forName("UTF-8")));
            output.close();
            MetadataChangeSet changeSet = safedk_MetadataChangeSet$Builder_build_746ed17863a14e63529dc70dc67e9fbb(safedk_MetadataChangeSet$Builder_setLastViewedByMeDate_407d121e087af7c246d1220900fc3147(safedk_MetadataChangeSet$Builder_setStarred_3a1b46a795592ceeff0c51387cb60f2b(safedk_MetadataChangeSet$Builder_init_39aea419c4f2bec394f47c3ef44f0ae2(), true), new Date()));
            return safedk_DriveResourceClient_commitContents_575bb4a1cf713ce15728cd1b48515581(mDriveResourceClient, content, changeSet);
        }

    };
    /**
     * Finds direct children of the chosen folder whose title equals the file name. The resulting
     * buffer goes to mEnsureRemoteFileExistsTask, which releases it.
     */
    private final Continuation<DriveFolder, Task<MetadataBuffer>> mQueryConfigFileTask = new Continuation<DriveFolder, Task<MetadataBuffer>>() {
        @Override
        public Task<MetadataBuffer> then(@NonNull final Task<DriveFolder> task) throws Exception {
            DriveFolder driveFolder = (DriveFolder) safedk_Task_getResult_28fedd9be7429513ed8c44ce766062f4(task);
            Query query = safedk_Query$Builder_build_cd00113da640d294b78cac67e4b38e5d(safedk_Query$Builder_addFilter_bb9e41804cf483251627300ee205ee34(safedk_Query$Builder_init_5d59c57a28afcc5e133052238796bdc8(), safedk_Filters_eq_ee73b1e2828410a985ffaecbd2b7c66b(safedk_getSField_SearchableMetadataField_TITLE_220853220298d7f88cb859dcca96b3cf(), APP_DATA_FILE_NAME)));
            return safedk_DriveResourceClient_queryChildren_5e9b7c1f952c7ddaf842e9fe8fba4870(mDriveResourceClient, driveFolder, query);
        }
    };

    /**
     * Reads the remote JSON, closes and discards the read-only contents, and then compares the
     * result with the cache. Discarding first matters because the comparison may start
     * chooseLocalJson, which opens the same file again.
     */
    private final Continuation<DriveContents, Void> mLoadRemoteAndCompare = new Continuation<DriveContents, Void>() {
        @Override
        public Void then(@NonNull Task<DriveContents> task) throws Exception {
            DriveContents driveContents = (DriveContents) safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(task);
            Log.v(TAG, "mLoadRemoteAndCompare:: driveContents - " + safedk_DriveContents_getDriveId_7a696b3f010c9f7fef41db4d996c292e(driveContents));
            InputStream in = safedk_DriveContents_getInputStream_da13b75b7e4d905ab068ebcae4a78f73(driveContents);
            JSONObject remoteJson = jsonFromInputStream(in);
            in.close();
            // Read-only contents are not committed, so discarding them is the only way they are
            // released.
            safedk_DriveResourceClient_discardContents_fdf56b98fcc0e16f35f11dc5148bafe0(mDriveResourceClient, driveContents);
            //Do comparison for revert / choose option. if no conflict keys then revert to local
            compareJsonsAndNotify(mCachedJson.getJsonObject(), remoteJson);
            return null;
        }
    };

    /**
     * Each wrapper below checks DexBridge.isSDKEnabled for the Drive package first. When it is
     * disabled, this one returns DexBridge.generateEmptyObject for DriveId instead of calling the
     * library. Otherwise the call runs between startMeasure and stopMeasure.
     */
    public static DriveId safedk_DriveFile_getDriveId_8af5c705c4021fc946f3b62a40be751f(DriveFile driveFile) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveFile;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (DriveId) DexBridge.generateEmptyObject("Lcom/google/android/gms/drive/DriveId;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveFile;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        DriveId result = driveFile.getDriveId();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveFile;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        return result;
    }

    /**
     * When the Drive SDK is disabled this returns null, which would leave mDriveFile null at its
     * call site in updateDriveFileFromMetadataBuffer.
     */
    public static DriveFile safedk_DriveId_asDriveFile_9ea7ebbff4fec6cad70652bed373f1cc(DriveId driveId) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveId;->asDriveFile()Lcom/google/android/gms/drive/DriveFile;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveId;->asDriveFile()Lcom/google/android/gms/drive/DriveFile;");
        DriveFile result = driveId.asDriveFile();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveId;->asDriveFile()Lcom/google/android/gms/drive/DriveFile;");
        return result;
    }

    /**
     * Used by mReopenForWrite and for logging in mLoadRemoteAndCompare. When disabled it falls
     * back to the generated empty DriveId.
     */
    public static DriveId safedk_DriveContents_getDriveId_7a696b3f010c9f7fef41db4d996c292e(DriveContents driveContents) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveContents;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (DriveId) DexBridge.generateEmptyObject("Lcom/google/android/gms/drive/DriveId;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveContents;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        DriveId result = driveContents.getDriveId();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveContents;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        return result;
    }

    /**
     * Supplies the DriveId compared with the bound file and used to bind a new one.
     */
    public static DriveId safedk_Metadata_getDriveId_38a9a46b4f75756e6fe966d3c7c266f5(Metadata metadata) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/Metadata;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (DriveId) DexBridge.generateEmptyObject("Lcom/google/android/gms/drive/DriveId;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/Metadata;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        DriveId result = metadata.getDriveId();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/Metadata;->getDriveId()Lcom/google/android/gms/drive/DriveId;");
        return result;
    }

    /**
     * The Task wrappers check only for a null task, not the SDK flag. Task.getResult throws on a
     * failed task, which is how failures inside continuations propagate down the chains.
     */
    public static Object safedk_Task_getResult_03c6e347d6de4b8bd4571467d9674505(Task task) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->getResult()Ljava/lang/Object;");
        if (task == null) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;");
        }
        return task.getResult();
    }

    /**
     * A null result here, with the SDK disabled, is what the continuation hands back as its next
     * task.
     */
    public static Task safedk_DriveResourceClient_queryChildren_5e9b7c1f952c7ddaf842e9fe8fba4870(DriveResourceClient driveResourceClient, DriveFolder driveFolder, Query query) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->queryChildren(Lcom/google/android/gms/drive/DriveFolder;Lcom/google/android/gms/drive/query/Query;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->queryChildren(Lcom/google/android/gms/drive/DriveFolder;Lcom/google/android/gms/drive/query/Query;)Lcom/google/android/gms/tasks/Task;");
        Task result = driveResourceClient.queryChildren(driveFolder, query);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->queryChildren(Lcom/google/android/gms/drive/DriveFolder;Lcom/google/android/gms/drive/query/Query;)Lcom/google/android/gms/tasks/Task;");
        return result;
    }

    /**
     * Reads the static TITLE field through the same enabled check and timing as a method call.
     * When disabled it returns null.
     */
    public static SearchableMetadataField safedk_getSField_SearchableMetadataField_TITLE_220853220298d7f88cb859dcca96b3cf() {
        Logger.d("GoogleDrive|SafeDK: SField> Lcom/google/android/gms/drive/query/SearchableField;->TITLE:Lcom/google/android/gms/drive/metadata/SearchableMetadataField;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/query/SearchableField;->TITLE:Lcom/google/android/gms/drive/metadata/SearchableMetadataField;");
        SearchableMetadataField<String> searchableMetadataField = SearchableField.TITLE;
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/query/SearchableField;->TITLE:Lcom/google/android/gms/drive/metadata/SearchableMetadataField;");
        return searchableMetadataField;
    }

    /**
     * Builds the equality filter on the title. It returns null when the Drive SDK is disabled.
     */
    public static Filter safedk_Filters_eq_ee73b1e2828410a985ffaecbd2b7c66b(SearchableMetadataField searchableMetadataField, Object value) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/query/Filters;->eq(Lcom/google/android/gms/drive/metadata/SearchableMetadataField;Ljava/lang/Object;)Lcom/google/android/gms/drive/query/Filter;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/query/Filters;->eq(Lcom/google/android/gms/drive/metadata/SearchableMetadataField;Ljava/lang/Object;)Lcom/google/android/gms/drive/query/Filter;");
        Filter filter = Filters.eq(searchableMetadataField, value);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/query/Filters;->eq(Lcom/google/android/gms/drive/metadata/SearchableMetadataField;Ljava/lang/Object;)Lcom/google/android/gms/drive/query/Filter;");
        return filter;
    }

    /**
     * Fresh query builder, or null when disabled, so the addFilter and build wrappers after it
     * also see null.
     */
    public static Query.Builder safedk_Query$Builder_init_5d59c57a28afcc5e133052238796bdc8() {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/query/Query$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/query/Query$Builder;-><init>()V");
        Query.Builder builder = new Query.Builder();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/query/Query$Builder;-><init>()V");
        return builder;
    }

    /**
     * Adds the title filter and returns the builder for chaining.
     */
    public static Query.Builder safedk_Query$Builder_addFilter_bb9e41804cf483251627300ee205ee34(Query.Builder builder, Filter filter) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/query/Query$Builder;->addFilter(Lcom/google/android/gms/drive/query/Filter;)Lcom/google/android/gms/drive/query/Query$Builder;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/query/Query$Builder;->addFilter(Lcom/google/android/gms/drive/query/Filter;)Lcom/google/android/gms/drive/query/Query$Builder;");
        Query.Builder result = builder.addFilter(filter);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/query/Query$Builder;->addFilter(Lcom/google/android/gms/drive/query/Filter;)Lcom/google/android/gms/drive/query/Query$Builder;");
        return result;
    }

    /**
     * When disabled this falls back to a generated empty Query rather than null.
     */
    public static Query safedk_Query$Builder_build_cd00113da640d294b78cac67e4b38e5d(Query.Builder builder) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/query/Query$Builder;->build()Lcom/google/android/gms/drive/query/Query;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (Query) DexBridge.generateEmptyObject("Lcom/google/android/gms/drive/query/Query;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/query/Query$Builder;->build()Lcom/google/android/gms/drive/query/Query;");
        Query query = builder.build();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/query/Query$Builder;->build()Lcom/google/android/gms/drive/query/Query;");
        return query;
    }

    /**
     * Identical to the other getResult wrappers; used for folder results.
     */
    public static Object safedk_Task_getResult_28fedd9be7429513ed8c44ce766062f4(Task task) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->getResult()Ljava/lang/Object;");
        if (task == null) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;");
        }
        return task.getResult();
    }

    /**
     * The stream returned here is closed by jsonFromInputStream and then again by each caller.
     */
    public static InputStream safedk_DriveContents_getInputStream_da13b75b7e4d905ab068ebcae4a78f73(DriveContents driveContents) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveContents;->getInputStream()Ljava/io/InputStream;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (InputStream) DexBridge.generateEmptyObject("Ljava/io/InputStream;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveContents;->getInputStream()Ljava/io/InputStream;");
        InputStream result = driveContents.getInputStream();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveContents;->getInputStream()Ljava/io/InputStream;");
        return result;
    }

    /**
     * Identical getResult wrapper, used for DriveContents results in every read and write step.
     */
    public static Object safedk_Task_getResult_3b658cdb662852cc9dd3c013d91b17d4(Task task) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->getResult()Ljava/lang/Object;");
        if (task == null) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;");
        }
        return task.getResult();
    }

    /**
     * Converts a DriveId for the listener, delete and change-listener calls. It returns null when
     * disabled.
     */
    public static DriveResource safedk_DriveId_asDriveResource_3f0359ef6cbec0c6704298d83e4bef67(DriveId driveId) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveId;->asDriveResource()Lcom/google/android/gms/drive/DriveResource;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveId;->asDriveResource()Lcom/google/android/gms/drive/DriveResource;");
        DriveResource result = driveId.asDriveResource();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveId;->asDriveResource()Lcom/google/android/gms/drive/DriveResource;");
        return result;
    }

    /**
     * Registers the change listener. A null task when disabled makes the following listener
     * wrappers return null without running either callback.
     */
    public static Task safedk_DriveResourceClient_addChangeListener_457fba3cc27cbfe5573f0960d3b81bd3(DriveResourceClient driveResourceClient, DriveResource driveResource, OnChangeListener onChangeListener) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->addChangeListener(Lcom/google/android/gms/drive/DriveResource;Lcom/google/android/gms/drive/events/OnChangeListener;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->addChangeListener(Lcom/google/android/gms/drive/DriveResource;Lcom/google/android/gms/drive/events/OnChangeListener;)Lcom/google/android/gms/tasks/Task;");
        Task addChangeListener = driveResourceClient.addChangeListener(driveResource, onChangeListener);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->addChangeListener(Lcom/google/android/gms/drive/DriveResource;Lcom/google/android/gms/drive/events/OnChangeListener;)Lcom/google/android/gms/tasks/Task;");
        return addChangeListener;
    }

    /**
     * Identical getResult wrapper, used for the created DriveFile.
     */
    public static Object safedk_Task_getResult_6d77826903842cb36b11e00bd9ec2e89(Task task) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->getResult()Ljava/lang/Object;");
        if (task == null) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;");
        }
        return task.getResult();
    }

    /**
     * Opens the file in the given mode. Both MODE_READ_ONLY and MODE_WRITE_ONLY calls in this
     * class pass through here.
     */
    public static Task safedk_DriveResourceClient_openFile_540fc2a35688e951d60ccd12be7441c4(DriveResourceClient driveResourceClient, DriveFile driveFile, int mode) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->openFile(Lcom/google/android/gms/drive/DriveFile;I)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->openFile(Lcom/google/android/gms/drive/DriveFile;I)Lcom/google/android/gms/tasks/Task;");
        Task openFile = driveResourceClient.openFile(driveFile, mode);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->openFile(Lcom/google/android/gms/drive/DriveFile;I)Lcom/google/android/gms/tasks/Task;");
        return openFile;
    }

    /**
     * Used both when filling a new file and in mWriteToCloudTask. When disabled it falls back to a
     * generated empty OutputStream.
     */
    public static OutputStream safedk_DriveContents_getOutputStream_4d8a7fe208a04005dffd4a92f8142223(DriveContents driveContents) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveContents;->getOutputStream()Ljava/io/OutputStream;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (OutputStream) DexBridge.generateEmptyObject("Ljava/io/OutputStream;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveContents;->getOutputStream()Ljava/io/OutputStream;");
        OutputStream result = driveContents.getOutputStream();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveContents;->getOutputStream()Ljava/io/OutputStream;");
        return result;
    }

    /**
     * Fresh metadata builder; a null here when disabled flows through the setter wrappers below,
     * each of which returns null too.
     */
    public static MetadataChangeSet.Builder safedk_MetadataChangeSet$Builder_init_39aea419c4f2bec394f47c3ef44f0ae2() {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataChangeSet$Builder;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataChangeSet$Builder;-><init>()V");
        MetadataChangeSet.Builder builder = new MetadataChangeSet.Builder();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataChangeSet$Builder;-><init>()V");
        return builder;
    }

    /**
     * Sets the title that later queries match on.
     */
    public static MetadataChangeSet.Builder safedk_MetadataChangeSet$Builder_setTitle_c491ec6b4ae06161e199344b7606ef5e(MetadataChangeSet.Builder builder, String title) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setTitle(Ljava/lang/String;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setTitle(Ljava/lang/String;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        MetadataChangeSet.Builder result = builder.setTitle(title);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setTitle(Ljava/lang/String;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        return result;
    }

    /**
     * Sets the JSON mime type for newly created files.
     */
    public static MetadataChangeSet.Builder safedk_MetadataChangeSet$Builder_setMimeType_e2b1775cb4f2ca0f97f1840519b6b738(MetadataChangeSet.Builder builder, String mimeType) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setMimeType(Ljava/lang/String;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setMimeType(Ljava/lang/String;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        MetadataChangeSet.Builder result = builder.setMimeType(mimeType);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setMimeType(Ljava/lang/String;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        return result;
    }

    /**
     * Called with false at creation and with true on every commit.
     */
    public static MetadataChangeSet.Builder safedk_MetadataChangeSet$Builder_setStarred_3a1b46a795592ceeff0c51387cb60f2b(MetadataChangeSet.Builder builder, boolean starred) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setStarred(Z)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setStarred(Z)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        MetadataChangeSet.Builder result = builder.setStarred(starred);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setStarred(Z)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        return result;
    }

    /**
     * Stamps the last-viewed date on each commit.
     */
    public static MetadataChangeSet.Builder safedk_MetadataChangeSet$Builder_setLastViewedByMeDate_407d121e087af7c246d1220900fc3147(MetadataChangeSet.Builder builder, Date date) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setLastViewedByMeDate(Ljava/util/Date;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setLastViewedByMeDate(Ljava/util/Date;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        MetadataChangeSet.Builder result = builder.setLastViewedByMeDate(date);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->setLastViewedByMeDate(Ljava/util/Date;)Lcom/google/android/gms/drive/MetadataChangeSet$Builder;");
        return result;
    }

    /**
     * Finishes the change set passed to createFile or commitContents.
     */
    public static MetadataChangeSet safedk_MetadataChangeSet$Builder_build_746ed17863a14e63529dc70dc67e9fbb(MetadataChangeSet.Builder builder) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->build()Lcom/google/android/gms/drive/MetadataChangeSet;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->build()Lcom/google/android/gms/drive/MetadataChangeSet;");
        MetadataChangeSet changeSet = builder.build();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataChangeSet$Builder;->build()Lcom/google/android/gms/drive/MetadataChangeSet;");
        return changeSet;
    }

    /**
     * Creates the file in the chosen folder with the prepared metadata and contents.
     */
    public static Task safedk_DriveResourceClient_createFile_2d3e7307839549449d0de909ac213d2e(DriveResourceClient driveResourceClient, DriveFolder driveFolder, MetadataChangeSet metadataChangeSet, DriveContents driveContents) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->createFile(Lcom/google/android/gms/drive/DriveFolder;Lcom/google/android/gms/drive/MetadataChangeSet;Lcom/google/android/gms/drive/DriveContents;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->createFile(Lcom/google/android/gms/drive/DriveFolder;Lcom/google/android/gms/drive/MetadataChangeSet;Lcom/google/android/gms/drive/DriveContents;)Lcom/google/android/gms/tasks/Task;");
        Task createFile = driveResourceClient.createFile(driveFolder, metadataChangeSet, driveContents);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->createFile(Lcom/google/android/gms/drive/DriveFolder;Lcom/google/android/gms/drive/MetadataChangeSet;Lcom/google/android/gms/drive/DriveContents;)Lcom/google/android/gms/tasks/Task;");
        return createFile;
    }

    /**
     * Supplies the blank contents that createNewAppDataFile fills with "{}".
     */
    public static Task safedk_DriveResourceClient_createContents_ffde2fc7f08e51ae1bf6d022cdf1a42c(DriveResourceClient driveResourceClient) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->createContents()Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->createContents()Lcom/google/android/gms/tasks/Task;");
        Task createContents = driveResourceClient.createContents();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->createContents()Lcom/google/android/gms/tasks/Task;");
        return createContents;
    }

    /**
     * Commits the written contents and metadata. Its task decides whether the caller's success
     * listener runs.
     */
    public static Task safedk_DriveResourceClient_commitContents_575bb4a1cf713ce15728cd1b48515581(DriveResourceClient driveResourceClient, DriveContents driveContents, MetadataChangeSet metadataChangeSet) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->commitContents(Lcom/google/android/gms/drive/DriveContents;Lcom/google/android/gms/drive/MetadataChangeSet;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->commitContents(Lcom/google/android/gms/drive/DriveContents;Lcom/google/android/gms/drive/MetadataChangeSet;)Lcom/google/android/gms/tasks/Task;");
        Task commitContents = driveResourceClient.commitContents(driveContents, metadataChangeSet);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->commitContents(Lcom/google/android/gms/drive/DriveContents;Lcom/google/android/gms/drive/MetadataChangeSet;)Lcom/google/android/gms/tasks/Task;");
        return commitContents;
    }

    /**
     * Releases contents that were only read, in mReopenForWrite and mLoadRemoteAndCompare.
     */
    public static Task safedk_DriveResourceClient_discardContents_fdf56b98fcc0e16f35f11dc5148bafe0(DriveResourceClient driveResourceClient, DriveContents driveContents) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->discardContents(Lcom/google/android/gms/drive/DriveContents;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->discardContents(Lcom/google/android/gms/drive/DriveContents;)Lcom/google/android/gms/tasks/Task;");
        Task discardContents = driveResourceClient.discardContents(driveContents);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->discardContents(Lcom/google/android/gms/drive/DriveContents;)Lcom/google/android/gms/tasks/Task;");
        return discardContents;
    }

    /**
     * App-folder variant chosen by getFolderTask when mUseRootFolder is false.
     */
    public static Task safedk_DriveResourceClient_getAppFolder_ec40c49b5934f072dc8cfd1727ad6e30(DriveResourceClient driveResourceClient) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->getAppFolder()Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->getAppFolder()Lcom/google/android/gms/tasks/Task;");
        Task appFolder = driveResourceClient.getAppFolder();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->getAppFolder()Lcom/google/android/gms/tasks/Task;");
        return appFolder;
    }

    /**
     * Returns without releasing when the SDK is disabled; otherwise it releases the query buffer.
     */
    public static void safedk_MetadataBuffer_release_67196fe894cd16718d74d3243b2a9fdb(MetadataBuffer metadataBuffer) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataBuffer;->release()V");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataBuffer;->release()V");
        metadataBuffer.release();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataBuffer;->release()V");
    }

    /**
     * Root-folder variant chosen by getFolderTask when mUseRootFolder is true.
     */
    public static Task safedk_DriveResourceClient_getRootFolder_da33232cbf001da295c7692555a4a62b(DriveResourceClient driveResourceClient) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->getRootFolder()Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->getRootFolder()Lcom/google/android/gms/tasks/Task;");
        Task rootFolder = driveResourceClient.getRootFolder();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->getRootFolder()Lcom/google/android/gms/tasks/Task;");
        return rootFolder;
    }

    /**
     * Returns 0 when disabled. With no bound file, that zero sends mEnsureRemoteFileExistsTask
     * toward creating a file.
     */
    public static int safedk_MetadataBuffer_getCount_67bdd3e1a9aa8fedc87c5f8eed9340a2(MetadataBuffer metadataBuffer) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataBuffer;->getCount()I");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return 0;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataBuffer;->getCount()I");
        int count = metadataBuffer.getCount();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataBuffer;->getCount()I");
        return count;
    }

    /**
     * Iterates the query buffer. The buffer must not be released until this iteration has
     * finished.
     */
    public static Iterator safedk_MetadataBuffer_iterator_9f4fe871fcbf5e8dcb8705dd52e1c628(MetadataBuffer metadataBuffer) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/MetadataBuffer;->iterator()Ljava/util/Iterator;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (Iterator) DexBridge.generateEmptyObject("Ljava/util/Iterator;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/MetadataBuffer;->iterator()Ljava/util/Iterator;");
        Iterator<Metadata> it = metadataBuffer.iterator();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/MetadataBuffer;->iterator()Ljava/util/Iterator;");
        return it;
    }

    /**
     * The title is compared with equals against the file name, so a null title would throw in the
     * loop.
     */
    public static String safedk_Metadata_getTitle_15e4c4912e98c782712b0781d9359b18(Metadata metadata) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/Metadata;->getTitle()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/Metadata;->getTitle()Ljava/lang/String;");
        String title = metadata.getTitle();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/Metadata;->getTitle()Ljava/lang/String;");
        return title;
    }

    /**
     * Creation date that decides which duplicate is kept.
     */
    public static Date safedk_Metadata_getCreatedDate_b1954a1a6cad3ecd1638cf4364c8493e(Metadata metadata) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/Metadata;->getCreatedDate()Ljava/util/Date;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (Date) DexBridge.generateEmptyObject("Ljava/util/Date;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/Metadata;->getCreatedDate()Ljava/util/Date;");
        Date createdDate = metadata.getCreatedDate();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/Metadata;->getCreatedDate()Ljava/util/Date;");
        return createdDate;
    }

    /**
     * Returns false when disabled, which makes updateDriveFileFromMetadataBuffer treat the file as
     * different from the bound one.
     */
    public static boolean safedk_DriveId_equals_b5acc2f3cf7c3d40f1ffb943b9dc8b9c(DriveId driveId, Object obj) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveId;->equals(Ljava/lang/Object;)Z");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveId;->equals(Ljava/lang/Object;)Z");
        boolean equals = driveId.equals(obj);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveId;->equals(Ljava/lang/Object;)Z");
        return equals;
    }

    /**
     * Removes the listener behind the stored token before the old file is deleted.
     */
    public static Task safedk_DriveResourceClient_removeChangeListener_220e4b92c27b8331167553e2dd0ec824(DriveResourceClient driveResourceClient, ListenerToken listenerToken) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->removeChangeListener(Lcom/google/android/gms/drive/events/ListenerToken;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->removeChangeListener(Lcom/google/android/gms/drive/events/ListenerToken;)Lcom/google/android/gms/tasks/Task;");
        Task removeChangeListener = driveResourceClient.removeChangeListener(listenerToken);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->removeChangeListener(Lcom/google/android/gms/drive/events/ListenerToken;)Lcom/google/android/gms/tasks/Task;");
        return removeChangeListener;
    }

    /**
     * Attaches a plain, not activity-scoped, completion listener, used only to log the deletion.
     */
    public static Task safedk_Task_addOnCompleteListener_43c039b4c4476ecd02ac01305648d7db(Task task, OnCompleteListener onCompleteListener) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->addOnCompleteListener(Lcom/google/android/gms/tasks/OnCompleteListener;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.addOnCompleteListener(onCompleteListener);
    }

    /**
     * Deletes the duplicate file that was bound before the earlier-created one was chosen.
     */
    public static Task safedk_DriveResourceClient_delete_a9c931a21d4c46772be1d59ebc7960a8(DriveResourceClient driveResourceClient, DriveResource driveResource) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveResourceClient;->delete(Lcom/google/android/gms/drive/DriveResource;)Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveResourceClient;->delete(Lcom/google/android/gms/drive/DriveResource;)Lcom/google/android/gms/tasks/Task;");
        Task delete = driveResourceClient.delete(driveResource);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveResourceClient;->delete(Lcom/google/android/gms/drive/DriveResource;)Lcom/google/android/gms/tasks/Task;");
        return delete;
    }

    /**
     * Returns false when disabled. Together with the metadata check below, that keeps change
     * events from triggering a reload.
     */
    public static boolean safedk_ChangeEvent_hasContentChanged_0991b766df4720a4fea0508bf917162c(ChangeEvent changeEvent) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/events/ChangeEvent;->hasContentChanged()Z");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/events/ChangeEvent;->hasContentChanged()Z");
        boolean contentChanged = changeEvent.hasContentChanged();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/events/ChangeEvent;->hasContentChanged()Z");
        return contentChanged;
    }

    /**
     * A metadata-only change also triggers a reload in the change listeners.
     */
    public static boolean safedk_ChangeEvent_hasMetadataChanged_7e67a338ea5fe136f20f152d836d30bf(ChangeEvent changeEvent) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/events/ChangeEvent;->hasMetadataChanged()Z");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return false;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/events/ChangeEvent;->hasMetadataChanged()Z");
        boolean metadataChanged = changeEvent.hasMetadataChanged();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/events/ChangeEvent;->hasMetadataChanged()Z");
        return metadataChanged;
    }

    /**
     * Gives the text logged for each change event.
     */
    public static String safedk_ChangeEvent_toString_43e650a440bb2dfa8fc03d3f86333a0c(ChangeEvent changeEvent) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/events/ChangeEvent;->toString()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/events/ChangeEvent;->toString()Ljava/lang/String;");
        String result = changeEvent.toString();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/events/ChangeEvent;->toString()Ljava/lang/String;");
        return result;
    }

    /**
     * Returns 0 for a null exception, which never matches the status code checked in the sync
     * loop.
     */
    public static int safedk_ApiException_getStatusCode_e39daa0d2bbf29333faf394eff08ea6c(ApiException apiException) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/ApiException;->getStatusCode()I");
        if (apiException == null) {
            return 0;
        }
        return apiException.getStatusCode();
    }

    /**
     * Returns null when disabled. The listener wrappers then return null, but the loop still
     * reposts itself each round.
     */
    public static Task safedk_DriveClient_requestSync_19e33ce202c7eaa9ffd145038f3a5d38(DriveClient driveClient) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/DriveClient;->requestSync()Lcom/google/android/gms/tasks/Task;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/DriveClient;->requestSync()Lcom/google/android/gms/tasks/Task;");
        Task requestSync = driveClient.requestSync();
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/DriveClient;->requestSync()Lcom/google/android/gms/tasks/Task;");
        return requestSync;
    }

    /**
     * Plain success listener, used for listener tokens and sync results, with no activity scoping.
     */
    public static Task safedk_Task_addOnSuccessListener_dc02df8a6582eee8f1dd7cb689f88009(Task task, OnSuccessListener onSuccessListener) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->addOnSuccessListener(Lcom/google/android/gms/tasks/OnSuccessListener;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.addOnSuccessListener(onSuccessListener);
    }

    /**
     * Plain failure listener. A null task skips it silently.
     */
    public static Task safedk_Task_addOnFailureListener_b151df6128fdd99aa55939e9d2728827(Task task, OnFailureListener onFailureListener) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->addOnFailureListener(Lcom/google/android/gms/tasks/OnFailureListener;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.addOnFailureListener(onFailureListener);
    }

    /**
     * Chains a continuation that returns a task. A null input task yields null, so one disabled
     * call empties the rest of that chain.
     */
    public static Task safedk_Task_continueWithTask_4e8357982efdea2d4f69d26086632fc1(Task task, Continuation continuation) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->continueWithTask(Lcom/google/android/gms/tasks/Continuation;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.continueWithTask(continuation);
    }

    /**
     * Chains a continuation that returns a plain value, wrapped by the library into a task.
     */
    public static Task safedk_Task_continueWith_4586dfbb93f9b706ae7c837331ee97a9(Task task, Continuation continuation) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->continueWith(Lcom/google/android/gms/tasks/Continuation;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.continueWith(continuation);
    }

    /**
     * Activity-scoped failure listener, removed when mActivity stops, so failures after that point
     * are not logged.
     */
    public static Task safedk_Task_addOnFailureListener_0b4ddc446d4fee1f138a7f3108f84da7(Task task, Activity activity, OnFailureListener onFailureListener) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->addOnFailureListener(Landroid/app/Activity;Lcom/google/android/gms/tasks/OnFailureListener;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.addOnFailureListener(activity, onFailureListener);
    }

    /**
     * Activity-scoped success listener; in the choose methods it is the one that reports the keys
     * to the delegate.
     */
    public static Task safedk_Task_addOnSuccessListener_299aa2f4b3f514b05899c5de520be644(Task task, Activity activity, OnSuccessListener onSuccessListener) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/tasks/Task;->addOnSuccessListener(Landroid/app/Activity;Lcom/google/android/gms/tasks/OnSuccessListener;)Lcom/google/android/gms/tasks/Task;");
        if (task == null) {
            return null;
        }
        return task.addOnSuccessListener(activity, onSuccessListener);
    }

    /**
     * Builds the client that requestSync goes through. When disabled it falls back to a generated
     * empty DriveClient, so isSignedIn depends on what that call returns.
     */
    public static DriveClient safedk_Drive_getDriveClient_fd72b4864f9c60b140d7b1a7c6cc95d9(Activity activity, GoogleSignInAccount googleSignInAccount) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/Drive;->getDriveClient(Landroid/app/Activity;Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)Lcom/google/android/gms/drive/DriveClient;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (DriveClient) DexBridge.generateEmptyObject("Lcom/google/android/gms/drive/DriveClient;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/Drive;->getDriveClient(Landroid/app/Activity;Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)Lcom/google/android/gms/drive/DriveClient;");
        DriveClient driveClient = Drive.getDriveClient(activity, googleSignInAccount);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/Drive;->getDriveClient(Landroid/app/Activity;Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)Lcom/google/android/gms/drive/DriveClient;");
        return driveClient;
    }

    /**
     * Builds the client used for every folder, file, query, listener and contents call in this
     * class.
     */
    public static DriveResourceClient safedk_Drive_getDriveResourceClient_97093ef99d03ecfe949dc3aaa96fe3fc(Activity activity, GoogleSignInAccount googleSignInAccount) {
        Logger.d("GoogleDrive|SafeDK: Call> Lcom/google/android/gms/drive/Drive;->getDriveResourceClient(Landroid/app/Activity;Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)Lcom/google/android/gms/drive/DriveResourceClient;");
        if (!DexBridge.isSDKEnabled("com.google.android.gms.drive")) {
            return (DriveResourceClient) DexBridge.generateEmptyObject("Lcom/google/android/gms/drive/DriveResourceClient;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.google.android.gms.drive", "Lcom/google/android/gms/drive/Drive;->getDriveResourceClient(Landroid/app/Activity;Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)Lcom/google/android/gms/drive/DriveResourceClient;");
        DriveResourceClient driveResourceClient = Drive.getDriveResourceClient(activity, googleSignInAccount);
        startTimeStats.stopMeasure("Lcom/google/android/gms/drive/Drive;->getDriveResourceClient(Landroid/app/Activity;Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)Lcom/google/android/gms/drive/DriveResourceClient;");
        return driveResourceClient;
    }
}
