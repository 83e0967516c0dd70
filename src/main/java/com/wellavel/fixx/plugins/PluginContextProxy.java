package com.wellavel.fixx.plugins;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;
import com.wellavel.fixx.model.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * The public interface for the PluginContext that is exposed to plugins for
 * access to information and the underlying architecture.
 * </p>
 * 
 * 
 */
public interface PluginContextProxy {

	public DaoFactoryProxyImpl getDao();

	public User getCurrentUser();

	public HttpServletRequest getRequest();

	public HttpSession getSession();
}
