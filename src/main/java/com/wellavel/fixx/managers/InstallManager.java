package com.wellavel.fixx.managers;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;

/**
 * Runs the install steps using DAOs chosen through a DaoFactoryProxyImpl.
 */
public interface InstallManager {
	/**
	 * The DaoFactoryProxy will be used to manage the setting of the 
	 * desired DAO implementations
	 * @param daoFactoryProxyImpl
	 */
	void setDaoFactoryProxyImpl( DaoFactoryProxyImpl daoFactoryProxyImpl);
	/**
	 * Runs the install strategies; set the DaoFactoryProxyImpl first.
	 */
	void executeStrategies(  );
}
