/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.events.ChangeEvent), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive.events;

import com.google.android.gms.drive.DriveId;

public class ChangeEvent {
    private final DriveId mDriveId;
    private final boolean mContentChanged;
    private final boolean mMetadataChanged;

    public ChangeEvent(DriveId driveId, boolean contentChanged, boolean metadataChanged) {
        mDriveId = driveId;
        mContentChanged = contentChanged;
        mMetadataChanged = metadataChanged;
    }

    public boolean hasContentChanged() {
        return mContentChanged;
    }

    public boolean hasMetadataChanged() {
        return mMetadataChanged;
    }

    @Override
    public String toString() {
        return "ChangeEvent [id=" + mDriveId + ", content=" + mContentChanged + ", metadata=" + mMetadataChanged + "]";
    }
}
