/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.MetadataChangeSet), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive;

import java.util.Date;

/**
 * The metadata to change; a null field stays as it is.
 */
public class MetadataChangeSet {
    final String mTitle;
    final String mMimeType;
    final Boolean mStarred;
    final Date mLastViewedByMeDate;

    private MetadataChangeSet(Builder builder) {
        mTitle = builder.mTitle;
        mMimeType = builder.mMimeType;
        mStarred = builder.mStarred;
        mLastViewedByMeDate = builder.mLastViewedByMeDate;
    }

    public static class Builder {
        private String mTitle;
        private String mMimeType;
        private Boolean mStarred;
        private Date mLastViewedByMeDate;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            mMimeType = mimeType;
            return this;
        }

        public Builder setStarred(boolean starred) {
            mStarred = starred;
            return this;
        }

        public Builder setLastViewedByMeDate(Date date) {
            mLastViewedByMeDate = date;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(this);
        }
    }
}
