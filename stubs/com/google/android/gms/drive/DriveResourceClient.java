/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.DriveResourceClient), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.events.ListenerToken;
import com.google.android.gms.drive.events.OnChangeListener;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DriveResourceClient {
    /**
     * The status of a call on a file that does not exist.
     */
    static final int RESOURCE_NOT_AVAILABLE = 1502;
    private final AccountDrive mDrive;

    DriveResourceClient(AccountDrive drive) {
        mDrive = drive;
    }

    private static <T> Task<T> notAvailable(DriveId driveId) {
        return Tasks.forException(new ApiException(new Status(RESOURCE_NOT_AVAILABLE, "No such file: " + driveId)));
    }

    public Task<DriveFolder> getAppFolder() {
        return Tasks.forResult(() -> mDrive.mAppFolderId);
    }

    public Task<DriveFolder> getRootFolder() {
        return Tasks.forResult(() -> mDrive.mRootFolderId);
    }

    public Task<MetadataBuffer> queryChildren(DriveFolder folder, Query query) {
        return Tasks.forResult(new MetadataBuffer(mDrive.children(folder.getDriveId(), query)));
    }

    public Task<DriveContents> createContents() {
        return Tasks.forResult(new DriveContents(null, new byte[0]));
    }

    public Task<DriveFile> createFile(DriveFolder folder, MetadataChangeSet changeSet, DriveContents contents) {
        return Tasks.forResult(mDrive.create(folder.getDriveId(), changeSet, contents.written()).asDriveFile());
    }

    /**
     * Contents opened write-only start empty.
     */
    public Task<DriveContents> openFile(DriveFile file, int mode) {
        byte[] bytes = mDrive.read(file.getDriveId());
        if (bytes == null) {
            return notAvailable(file.getDriveId());
        }
        return Tasks.forResult(new DriveContents(file.getDriveId(), mode == DriveFile.MODE_WRITE_ONLY ? new byte[0] : bytes));
    }

    /**
     * Unlike the Drive API, where committed contents can no longer be used, this stub leaves the
     * contents open after the commit. Their stream can still be read or written, and written()
     * still gives the same collected bytes.
     */
    public Task<Void> commitContents(DriveContents contents, MetadataChangeSet changeSet) {
        if (!mDrive.commit(contents.getDriveId(), contents.written(), changeSet)) {
            return notAvailable(contents.getDriveId());
        }
        return Tasks.forResult(null);
    }

    /**
     * The contents can no longer be read or written.
     */
    public Task<Void> discardContents(DriveContents contents) {
        contents.close();
        return Tasks.forResult(null);
    }

    public Task<ListenerToken> addChangeListener(DriveResource resource, OnChangeListener listener) {
        return Tasks.forResult(mDrive.addListener(resource.getDriveId(), listener));
    }

    public Task<Boolean> removeChangeListener(ListenerToken token) {
        return Tasks.forResult(mDrive.removeListener(token));
    }

    public Task<Void> delete(DriveResource resource) {
        if (!mDrive.delete(resource.getDriveId())) {
            return notAvailable(resource.getDriveId());
        }
        return Tasks.forResult(null);
    }
}
