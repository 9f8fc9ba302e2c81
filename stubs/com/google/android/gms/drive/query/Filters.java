/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.query.Filters), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.metadata.SearchableMetadataField;

import java.util.Objects;

public class Filters {
    /**
     * Matches the files whose field equals value exactly.
     */
    public static <T> Filter eq(SearchableMetadataField<T> field, T value) {
        return metadata -> Objects.equals(field.valueOf(metadata), value);
    }
}
