/*
 * Read-only view over a PluginContextImpl that exposes no setters to plugins. Each getter
 * delegates to the wrapped context when it is called, so values set on that context after this
 * wrapper is built are still seen.
 */
package com.wellavel.fixx.plugins;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;
import com.wellavel.fixx.model.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PluginContextProxyImpl implements PluginContextProxy {

	PluginContextImpl pluginContextImpl;

	public PluginContextProxyImpl(PluginContextImpl p) {
		this.pluginContextImpl = p;
	}

	public DaoFactoryProxyImpl getDao() {
		return pluginContextImpl.getDao();
	}

	public User getCurrentUser() {
		return pluginContextImpl.getCurrentUser();
	}

	public HttpServletRequest getRequest() {
		return pluginContextImpl.getRequest();
	}

	public HttpSession getSession() {
		return pluginContextImpl.getSession();
	}
}
