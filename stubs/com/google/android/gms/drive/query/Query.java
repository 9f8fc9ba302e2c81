/*
 * Stand-in for the Google Drive Android API (com.google.android.gms.drive.query.Query), which no registry serves. Part of a small
 * working in-memory Drive: see AccountDrive.
 */
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches the files that pass all of its filters.
 */
public class Query {
    private final List<Filter> mFilters;

    private Query(List<Filter> filters) {
        mFilters = filters;
    }

    public boolean matches(Metadata metadata) {
        for (Filter filter : mFilters) {
            if (!filter.matches(metadata)) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        private final List<Filter> mFilters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            mFilters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(new ArrayList<>(mFilters));
        }
    }
}
