/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.DriveFolder), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

public interface DriveFolder extends DriveResource {
}
