package com.wellavel.fixx.managers;

/**
 * Generic Manager that has basic DAO methods.
 * 
 * 
 * 
 */
public interface GenericManager<T> {
	/**
	 * Returns the single managed entity; no id is taken.
	 */
	T get();

	
	/**
	 * Stores the given entity as the single managed one.
	 */
	void save(T entity);

	/**
	 * Removes the single managed entity.
	 */
	void remove();

}
