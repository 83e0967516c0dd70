package com.wellavel.fixx.plugins;

import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * A stub abstract implementation of a plugin. This defines getters for the name
 * and description of the plugin, its author and associated values.
 * </p>
 * 
 */
public abstract class PluginImpl implements Plugin {

	PluginContextProxyImpl pluginContextProxyImpl;
	/**
	 * The map is created once per instance and never cleared, so entries from an earlier render
	 * stay in it.
	 */
	Map<Object, Object> result = new HashMap<Object, Object>();
	Template template;
	protected String name;
	protected String author;
	protected String description;

	public void setPluginContext(PluginContextProxyImpl p) {
		this.pluginContextProxyImpl = p;
	}

	public void setFreemarkerTemplate(Template t) {
		this.template = t;
	}

	/**
	 * The raw Map type satisfies the Plugin signature that takes Map<?, ?>.
	 */
	public abstract void prepareData(Map theResult,
			PluginContextProxyImpl pluginContext);

	/**
	 * Any exception from prepareData or processing the template becomes an HTML error fragment, so
	 * one failing plugin does not stop the others from rendering.
	 */
	public String render() {

		try {
			prepareData(result, pluginContextProxyImpl);
			return renderTemplate();
		} catch (Exception e) {
			return renderPluginInformationOnException(e);
		}
	}

	private String renderPluginInformationOnException(Exception e) {
		String output = "";
		output += "<b>Failiure in plugin</b><br/>";
		// The exception message is inserted without escaping, and a null message shows as the text
		// "null".
		output += "<p>" + e.getMessage() + "</p>";
		return output;
	}

	/**
	 * <p>
	 * Renders the data provided in the result object to the FreeMARKER template
	 * and returns a string containing the content of the plugin.
	 * </p>
	 */
	private String renderTemplate() {
		Writer out = new StringWriter();
		try {
			// The whole result map, including entries left by earlier renders, is the data model.
			template.process(result, out);
		} catch (IOException ex) {
			ex.printStackTrace();
			return renderPluginInformationOnException(ex);
		} catch (TemplateException ex) {
			ex.printStackTrace();
			return renderPluginInformationOnException(ex);
		}
		return out.toString();
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}
}
