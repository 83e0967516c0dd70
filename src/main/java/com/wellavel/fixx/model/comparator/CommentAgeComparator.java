/*
 * Sorts comments newest first by their dateAdded: an earlier date compares as greater, so it sorts
 * later.
 */
package com.wellavel.fixx.model.comparator;

import com.wellavel.fixx.model.Comment;

import java.util.Comparator;
import java.util.Date;

public class CommentAgeComparator implements Comparator<Comment> {

    @Override
    public int compare(Comment source, Comment destination) {
        final Date sourceDate = source.getDateAdded();
        final Date destinationDate = destination.getDateAdded();
        // A null dateAdded on the source throws NullPointerException here.
        if (sourceDate.equals(destinationDate)) {
            return 0;
        } else if (sourceDate.before(destinationDate)) {
            return 1;
        } else if (sourceDate.after(destinationDate)) {
            return -1;
        } else {
            return 0;
        }
    }
}
