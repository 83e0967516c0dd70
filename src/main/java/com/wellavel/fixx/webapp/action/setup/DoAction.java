/*
 * Drives a one-time setup wizard, and each entry point first checks that the configuration file
 * named by path.config.fixx does not yet exist, which also loads that file into configFile and
 * fixxConfig for later steps. create stores an uploaded license, validates the admin email and,
 * unless singleUser is set, verifies the license against the local server key and version. It then
 * writes request-supplied or default settings to the configuration and uses DdlUtils on the Spring
 * "dataSource" bean to recreate the schema, load seed data and insert an administrator with a role
 * link. Errors add messages and return "index", and success returns "complete".
 */
package com.wellavel.fixx.webapp.action.setup;

import com.wellavel.fixx.licensetool.FixxLicense;
import com.wellavel.fixx.utils.FileUploadUtils;
import com.wellavel.fixx.utils.LicenseUtils;
import com.opensymphony.xwork2.ActionSupport;

import de.schlichtherle.license.LicenseManager;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.validator.EmailValidator;
import org.apache.ddlutils.DdlUtilsException;
import org.apache.ddlutils.Platform;
import org.apache.ddlutils.PlatformFactory;
import org.apache.ddlutils.io.DataReader;
import org.apache.ddlutils.io.DatabaseDataIO;
import org.apache.ddlutils.io.DatabaseIO;
import org.apache.ddlutils.model.Database;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.util.StringUtil;
import org.syvetra.webapp.util.RequestUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Rest Action controller for Setup.
 */
@Results( { @Result(name = "success", value = "do", type = ServletActionRedirectResult.class),
        @Result(name = "editNew-error", value = "do", type = ServletActionRedirectResult.class),
        @Result(name = "editNew", value = "do", type = ServletActionRedirectResult.class),
        @Result(name = "input", value = "do", type = ServletActionRedirectResult.class) })
public class DoAction extends ActionSupport {
    /**
     * Private log instance.
     */
    protected final transient Log log = LogFactory.getLog(getClass());

    /**
     * String containing Indentity Fix query for HSQLDB.
     */
    private String HSQLDB_IDENTITY_FIX = "ALTER TABLE area ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE attachment ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE changelog ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE comment ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE filter ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE issue ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE priority ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE project ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE resolution ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE role ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE tag ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE timelog ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE type ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE fixxuser ALTER COLUMN id RESTART WITH 1;"
            + "ALTER TABLE version ALTER COLUMN id RESTART WITH 1;";

    /**
     * Reference to the fixx.config.
     */
    private PropertiesConfiguration fixxConfig = null;

    // Resolved by loadFixxConfig. Its existence is what marks setup as done, and create creates it
    // before saving settings.
    private File configFile = null;

    // Struts upload fields: the uploaded file plus its file name and content type, filled in by
    // the upload convention of matching name suffixes. create only uses the file itself.
    private File license = null;
    private String licenseFileName = null;
    private String licenseContentType = null;

    // Supplies the license parameters, server key and version that create checks an installed
    // license against, and backs getServerKey.
    @Autowired
    private LicenseUtils licenseUtils;
    // Holds the license returned by verification in create. It stays null in single-user mode or
    // when verification throws.
    FixxLicense fixxLicense = null;

    /**
     * Single User flag.
     */
    private boolean singleUser = false;

    /**
     * @return boolean single user flag.
     */
    public boolean isSingleUser() {
        // When true, create skips the license file and verification checks entirely.
        return singleUser;
    }

    /**
     * @param value
     *            sets single user flag
     */
    public void setSingleUser(boolean value) {
        this.singleUser = value;
    }

    /**
     * @return String license filename 
     */
    public String getLicenseFileName() {
        return licenseFileName;
    }
    /**
     * @param name String name of the licence file
     */
    public void setLicenseFileName(String name) {
        this.licenseFileName = name;
    }
    
    public String getLicenseContentType() {
        return licenseContentType;
    }
    public void setLicenseContentType(String type) {
        this.licenseContentType = type;
    }
    public File getLicense() {
        return license;
    }
    /**
     * @param license File object containing license.bin
     */
    public void setLicense(File license) {
        this.license = license;
    }

    /**
     * Put up the new Setup page.
     * 
     * @return reference to the setup page
     */
    public HttpHeaders index() {
        // loadFixxConfig runs inside this check, so every call re-reads the config path. An
        // existing config file sends the user to "redirect".
        if (!isSetupAllowed()) {
            return new DefaultHttpHeaders("redirect").disableCaching();
        }
        return new DefaultHttpHeaders("index").disableCaching();
    }

    /**
     * @return HttpServletRequest instance.
     */
    public HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    /**
     * Automated setup of the properties in the fixx.config.
     * 
     * @param property name of the property
     * @param defaultValue value of the property
     */    
    private void setProperty(String property, Object defaultValue) {
        // Blank and missing parameters are treated alike. For example, fixx.mail.port absent or ""
        // stores the default "25", while "2525" stores "2525".
        if ((getRequest().getParameter(property) != null) && (getRequest().getParameter(property).length() > 0)) {
            fixxConfig.setProperty(property, getRequest().getParameter(property));
        } else {
            fixxConfig.setProperty(property, defaultValue);
        }
    }

    /**
     * Creates the database using DDLUtils.
     * 
     * @return HttpHeaders instance
     */
    public HttpHeaders create() {
        // Besides guarding, this call sets configFile and fixxConfig, which the save steps below
        // need.
        if (!isSetupAllowed()) {
            return new DefaultHttpHeaders("redirect").disableCaching();
        }        


        String uploadDir = getText("path.config.license");
        
        // The license is always kept as license.bin in the path.config.license directory, whatever
        // name it was uploaded under.
        File licenseFile = new File( uploadDir + System.getProperty("file.separator") + "license.bin");
        // Only a new upload replaces the stored file. Without one, a license.bin left from an
        // earlier attempt is what the check below uses.
        if( license != null )
        {
            if( licenseFile.exists() )
            {
                licenseFile.delete();
            }
            FileUploadUtils.upload( license, "license.bin", uploadDir );
        }
        
        // Email is checked before any config or database work, so a failed check leaves setup
        // still allowed.
        if ((getRequest().getParameter("email") == null) || (getRequest().getParameter("email").length() == 0)) {
            List args = new ArrayList();
            args.add(getText("label.user.admin.email"));

            addFieldError("email", getText("errors.required", args));
            addActionError(getText("errors.general"));
            return new DefaultHttpHeaders("index").disableCaching();
        }

        // A bad format gets only a field error, unlike the missing case, which also adds a general
        // action error.
        if (!EmailValidator.getInstance().isValid(getRequest().getParameter("email"))) {
            List args = new ArrayList();

            args = new ArrayList();
            args.add(getText("label.user.admin.email"));

            addFieldError("email", getText("errors.format", args));
            return new DefaultHttpHeaders("index").disableCaching();
        }

        
        // Single-user installs skip license handling. Otherwise a license.bin must exist from this
        // or an earlier upload.
        if( !singleUser ){
            if( !licenseFile.exists() ) {
                List<String> errArgs = new ArrayList<String>();
                errArgs.add(getText("label.setup.license"));
                addFieldError("license", getText("errors.required", errArgs));
                addActionError(getText("errors.setup.licensenotfound"));
                
                return new DefaultHttpHeaders("index").disableCaching();
            }
            
            // The license manager is built from the application's license parameters. install and
            // verify throw on a license they reject, and that exception, like a failed cast to
            // FixxLicense, lands in the catch below.
            LicenseManager lm = new LicenseManager( licenseUtils.getLicenseParam() );
    
            try {
                lm.install( licenseFile );
                fixxLicense = (FixxLicense) lm.verify();
                
                // The license must be issued for this server's key and this application version,
                // and each mismatch stops setup with its own message.
                if( !fixxLicense.getServerKey().equals( licenseUtils.getServerKey() ) )
                {
                    addActionError(getText("errors.setup.licenseinvalid"));
                    return new DefaultHttpHeaders("index").disableCaching();
                }
                

                if( !fixxLicense.getVersion().equals( licenseUtils.getVersion() ) )
                {
                    addActionError(getText("errors.setup.licenseinvalidversion"));
                    return new DefaultHttpHeaders("index").disableCaching();
                }

            } catch( Exception e ) {
                // Every failure in install, verify or the comparisons, including a null key or
                // version, ends here with one generic message.
                e.printStackTrace();
                addActionError(getText("errors.setup.licenseproblem"));
                return new DefaultHttpHeaders("index").disableCaching();
            }
        }
       
        
        

        try {
            // From here on the config file exists, so isSetupAllowed returns false on later
            // requests whatever happens below. A failure to create it is only logged.
            configFile.createNewFile();
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        // Name and version fall back to the webapp.name and webapp.version resource texts when the
        // form leaves them blank.
        setProperty("fixx.config.name", getText("webapp.name"));
        setProperty("fixx.config.version", getText("webapp.version"));
        setProperty("fixx.config.baseurl", getBaseUrl());
        // Stored as a boolean that is true only when the type parameter is exactly "public". A
        // missing parameter gives false.
        fixxConfig.setProperty("fixx.config.public", "public".equals(getRequest().getParameter("type")));
        setProperty("fixx.config.twitter_id", "");
        setProperty("fixx.config.twitter_password", "");
        setProperty("fixx.mail.host", "localhost");
        setProperty("fixx.mail.port", "25");
        setProperty("fixx.mail.username", "");
        setProperty("fixx.mail.password", "");
        setProperty("fixx.mail.from", "fixx@localhost");

        try {
            // load after save re-reads the file just written. A failure here stops before any
            // database change.
            fixxConfig.save();
            fixxConfig.load();
        } catch (ConfigurationException e) {
            log.error(e.getMessage());
            addActionError(getText("errors.config"));
            return new DefaultHttpHeaders("index").disableCaching();
        }

        ApplicationContext ctx = WebApplicationContextUtils
                .getWebApplicationContext(ServletActionContext.getServletContext()); // gets Application context
        // The cast requires the bean to be a DBCP BasicDataSource, whose driver class name is read
        // below.
        BasicDataSource dataSource = (BasicDataSource) ctx.getBean("dataSource"); // gets dataSource object from context

        try {
            // Opens and closes one connection as an early probe. A failure is only logged, and the
            // database steps below are still attempted.
            dataSource.getConnection().close();
        } catch (SQLException e) {
            log.error(e.getMessage());
        }

        // DdlUtils picks the SQL dialect for this data source.
        Platform platform = PlatformFactory.createNewPlatformInstance(dataSource);

        try {
            // Reads the schema XML from path.config.setupschema. Existing tables are dropped with
            // errors ignored, then created without a second drop and stopping on the first error.
            Database ddlModel = new DatabaseIO().read(ServletActionContext.getServletContext().getRealPath(
                    getText("path.config.setupschema")));
            platform.dropTables(ddlModel, true);
            platform.createTables(ddlModel, false, false);

            // For the HSQLDB driver only, this restarts each listed table's id identity at 1 right
            // after creation and before seed data. SQL errors are logged and setup goes on.
            if (dataSource.getDriverClassName().equals("org.hsqldb.jdbcDriver")) {
                try {
                    Connection connection = dataSource.getConnection();
                    try {
                        connection.createStatement()
                                .execute(HSQLDB_IDENTITY_FIX);
                    } finally {
                        connection.close();
                    }
                } catch (SQLException e) {
                    log.error(e.getMessage());
                }
            }

            // The reader's sink must be started before, and ended after, the seed data from
            // path.config.setupdata is written.
            DatabaseDataIO dataIO = new DatabaseDataIO();
            DataReader dataReader = dataIO.getConfiguredDataReader(platform, ddlModel);
            dataReader.getSink().start();
            dataIO.writeDataToDatabase(dataReader, ServletActionContext.getServletContext().getRealPath(
                    getText("path.config.setupdata")));
            dataReader.getSink().end();

            // Builds the fixxuser row with id 1. The email is the validated request parameter, and
            // the password is stored encoded with SHA.
            DynaBean admin = ddlModel.createDynaBeanFor("fixxuser", false);

            admin.set("id", new Integer(1));
            admin.set("username", "administrator");
            admin.set("password", StringUtil.encodePassword("password", "SHA"));
            admin.set("email", getRequest().getParameter("email"));
            admin.set("first_name", "fixx");
            admin.set("last_name", "administrator");
            admin.set("account_expired", new Boolean(false));
            admin.set("account_locked", new Boolean(false));
            admin.set("credentials_expired", new Boolean(false));
            admin.set("account_enabled", new Boolean(true));

            platform.insert(ddlModel, admin);

            // Links user 1 to role 1 in user_role, relying on the id set above.
            DynaBean role = ddlModel.createDynaBeanFor("user_role", false);

            role.set("user_id", new Integer(1));
            role.set("role_id", new Integer(1));

            platform.insert(ddlModel, role);

        } catch (DdlUtilsException e) {
            // Any DdlUtils failure, from reading the schema through the inserts, returns to the
            // form with a connection error. The config file saved above is left as written.
            log.error(e.getMessage());

            addActionError(getText("errors.setup.invalidconnection"));
            return new DefaultHttpHeaders("index").disableCaching();
        }
        return new DefaultHttpHeaders("complete").disableCaching();
    }
  /**
   * Get the Server key from the License manager.
   * @return String server key.
   */
  public String getServerKey(){
    // Delegates to licenseUtils. This is the value that a license's server key must equal in
    // create.
    return licenseUtils.getServerKey();
  }
    /**
     * Loads the fixx.config.
     */
    private void loadFixxConfig() {
        // The config path comes from the ApplicationResources bundle for the current locale.
        Locale locale = LocaleContextHolder.getLocale();
        String configPath = ResourceBundle.getBundle("ApplicationResources", locale).getString("path.config.fixx");

        ApplicationContext ctx = WebApplicationContextUtils
                .getWebApplicationContext(getRequest().getSession().getServletContext());
        try {
            // Spring resolves the path as a resource of the web application context. If it cannot
            // be a File, the error is only logged and configFile stays as it was, which is null on
            // a fresh instance.
            configFile = ctx.getResource(configPath).getFile();
        } catch (IOException e) {
            log.error(e.getMessage());
        }

        try {
            fixxConfig = new PropertiesConfiguration(configFile);
            // The reloading strategy makes later reads pick up edits to the file. A
            // ConfigurationException is logged and leaves fixxConfig as it was.
            fixxConfig.setReloadingStrategy(new FileChangedReloadingStrategy());
        } catch (ConfigurationException c1) {
            LOG.error(c1.getMessage());
        }
    }

    /**
     * Function for checking whether the setup page is allowed to be accessed. If the fixx
     * config has already been completed, then this should return false.
     * 
     * @return true if the fixx config does not exist yet
     */
    private boolean isSetupAllowed() {
        // Called at the start of every index and create request. Setup is allowed only while the
        // config file is absent.
        loadFixxConfig();
        if (configFile.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Used to default the Base url, using the Request.
     * 
     * @return new url, or the url from the request parameter.
     */
    public String getBaseUrl() {
        // A non-empty fixx.config.baseurl parameter wins. Otherwise the URL is built from the
        // current request by RequestUtil.getAppURL.
        if ((getRequest().getParameter("fixx.config.baseurl") != null)
                && (getRequest().getParameter("fixx.config.baseurl").length() > 0)) {
            return getRequest().getParameter("fixx.config.baseurl");
        } else {
            return RequestUtil.getAppURL(getRequest());
        }
    }

}
