package com.wellavel.fixx.managers;

/**
 * Generic interface that all services should implement for basic methods.
 * 
 * 
 * 
 */
public interface GenericFileBasedManager<T> {
	/**
	 * Loads the single entity from the file set by setPathToFile.
	 */
	T get() throws Exception ;

	
	/**
	 * Writes the entity back to the configured file.
	 */
	void save(T entity) throws Exception ;

	/**
	 * Sets the file used by get and save, so call it before either.
	 */
	void setPathToFile(String path) throws Exception ;

}
