/*
 * Admin settings page backed by a properties file. Each action first finds the file path in the
 * message resource path.config.fixx, opens the file through the Spring web context and keeps a
 * PropertiesConfiguration in config. create writes each known setting from the request, or its
 * default when the field is blank, saves the file and reloads the application configuration.
 */
package com.wellavel.fixx.webapp.action.admin;

import java.io.File;
import java.io.IOException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SettingsAction extends BaseAction {

	/**
	 * Stays null when the file cannot be resolved or loaded; create checks for this before
	 * writing.
	 */
	PropertiesConfiguration config;

	private void loadConfigFile() {

		/* Loads the config file, creating it when missing */

		String configPath = getText("path.config.fixx");

		ApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(this.getRequest().getSession()
				.getServletContext());

		try {
			// Spring's getFile throws an IOException when the resource cannot be resolved as a
			// file. That lands in the outer catch and leaves config unset.
			File tmpFile = ctx.getResource(configPath).getFile();
			if (!tmpFile.exists()) {
				try {
					tmpFile.createNewFile();
				} catch (IOException e) {
					LOG.error("Cannot create file" + e.getMessage());
				}
			}
			try {
				config = new PropertiesConfiguration(tmpFile.getAbsolutePath());
				// The configuration rereads the file when it changes on disk, so edits made
				// outside this page are picked up.
				config.setReloadingStrategy(new FileChangedReloadingStrategy());
			} catch (ConfigurationException c1) {
				LOG.error("Cannot load configuration" + c1.getMessage());
			}

		} catch (IOException e1) {
			log.error("Problem getting resource" + e1.getMessage());
		}

	}

	public HttpHeaders index() {
		loadConfigFile();
		return new DefaultHttpHeaders("index").disableCaching();
	}

	public HttpHeaders create() {

		loadConfigFile();
		// No configuration could be opened, so nothing is written and the error is shown on the
		// index view.
		if (config == null) {
			addActionError(getText("errors.config"));
			return new DefaultHttpHeaders("index").disableCaching();
		}

		setProperty("fixx.config.name", "fixx");
		setProperty("fixx.config.public", false);
		setProperty("fixx.config.baseurl", getApplicationUrl());
		setProperty("fixx.config.disabledashboardcharts", false);
		setProperty("fixx.config.twitter_id", "");
		setProperty("fixx.config.twitter_password", "");

		/* Read Mail config */
		setProperty("fixx.mail.host", "localhost");
		setProperty("fixx.mail.port", "25");
		setProperty("fixx.mail.username", "");
		setProperty("fixx.mail.password", "");
		setProperty("fixx.mail.from", "fixx@localhost");

		try {
			config.save();
			fixxConfig = null; // clear the cached config
			loadFixxConfig();
		} catch (ConfigurationException e) {
			LOG.error(e.getMessage());
			addActionError(getText("errors.config"));
		}

		return new DefaultHttpHeaders("index").disableCaching();
	}

	/**
	 * A non-empty request value wins; otherwise the default is written. A blank field therefore
	 * resets its setting: an empty fixx.mail.port becomes "25" and an empty password becomes "".
	 */
	private void setProperty(String property, Object defaultValue) {
		if (this.getRequest().getParameter(property) != null && this.getRequest().getParameter(property).length() > 0) {
			config.setProperty(property, this.getRequest().getParameter(property));
		} else {
			config.setProperty(property, defaultValue);
		}
	}

	public PropertiesConfiguration getConfig() {
		return config;
	}
}
