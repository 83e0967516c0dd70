/*
 * Mutable holder for the DAO factory proxy, request, session and current user that plugins use.
 * PluginAwareAction sets the user, session and request, and PluginManagerImpl sets the DAO before
 * it creates plugins. Plugins then read these values only through a PluginContextProxyImpl that
 * wraps this object.
 */
package com.wellavel.fixx.plugins;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;
import com.wellavel.fixx.model.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Holds the DAO factory proxy, request, session and current user that
 * are made available to plugins.</p>
 * 
 */
public class PluginContextImpl implements PluginContext,
		PluginContextProxy {

	/**
	 * These fields are package-private, so classes in this package can reach them directly as well
	 * as through the setters and getters.
	 */
	DaoFactoryProxyImpl daoFactoryProxyImpl;
	HttpServletRequest httpServletRequest;
	HttpSession httpSession;
	User currentUser;

	public PluginContextImpl() {

	}

	public void setDao(DaoFactoryProxyImpl daoFactoryProxyImpl) {
		this.daoFactoryProxyImpl = daoFactoryProxyImpl;
	}

	public DaoFactoryProxyImpl getDao() {
		return this.daoFactoryProxyImpl;
	}

	public void setCurrentUser(User c) {
		this.currentUser = c;
	}

	public void setRequest(HttpServletRequest r) {
		this.httpServletRequest = r;
	}

	public void setSession(HttpSession s) {
		this.httpSession = s;
	}

	public User getCurrentUser() {
		return this.currentUser;
	}

	public HttpServletRequest getRequest() {
		return this.httpServletRequest;
	}

	public HttpSession getSession() {
		return this.httpSession;
	}
}
