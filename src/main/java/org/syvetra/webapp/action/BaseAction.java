package org.syvetra.webapp.action;

import com.wellavel.fixx.licensetool.FixxLicense;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.utils.LicenseUtils;
import com.opensymphony.xwork2.ActionSupport;

import de.schlichtherle.license.LicenseManager;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.service.RoleManager;
import org.syvetra.webapp.util.RequestUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.anonymous.AnonymousAuthenticationToken;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Base class of the REST actions: request access, the current user, messages
 * kept across redirects, the fixx.config settings, licence checks and mail.
 */
public class BaseAction extends ActionSupport {

    private static final long serialVersionUID = 3525445612504421307L;

    /** Session attribute holding the success messages. */
    public static final String MESSAGES_KEY = "messages";

    /** Session attribute holding the alert (warning) messages. */
    public static final String ALERTS_KEY = "alertMessages";

    /** Response header set by setErrorHeader(). */
    public static final String ERROR_HEADER = "X-Fixx-Error";

    /** Folder of the mail templates on the classpath. */
    private static final String MAIL_TEMPLATES = "/mail";

    /**
     * Log instance for the subclasses.
     */
    protected final transient Log log = LogFactory.getLog(getClass());

    /**
     * Cached fixx.config; set to null to force a reload.
     */
    protected static PropertiesConfiguration fixxConfig = null;

    private static Configuration mailTemplates = null;

    protected transient UserManager userManager;

    protected transient RoleManager roleManager;

    @Autowired(required = false)
    private transient LicenseUtils licenseUtils;

    private String currentController;

    /* Per request caches (an action instance serves one request). */
    private transient User currentUser;
    private Boolean licenseExists;
    private List<String> shownMessages;
    private List<String> shownAlerts;

    // ------------------------------------------------------------------ REST defaults

    public HttpHeaders index() {
        return new DefaultHttpHeaders("index").disableCaching();
    }

    public HttpHeaders show() {
        return new DefaultHttpHeaders("show").disableCaching();
    }

    public HttpHeaders edit() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public HttpHeaders editNew() {
        return new DefaultHttpHeaders("editNew").disableCaching();
    }

    public HttpHeaders create() {
        return new DefaultHttpHeaders("create").disableCaching();
    }

    public HttpHeaders update() throws Exception {
        return new DefaultHttpHeaders("update").disableCaching();
    }

    // ------------------------------------------------------------------ servlet objects

    protected HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    protected HttpServletResponse getResponse() {
        return ServletActionContext.getResponse();
    }

    protected HttpSession getSession() {
        return getRequest().getSession();
    }

    // ------------------------------------------------------------------ current user

    /**
     * @return the logged in user, or null when anonymous
     */
    public User getCurrentUser() {
        return getCurrentUser(userManager);
    }

    /**
     * Looks the logged in user up with the given manager.
     *
     * @return the user, or null when anonymous or unknown
     */
    public User getCurrentUser(UserManager manager) {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        if (auth == null || auth instanceof AnonymousAuthenticationToken || manager == null) {
            return null;
        }
        String username = auth.getName();
        if (username == null) {
            return null;
        }
        if (currentUser != null && username.equals(currentUser.getUsername())) {
            return currentUser;
        }
        try {
            currentUser = manager.getUserByUsername(username);
        } catch (UsernameNotFoundException e) {
            currentUser = null;
        }
        return currentUser;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public void setUserManager(UserManager userManager) {
        this.userManager = userManager;
    }

    public void setRoleManager(RoleManager roleManager) {
        this.roleManager = roleManager;
    }

    // ------------------------------------------------------------------ messages

    /**
     * Adds a success message; kept in the session so it survives a redirect.
     */
    public void saveMessage(String message) {
        storeMessage(MESSAGES_KEY, message);
    }

    /**
     * Adds an alert (warning) message; kept in the session like saveMessage.
     */
    public void addAlertMessage(String message) {
        storeMessage(ALERTS_KEY, message);
    }

    /**
     * @return the pending success messages; they are removed from the session on the first call
     */
    public List<String> getMessages() {
        if (shownMessages == null) {
            shownMessages = takeMessages(MESSAGES_KEY);
        }
        return shownMessages;
    }

    /**
     * @return the pending alert messages; they are removed from the session on the first call
     */
    public List<String> getAlertMessages() {
        if (shownAlerts == null) {
            shownAlerts = takeMessages(ALERTS_KEY);
        }
        return shownAlerts;
    }

    @SuppressWarnings("unchecked")
    private void storeMessage(String key, String message) {
        List<String> shown = MESSAGES_KEY.equals(key) ? shownMessages : shownAlerts;
        if (shown != null) {
            // the view of this request already took the list
            shown.add(message);
            return;
        }
        HttpSession session = getSession();
        List<String> list = (List<String>) session.getAttribute(key);
        if (list == null) {
            list = new ArrayList<String>();
        }
        list.add(message);
        session.setAttribute(key, list);
    }

    @SuppressWarnings("unchecked")
    private List<String> takeMessages(String key) {
        HttpSession session = getRequest().getSession(false);
        List<String> list = null;
        if (session != null) {
            list = (List<String>) session.getAttribute(key);
            session.removeAttribute(key);
        }
        return list != null ? list : new ArrayList<String>();
    }

    /**
     * Marks the response as failed (header X-Fixx-Error) when the action has errors,
     * so that AJAX forms can tell a failed submit from a successful one.
     */
    public void setErrorHeader() {
        if (hasErrors() && getResponse() != null) {
            getResponse().setHeader(ERROR_HEADER, "true");
        }
    }

    // ------------------------------------------------------------------ menu highlighting

    public String getCurrentController() {
        return currentController;
    }

    public void setCurrentController(String currentController) {
        this.currentController = currentController;
    }

    // ------------------------------------------------------------------ fixx.config

    /**
     * Loads fixx.config (path from the bundle key path.config.fixx) into the
     * static cache, unless it is cached already. Before setup the file does
     * not exist and nothing is cached.
     */
    public void loadFixxConfig() {
        synchronized (BaseAction.class) {
            if (fixxConfig != null) {
                return;
            }
            try {
                Locale locale = LocaleContextHolder.getLocale();
                String configPath = ResourceBundle.getBundle("ApplicationResources", locale).getString(
                        "path.config.fixx");
                ApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(ServletActionContext
                        .getServletContext());
                File configFile = ctx.getResource(configPath).getFile();
                if (!configFile.exists()) {
                    return;
                }
                PropertiesConfiguration config = new PropertiesConfiguration(configFile);
                config.setReloadingStrategy(new FileChangedReloadingStrategy());
                fixxConfig = config;
            } catch (IOException e) {
                log.error("Cannot find fixx.config: " + e.getMessage());
            } catch (ConfigurationException e) {
                log.error("Cannot load fixx.config: " + e.getMessage());
            } catch (RuntimeException e) {
                log.error("Cannot load fixx.config: " + e.getMessage());
            }
        }
    }

    /**
     * @return a fixx.config setting, or the default when unset or before setup
     */
    protected String getConfigString(String key, String defaultValue) {
        loadFixxConfig();
        PropertiesConfiguration config = fixxConfig;
        if (config == null) {
            return defaultValue;
        }
        String value = config.getString(key);
        return (value == null || value.length() == 0) ? defaultValue : value;
    }

    private boolean getConfigBoolean(String key) {
        String value = getConfigString(key, "false").trim();
        return "true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value);
    }

    /**
     * @return true when the installation is public (fixx.config.public)
     */
    public boolean isPublicMode() {
        return getConfigBoolean("fixx.config.public");
    }

    /**
     * @return true when the dashboard charts are switched off (fixx.config.disabledashboardcharts)
     */
    public boolean isChartsDisabled() {
        return getConfigBoolean("fixx.config.disabledashboardcharts");
    }

    /**
     * @return the configured base URL (fixx.config.baseurl), else the URL of this request
     */
    public String getApplicationUrl() {
        String url = getConfigString("fixx.config.baseurl", null);
        if (url == null && getRequest() != null) {
            url = RequestUtil.getAppURL(getRequest());
        }
        return url;
    }

    // ------------------------------------------------------------------ licence

    /**
     * @return true when an installed licence verifies and its server key and
     *         version match this installation
     */
    public boolean isLicenseExists() {
        if (licenseExists == null) {
            licenseExists = Boolean.valueOf(verifyLicense());
        }
        return licenseExists.booleanValue();
    }

    /**
     * @return true with a licence, or without one while the installation has a single user
     */
    public boolean isValidLicense() {
        if (isLicenseExists()) {
            return true;
        }
        return userManager != null && !userManager.isMoreThanOneUser();
    }

    private boolean verifyLicense() {
        File licenseFile = new File(getText("path.config.license") + System.getProperty("file.separator")
                + "license.bin");
        if (!licenseFile.exists()) {
            return false;
        }
        LicenseUtils utils = getLicenseUtils();
        if (utils == null) {
            log.error("No licenseUtils bean");
            return false;
        }
        try {
            LicenseManager lm = new LicenseManager(utils.getLicenseParam());
            FixxLicense license = (FixxLicense) lm.verify();
            return license != null && license.getServerKey() != null
                    && license.getServerKey().equals(utils.getServerKey()) && license.getVersion() != null
                    && license.getVersion().equals(utils.getVersion());
        } catch (Exception e) {
            log.debug("Licence does not verify: " + e.getMessage());
            return false;
        }
    }

    private LicenseUtils getLicenseUtils() {
        if (licenseUtils == null) {
            try {
                ApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(ServletActionContext
                        .getServletContext());
                if (ctx != null) {
                    licenseUtils = ctx.getBean(LicenseUtils.class);
                }
            } catch (RuntimeException e) {
                log.error(e.getMessage());
            }
        }
        return licenseUtils;
    }

    // ------------------------------------------------------------------ mail

    /**
     * Mails the user about an event, using the template mail/&lt;event&gt;.ftl
     * (first line = subject). The args are the template model, with "to" (the
     * recipient), "appUrl" and "appName" added. Failures are logged only.
     */
    public void sendNotification(User to, Map<String, Object> args, AuditableEvent event) {
        if (to == null || to.getEmail() == null || to.getEmail().length() == 0 || event == null) {
            return;
        }
        try {
            Map<String, Object> model = new HashMap<String, Object>();
            if (args != null) {
                model.putAll(args);
            }
            model.put("to", to);
            model.put("appUrl", getApplicationUrl());
            model.put("appName", getConfigString("fixx.config.name", "fixx"));

            StringWriter out = new StringWriter();
            Template template = getMailTemplates().getTemplate(event.name().toLowerCase(Locale.ENGLISH) + ".ftl");
            template.process(model, out);

            String text = out.toString();
            int eol = text.indexOf('\n');
            String subject = (eol < 0 ? text : text.substring(0, eol)).trim();
            String body = eol < 0 ? "" : text.substring(eol + 1);

            sendMail(to.getEmail(), subject, body);
        } catch (Exception e) {
            log.error("Cannot send " + event + " mail to " + to.getEmail() + ": " + e.getMessage());
        }
    }

    /**
     * Sends the TEST_EMAIL mail to the current user.
     */
    public void sendTestNotification() {
        User user = getCurrentUser();
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("model", user);
        args.put("date", new Date());
        sendNotification(user, args, AuditableEvent.TEST_EMAIL);
    }

    private static synchronized Configuration getMailTemplates() {
        if (mailTemplates == null) {
            Configuration cfg = new Configuration();
            cfg.setClassForTemplateLoading(BaseAction.class, MAIL_TEMPLATES);
            cfg.setDefaultEncoding("UTF-8");
            mailTemplates = cfg;
        }
        return mailTemplates;
    }

    /**
     * Sends a plain text mail with the fixx.mail.* settings.
     */
    private void sendMail(String to, String subject, String body) throws Exception {
        final String username = getConfigString("fixx.mail.username", "");
        final String password = getConfigString("fixx.mail.password", "");

        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", getConfigString("fixx.mail.host", "localhost"));
        props.put("mail.smtp.port", getConfigString("fixx.mail.port", "25"));
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");

        Authenticator authenticator = null;
        if (username.length() > 0) {
            props.put("mail.smtp.auth", "true");
            authenticator = new Authenticator() {
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(username, password);
                }
            };
        }

        Session session = Session.getInstance(props, authenticator);
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(getConfigString("fixx.mail.from", "fixx@localhost")));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        message.setSentDate(new Date());
        Transport.send(message);
    }
}
