/*
 * Part of the stand-in for the Google Drive Android API, which no registry serves: the small
 * working in-memory Drive of one account. Every client of the same account (same e-mail) in the
 * process works on the same AccountDrive, so a second client acts as another device.
 */
package com.google.android.gms.drive;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.events.ListenerToken;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class AccountDrive {
    /**
     * The least time in milliseconds between two accepted sync requests of an account, as Drive's
     * rate limit has; none when unset.
     */
    static final String MIN_SYNC_INTERVAL_PROPERTY = "drive.minSyncIntervalMillis";
    private static final Map<String, AccountDrive> sDrives = new HashMap<>();

    final DriveId mAppFolderId;
    final DriveId mRootFolderId;
    private final Map<DriveId, File> mFiles = new LinkedHashMap<>();
    private final Map<ListenerToken, Registration> mRegistrations = new LinkedHashMap<>();
    private final String mEmail;
    private int mLastId;
    private long mLastCreated;
    private Long mLastSync;

    private AccountDrive(String email) {
        mEmail = email;
        mAppFolderId = newId();
        mRootFolderId = newId();
    }

    static synchronized AccountDrive of(String email) {
        return sDrives.computeIfAbsent(email, AccountDrive::new);
    }

    private DriveId newId() {
        return new DriveId(mEmail + "/" + ++mLastId);
    }

    synchronized boolean acceptSync() {
        long now = SystemClock.uptimeMillis();
        if (mLastSync != null && now - mLastSync < Long.getLong(MIN_SYNC_INTERVAL_PROPERTY, 0)) {
            return false;
        }
        mLastSync = now;
        return true;
    }

    /**
     * The folder's files that match the query, newest first.
     */
    synchronized List<Metadata> children(DriveId folderId, Query query) {
        List<Metadata> children = new ArrayList<>();
        for (File file : mFiles.values()) {
            Metadata metadata = file.metadata();
            if (file.mParentId.equals(folderId) && query.matches(metadata)) {
                children.add(0, metadata);
            }
        }
        return children;
    }

    synchronized DriveId create(DriveId folderId, MetadataChangeSet changeSet, byte[] bytes) {
        // Each file is created strictly after the one before, so that creation dates order them.
        mLastCreated = Math.max(System.currentTimeMillis(), mLastCreated + 1);
        File file = new File(newId(), folderId, new Date(mLastCreated));
        file.apply(changeSet);
        file.mBytes = bytes;
        mFiles.put(file.mDriveId, file);
        return file.mDriveId;
    }

    /**
     * Null when there is no such file.
     */
    synchronized byte[] read(DriveId driveId) {
        File file = mFiles.get(driveId);
        return file == null ? null : file.mBytes;
    }

    /**
     * Stores the bytes, applies the change set, then tells every listener on the file, on the main
     * looper. False when there is no such file.
     */
    synchronized boolean commit(DriveId driveId, byte[] bytes, MetadataChangeSet changeSet) {
        File file = mFiles.get(driveId);
        if (file == null) {
            return false;
        }
        boolean contentChanged = !Arrays.equals(file.mBytes, bytes);
        file.mBytes = bytes;
        boolean metadataChanged = file.apply(changeSet);
        ChangeEvent event = new ChangeEvent(driveId, contentChanged, metadataChanged);
        for (Registration registration : mRegistrations.values()) {
            if (registration.mDriveId.equals(driveId)) {
                new Handler(Looper.getMainLooper()).post(() -> registration.mListener.onChange(event));
            }
        }
        return true;
    }

    synchronized ListenerToken addListener(DriveId driveId, OnChangeListener listener) {
        ListenerToken token = new ListenerToken() {
        };
        mRegistrations.put(token, new Registration(driveId, listener));
        return token;
    }

    synchronized boolean removeListener(ListenerToken token) {
        return mRegistrations.remove(token) != null;
    }

    synchronized boolean delete(DriveId driveId) {
        mRegistrations.values().removeIf(registration -> registration.mDriveId.equals(driveId));
        return mFiles.remove(driveId) != null;
    }

    private static class Registration {
        final DriveId mDriveId;
        final OnChangeListener mListener;

        Registration(DriveId driveId, OnChangeListener listener) {
            mDriveId = driveId;
            mListener = listener;
        }
    }

    private static class File {
        final DriveId mDriveId;
        final DriveId mParentId;
        final Date mCreatedDate;
        String mTitle;
        String mMimeType;
        boolean mStarred;
        Date mLastViewedByMeDate;
        byte[] mBytes;

        File(DriveId driveId, DriveId parentId, Date createdDate) {
            mDriveId = driveId;
            mParentId = parentId;
            mCreatedDate = createdDate;
        }

        Metadata metadata() {
            return new Metadata(mDriveId, mTitle, mCreatedDate);
        }

        /**
         * True when a field changed.
         */
        boolean apply(MetadataChangeSet changeSet) {
            String title = changeSet.mTitle != null ? changeSet.mTitle : mTitle;
            String mimeType = changeSet.mMimeType != null ? changeSet.mMimeType : mMimeType;
            boolean starred = changeSet.mStarred != null ? changeSet.mStarred : mStarred;
            Date lastViewed = changeSet.mLastViewedByMeDate != null ? changeSet.mLastViewedByMeDate : mLastViewedByMeDate;
            boolean changed = !Objects.equals(title, mTitle) || !Objects.equals(mimeType, mMimeType)
                    || starred != mStarred || !Objects.equals(lastViewed, mLastViewedByMeDate);
            mTitle = title;
            mMimeType = mimeType;
            mStarred = starred;
            mLastViewedByMeDate = lastViewed;
            return changed;
        }
    }
}
