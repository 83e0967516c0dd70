package com.wellavel.fixx.model.enums;

/**
 * Field for issue list filtering
 *
 */
public enum IssueFilterStatusField {
    /**
     * Names are mixed case, so valueOf needs exactly matching text such as "Open".
     */
    Open,
    Resolved,
    Closed,
    All
}
