/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.DriveId), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

/**
 * Names one file or folder; equal when the names are.
 */
public class DriveId {
    private final String mResourceId;

    DriveId(String resourceId) {
        mResourceId = resourceId;
    }

    public DriveFile asDriveFile() {
        return () -> this;
    }

    public DriveResource asDriveResource() {
        return () -> this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriveId && ((DriveId) other).mResourceId.equals(mResourceId);
    }

    @Override
    public int hashCode() {
        return mResourceId.hashCode();
    }

    @Override
    public String toString() {
        return "DriveId:" + mResourceId;
    }
}
