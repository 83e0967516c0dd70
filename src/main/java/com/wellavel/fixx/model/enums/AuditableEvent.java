/*
 * Lists the kinds of actions that can be recorded as audit events, covering issue, comment,
 * attachment, time and user account events and a test email.
 */
package com.wellavel.fixx.model.enums;

/**
 * Enum that represents a specific auditable event.
 *
 */
public enum AuditableEvent {
    ISSUE_CREATED,
    ISSUE_MODIFIED,
    ISSUE_DELETED,
    ISSUE_CLOSED,
    ISSUE_RESOLVED,
    ISSUE_UNRESOLVED,
    ISSUE_REOPENED,
    ISSUE_ASSIGNED,
    COMMENT_CREATED,
    COMMENT_MODIFIED,
    ATTACHMENT_CREATED,
    TIME_CREATED,
    PASSWORD_RESET_REQUEST,
    PASSWORD_RESET_SUCCESS,
    USER_CREATED,
    USER_CREATED_SIGNUP,
    TEST_EMAIL

}
