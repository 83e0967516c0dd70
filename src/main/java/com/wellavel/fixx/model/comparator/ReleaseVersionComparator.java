/*
 * Sorts versions by release date, oldest first, with versions that have no release date placed
 * before all dated ones.
 */
package com.wellavel.fixx.model.comparator;

import com.wellavel.fixx.model.Version;

import java.util.Comparator;

/**
 * Compare project versions based only on their release date
 *
 */
public class ReleaseVersionComparator implements Comparator<Version> {

    @Override
    public int compare(Version source, Version destination) {
        // Example: a null release against a dated release returns -1, so the undated version sorts
        // first.
        if (source.getRelease() == null && destination.getRelease() != null) {
            return -1;
        } else if (source.getRelease() != null && destination.getRelease() == null) {
            return 1;
        } else if (source.getRelease() == null && destination.getRelease() == null) {
            return 0;
        } else if (source.getRelease().equals(destination.getRelease())) {
            return 0;
        } else if (source.getRelease().before(destination.getRelease())) {
            return -1;
        } else if (source.getRelease().after(destination.getRelease())) {
            return 1;
        } else {
            return 0;
        }
    }
}
