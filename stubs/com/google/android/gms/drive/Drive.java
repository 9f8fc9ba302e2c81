/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.Drive), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Clients of the signed-in account's Drive.
 */
public class Drive {
    public static DriveClient getDriveClient(Activity activity, GoogleSignInAccount account) {
        return new DriveClient(AccountDrive.of(account.getEmail()));
    }

    public static DriveResourceClient getDriveResourceClient(Activity activity, GoogleSignInAccount account) {
        return new DriveResourceClient(AccountDrive.of(account.getEmail()));
    }
}
