package com.wellavel.fixx.model.enums;

/**
 * Enum that represents a concept within the application that has an auditable history.
 *
 */
public enum AuditableObject {
    /**
     * Declaration order sets each ordinal; appending new objects keeps existing ordinals
     * unchanged.
     */
    ATTACHMENT,
    COMMENT,
    ISSUE,
    PRIORITY,
    ISSUETYPE,
    PROFILE,
    PROJECT,
    ROLE,
    RESOLUTION,
    SUBPROJECT,
    USER,
    VERSION
}
