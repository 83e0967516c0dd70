package com.wellavel.fixx.model.plugins;

/**
 * The definition of a plugin. This object defines the name of a plugin and
 * its associated template entry within the FreeMARKER configuration system
 * and is used by the PluginManager to load a plugin for use within the system.
 *
 */
public interface PluginDefinitionInterface {

	public Long getId();

	public String getClassName();

	public String getJarName();

	public String getTemplateName();

	public void setClassName(String className);

	public void setJarName(String jarName);

	public void setId(Long id);

	public void setTemplateName(String templateName);
}
