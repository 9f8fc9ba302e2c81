/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.DriveContents), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Contents opened for reading hold the file's bytes as they were at the open; contents opened for
 * writing, or made by createContents, collect what is written until the commit.
 */
public class DriveContents {
    private final DriveId mDriveId;
    private final byte[] mBytes;
    private final ByteArrayOutputStream mWritten = new ByteArrayOutputStream();
    private boolean mClosed;

    DriveContents(DriveId driveId, byte[] bytes) {
        mDriveId = driveId;
        mBytes = bytes;
    }

    /**
     * Null for contents not yet in a file.
     */
    public DriveId getDriveId() {
        return mDriveId;
    }

    public InputStream getInputStream() {
        checkOpen();
        return new ByteArrayInputStream(mBytes);
    }

    public OutputStream getOutputStream() {
        checkOpen();
        return mWritten;
    }

    void close() {
        mClosed = true;
    }

    private void checkOpen() {
        if (mClosed) {
            throw new IllegalStateException("DriveContents already closed");
        }
    }

    byte[] written() {
        return mWritten.toByteArray();
    }
}
