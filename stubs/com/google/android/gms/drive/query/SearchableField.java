/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.query.SearchableField), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.metadata.SearchableMetadataField;

public class SearchableField {
    public static final SearchableMetadataField<String> TITLE = Metadata::getTitle;
}
