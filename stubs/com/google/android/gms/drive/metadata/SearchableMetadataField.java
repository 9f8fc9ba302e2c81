/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.metadata.SearchableMetadataField), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive.metadata;

import com.google.android.gms.drive.Metadata;

/**
 * A metadata field that a query can filter on: valueOf reads it from a file's metadata.
 */
public interface SearchableMetadataField<T> {
    T valueOf(Metadata metadata);
}
