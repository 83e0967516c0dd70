/*
 * Contract for building plugin instances from definitions and a context, then rendering them.
 * loadPluginInstances reads the DAO proxy and the plugin path, so both setters should be called
 * first.
 */
package com.wellavel.fixx.plugins;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;
import com.wellavel.fixx.model.plugins.PluginDefinition;

import java.util.List;

/**
 * Interface for the plugin manager.
 *
 */
public interface PluginManager {
	void setDaoFactoryProxyImpl(DaoFactoryProxyImpl daoFactoryProxyImpl);
	void setPathToPlugins(String adapterName);
	List<Plugin> loadPluginInstances(List<PluginDefinition> pluginDefinitions, PluginContextImpl pluginContextImpl) throws Exception;
	String render();
}
