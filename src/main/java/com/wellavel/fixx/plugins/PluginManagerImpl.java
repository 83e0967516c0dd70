package com.wellavel.fixx.plugins;

import com.wellavel.fixx.factory.DaoFactoryProxyImpl;
import com.wellavel.fixx.model.plugins.PluginDefinition;
import com.wellavel.fixx.utils.FileClassLoader;
import com.wellavel.fixx.utils.MultiClassLoader;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * <p>
 * This plugin manager provides an interface to loading plugins.
 * </p>
 * 
 * <p>
 * Plugin classes and their FreeMARKER templates are loaded from the plugin
 * directory each time loadPluginInstances is called, and render() joins the
 * output of all loaded plugins.
 * </p>
 * 
 */
public class PluginManagerImpl implements PluginManager {

	MultiClassLoader loader = null;
	String pathToPlugins;
	private DaoFactoryProxyImpl daoFactoryProxyImpl;
	private List<Plugin> pluginsList = new ArrayList<Plugin>();

	public void setPathToPlugins(String adapterName) {
		this.pathToPlugins = adapterName;
	}

	// TODO: REFACTOR
	public List<Plugin> loadPluginInstances(
			List<PluginDefinition> pluginDefinitions,
			PluginContextImpl pluginContextImpl) throws Exception {

		// TODO fix harcoded path
		loader = new FileClassLoader("src/main/webapp/WEB-INF/lib/plugins/"
				+ pathToPlugins + "/");
		// This runs before any plugin is created, so each plugin sees the DAO through the shared
		// context.
		pluginContextImpl.setDao(daoFactoryProxyImpl);

		Configuration cfg = new Configuration();
		String className, template;
		PluginContextProxyImpl pluginContextProxyImpl = new PluginContextProxyImpl(
				pluginContextImpl);

		// Clear the existing plugin list.
		pluginsList.clear();

		// The templates come from the same directory the classes are loaded from, resolved against
		// the working directory.
		cfg.setDirectoryForTemplateLoading(new File(
				"src/main/webapp/WEB-INF/lib/plugins/" + pathToPlugins + "/"));
		cfg.setObjectWrapper(new DefaultObjectWrapper());

		Iterator<PluginDefinition> pluginIterator = pluginDefinitions
				.listIterator();

		while (pluginIterator.hasNext()) {
			PluginDefinition d = pluginIterator.next();
			className = d.getClassName();
			template = d.getTemplateName();
			PluginImpl p = null;
			// This runs outside the try, so a missing template throws out of the method and stops
			// the load partway through.
			Template temp = cfg.getTemplate(template);
			try {
				// The loaded class must extend PluginImpl or the cast fails; that failure is thrown
				// to the caller.
				p = (PluginImpl) loader.loadClass(className, true)
						.newInstance();
				p.setPluginContext(pluginContextProxyImpl);
				p.setFreemarkerTemplate(temp);
			} catch (Exception e) {
				throw e;
			}
			pluginsList.add(p);
		}

		// This returns the internal list; the next call clears and reuses the same list.
		return pluginsList;
	}

	public void setDaoFactoryProxyImpl(DaoFactoryProxyImpl daoFactoryProxyImpl) {
		this.daoFactoryProxyImpl = daoFactoryProxyImpl;
	}

	public String render() {
		ListIterator<Plugin> pluginIterator = pluginsList.listIterator();

		String output = "";

		while (pluginIterator.hasNext()) {
			PluginImpl plugin = (PluginImpl) pluginIterator.next();
			output += plugin.render();
		}

		return output;
	}
}
