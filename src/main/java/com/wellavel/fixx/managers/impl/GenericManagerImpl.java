package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.GenericFileDao;
import com.wellavel.fixx.managers.GenericFileBasedManager;

/**
 * File-backed manager for a single object of type T; unlike the other managers here it does not
 * use the syvetra base class.
 */
public class GenericManagerImpl<T> implements GenericFileBasedManager<T>
{
    protected GenericFileDao genericFileDao;


    public GenericManagerImpl(GenericFileDao genericFileDao)
    {
        this.genericFileDao = genericFileDao;
    }

    /**
     * Unchecked cast: if the file holds an object that is not a T, the error only shows up where
     * the caller uses the result.
     */
    public T get() throws Exception
    {
        return (T)genericFileDao.get();
    }

    public void save( T object ) throws Exception
    {
        genericFileDao.save( object );
    }

	/**
	 * Sets the file the DAO reads and writes, which must happen before get or save is called.
	 */
	public void setPathToFile( String pathToFile ) throws Exception
	{
		genericFileDao.setPathToFile( pathToFile );
	}

}
