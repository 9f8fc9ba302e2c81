/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.Metadata), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import java.util.Date;

/**
 * What a file's metadata was when it was read.
 */
public class Metadata {
    private final DriveId mDriveId;
    private final String mTitle;
    private final Date mCreatedDate;

    Metadata(DriveId driveId, String title, Date createdDate) {
        mDriveId = driveId;
        mTitle = title;
        mCreatedDate = createdDate;
    }

    public DriveId getDriveId() {
        return mDriveId;
    }

    public String getTitle() {
        return mTitle;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }
}
