package org.syvetra.service;

/**
 * Thrown when a user is saved under a username or e-mail address that another user has.
 */
public class UserExistsException extends Exception {
    private static final long serialVersionUID = 4050482305178810162L;

    public UserExistsException(String message) {
        super(message);
    }
}
