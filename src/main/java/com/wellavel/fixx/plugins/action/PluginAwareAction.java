package com.wellavel.fixx.plugins.action;

import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.plugins.PluginDefinition;
import com.wellavel.fixx.plugins.Plugin;
import com.wellavel.fixx.plugins.PluginContextImpl;
import com.wellavel.fixx.plugins.PluginManager;

import java.util.List;

import org.syvetra.webapp.action.BaseAction;

/**
 * <p>
 * Actions that are able to use plugins must extend this subclass of BaseAction
 * and implement the abstract method getPluginDefinitions(). The plugin manager
 * is supplied through setPluginManager().
 * </p>
 * 
 */
public abstract class PluginAwareAction extends BaseAction {
	/**
	 * It must be set through setPluginManager before getPluginInstances is called.
	 */
	PluginManager pluginManager;

	/**
	 * Always returns null; use getPluginInstances to get the loaded plugins.
	 */
	public List<Plugin> getPlugins() {
		return null;
	}

	public PluginAwareAction() {
		log.debug("Plugin Aware Action invoked \n");
	}

	public void setPluginManager(PluginManager pluginManager) {
		this.pluginManager = pluginManager;
	}

	@Override
	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * <p>
	 * Loads the plugin instances for this action. This requires the following
	 * steps.
	 * </p>
	 * 
	 * <ul>
	 * <li>Retrieve the PluginDefinitions.</li>
	 * <li>Build the context from the current user, session and request.</li>
	 * <li>Instantiate the plugins through the PluginManager and return the
	 * instances.</li>
	 * </ul>
	 * 
	 * @throws Exception
	 */
	public List<Plugin> getPluginInstances() throws Exception {
		List<PluginDefinition> pluginDefinitions = getPluginDefinitions();
		PluginContextImpl pluginContextImpl = new PluginContextImpl();
		// This needs an authenticated request; with no user principal, getName throws a
		// NullPointerException.
		User user = userManager.getUserByUsername(getRequest()
				.getUserPrincipal().getName());
		pluginContextImpl.setCurrentUser(user);
		pluginContextImpl.setSession(getSession());
		pluginContextImpl.setRequest(getRequest());

		try {
			return pluginManager.loadPluginInstances(
					pluginDefinitions, pluginContextImpl);
		} catch (Exception ex) {
			// The exception is rethrown unchanged.
			throw ex;
		}
	}

	/**
	 * Each action decides which plugins it shows; the order of the list is the render order.
	 */
	public abstract List<PluginDefinition> getPluginDefinitions();
}
