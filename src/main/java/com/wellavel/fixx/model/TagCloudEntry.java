package com.wellavel.fixx.model;

import java.io.Serializable;

/**
 * One tag of the tag cloud: the tag, the number of issues carrying it, and the number of tags in
 * the system. Not persisted.
 */
public class TagCloudEntry implements Serializable {

    private static final long serialVersionUID = -1525233468512316367L;

    private final Tag tag;
    private final int issueCount;
    private final int totalTagCount;

    public TagCloudEntry(Tag tag, int issueCount, int totalTagCount) {
        this.tag = tag;
        this.issueCount = issueCount;
        this.totalTagCount = totalTagCount;
    }

    public Tag getTag() {
        return tag;
    }

    /** The tag's label, for the view. */
    public String getLabel() {
        return tag != null ? tag.getLabel() : null;
    }

    /** Number of issues carrying the tag. */
    public int getIssueCount() {
        return issueCount;
    }

    /** Number of tags in the system. */
    public int getTotalTagCount() {
        return totalTagCount;
    }

    /** issueCount as a percentage of totalTagCount (0 when there are no tags), for sizing. */
    public int getPercentage() {
        if (totalTagCount <= 0) {
            return 0;
        }
        return issueCount * 100 / totalTagCount;
    }

    @Override
    public String toString() {
        return getLabel() + " (" + issueCount + ")";
    }
}
