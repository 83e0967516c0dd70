package com.wellavel.fixx.plugins;

import freemarker.template.Template;

import java.util.Map;

/**
 * <p>The plugin model for FIXX GUI plugins. This interface defines the
 * minimum number of public methods that a plugin developer must implement
 * to successfully have their plugin rendered by the PluginManager object.</p>
 * 
 * <p>Plugin objects are created each time the PluginManager loads the plugin
 * instances. Plugins are given a context object through which they can
 * access the HttpRequest and HttpSession associated with the end user, the
 * current User, and the DAO objects.</p>
 * 
 */
public interface Plugin {

	/**
	 * The manager passes one shared context proxy to every plugin it loads in a single call.
	 */
	public void setPluginContext(PluginContextProxyImpl pluginContext);

	public void setFreemarkerTemplate(Template t);

	/**
	 * PluginImpl.render calls this just before it processes the template, so values put into the
	 * map here become the template's data model.
	 */
	public void prepareData(Map<?, ?> theResult, PluginContextProxyImpl context);

	/**
	 * Returns HTML; implementations in this package return an error fragment instead of throwing.
	 */
	public String render();
}
