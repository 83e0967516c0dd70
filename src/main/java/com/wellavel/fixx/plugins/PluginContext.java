package com.wellavel.fixx.plugins;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;
import com.wellavel.fixx.model.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * The setter side of the plugin context. Plugins themselves only see the
 * context through PluginContextProxy.
 * </p>
 * 
 * <p>
 * The context is populated with the HttpRequest, HttpSession and associated
 * User object, and the PluginManager sets the DAO factory proxy before the
 * plugins are instantiated.
 * </p>
 * 
 */
public interface PluginContext {

	/**
	 * The DAO factory is set by PluginManagerImpl.loadPluginInstances, not by the action that
	 * builds the context.
	 */
	public void setDao(DaoFactoryProxyImpl d);

	public void setCurrentUser(User c);

	public void setRequest(HttpServletRequest r);

	public void setSession(HttpSession s);
}
