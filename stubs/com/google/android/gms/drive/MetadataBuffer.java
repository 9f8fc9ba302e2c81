/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.MetadataBuffer), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetadataBuffer implements Iterable<Metadata> {
    private List<Metadata> mMetadata;

    MetadataBuffer(List<Metadata> metadata) {
        mMetadata = metadata;
    }

    public int getCount() {
        return mMetadata.size();
    }

    @Override
    public Iterator<Metadata> iterator() {
        return mMetadata.iterator();
    }

    /**
     * Empties the buffer.
     */
    public void release() {
        mMetadata = new ArrayList<>();
    }
}
