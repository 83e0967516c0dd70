/*
 * Declares file storage for a type U: save, get and setting a path.
 */
package com.wellavel.fixx.dao;

public interface GenericFileDao<U> {
    public U save(U file) throws Exception;

    public U get() throws Exception;

    public void setPathToFile(String pathToFile);
}
