/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.query.Filter), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

public interface Filter {
    boolean matches(Metadata metadata);
}
