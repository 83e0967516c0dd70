package com.wellavel.fixx.webapp.interceptor;

import java.io.File;
import java.util.ResourceBundle;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.ResourceLoader;
import org.springframework.security.Authentication;
import org.springframework.security.ConfigAttribute;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.SecurityConfig;
import org.springframework.security.vote.AccessDecisionVoter;

/**
 * Grants the pages marked PUBLIC_MODE in applicationContext-security.xml to everybody, a visitor
 * without an account too, while the installation is public: fixx.config.public, the setting
 * BaseAction.isPublicMode() reads, read from fixx.config as each request comes, so a change in
 * the settings counts at once.
 */
public class PublicModeVoter implements AccessDecisionVoter, ResourceLoaderAware {

    private static final ConfigAttribute PUBLIC_MODE = new SecurityConfig("PUBLIC_MODE");

    private ResourceLoader resourceLoader;

    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    public boolean supports(ConfigAttribute attribute) {
        return PUBLIC_MODE.equals(attribute);
    }

    @SuppressWarnings("rawtypes")
    public boolean supports(Class clazz) {
        return true;
    }

    public int vote(Authentication authentication, Object object, ConfigAttributeDefinition config) {
        return config.contains(PUBLIC_MODE) && isPublicMode() ? ACCESS_GRANTED : ACCESS_ABSTAIN;
    }

    private boolean isPublicMode() {
        try {
            File file = resourceLoader.getResource(
                    ResourceBundle.getBundle("ApplicationResources").getString("path.config.fixx")).getFile();
            return file.exists() && new PropertiesConfiguration(file).getBoolean("fixx.config.public", false);
        } catch (Exception e) {
            return false;
        }
    }
}
