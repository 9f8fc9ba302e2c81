/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.DriveClient), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DriveClient {
    /**
     * The status of a sync request refused by the rate limit.
     */
    static final int SYNC_RATE_LIMIT_EXCEEDED = 1507;
    private final AccountDrive mDrive;

    DriveClient(AccountDrive drive) {
        mDrive = drive;
    }

    public Task<Void> requestSync() {
        if (mDrive.acceptSync()) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new ApiException(new Status(SYNC_RATE_LIMIT_EXCEEDED, "Sync request rate limit exceeded.")));
    }
}
