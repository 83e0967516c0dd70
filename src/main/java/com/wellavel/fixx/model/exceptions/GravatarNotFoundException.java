/*
 * Exception whose message always says that no gravatar exists for the specified user.
 */
package com.wellavel.fixx.model.exceptions;

public class GravatarNotFoundException extends Exception {
    public GravatarNotFoundException()
    {

    }

    public String getMessage() 
    {
        return "A gravatar does not exist for the specified user.";
    }
}
