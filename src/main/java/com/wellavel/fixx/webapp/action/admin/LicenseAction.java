/*
 * Admin screen for uploading and installing a product licence file. create writes the upload as
 * "license.bin" in the directory named by the "path.config.license" message key, installs and
 * verifies it with a LicenseManager built from LicenseUtils parameters, and keeps it only if its
 * server key and version match those from LicenseUtils. Any rejection or exception deletes the
 * file and reports an action error, and every path renders the index view. getServerKey exposes
 * the expected server key to that view.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.licensetool.FixxLicense;
import com.wellavel.fixx.utils.FileUploadUtils;
import com.wellavel.fixx.utils.LicenseUtils;

import de.schlichtherle.license.LicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.interceptor.validation.SkipValidation;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.beans.factory.annotation.Autowired;

public class LicenseAction extends BaseAction {
	
	/**
	 * Struts file upload fills license, licenseFileName and licenseContentType by its naming
	 * convention for an upload field called "license".
	 */
	private File license = null;
	private String licenseFileName = null;
	private String licenseContentType = null;
	
	@Autowired
	private LicenseUtils licenseUtils;
	
	FixxLicense fixxLicense = null;

	private static final long serialVersionUID = 8062807962540071971L;

    /**
     * The index view is shown without running validation.
     */
    @SkipValidation
    public HttpHeaders index() {
    	return new DefaultHttpHeaders("index").disableCaching();
    }

	public HttpHeaders create() {
		
		String uploadDir=getText("path.config.license");

		// The same fixed path is used for the upload target, for the existence check and for
		// installation.
		File licenseFile = new File(uploadDir + System.getProperty("file.separator") + "license.bin");

		// When no file was uploaded, create only re-renders the index view with no message.
		if (license != null) {
			if (licenseFile.exists()) {
				// The old file is removed first, so the existence check after the upload can only
				// pass if the new upload was written.
				licenseFile.delete();
			}
						
			FileUploadUtils.upload(license, "license.bin", uploadDir);
					
			if (!licenseFile.exists()) {
	    		List<String> errArgs = new ArrayList<String>();
	    		errArgs.add(getText("label.setup.license"));
	    		addFieldError("license", getText("errors.required", errArgs));
	    	
	    		addActionError(getText("errors.setup.licensenotfound"));
	    		
	    		return new DefaultHttpHeaders("index").disableCaching();
			}

			// now need to install the license into the system
			LicenseManager lm = new LicenseManager(licenseUtils.getLicenseParam());
			try {
				lm.install(licenseFile);
				// verify returns the licence content, which is cast to FixxLicense; a different
				// type raises ClassCastException, handled by the catch below.
				fixxLicense=(FixxLicense) lm.verify();
				// A licence issued for another server key is rejected and its file deleted.
				if (!fixxLicense.getServerKey().equals(licenseUtils.getServerKey())) {
					addActionError(getText("errors.setup.licenseinvalid"));
					licenseFile.delete();
					return new DefaultHttpHeaders("index").disableCaching();
				}
				// reject the license if its version does not match this version of Fixx
				if (!fixxLicense.getVersion().equals(licenseUtils.getVersion())) {
					addActionError(getText("errors.setup.licenseinvalidversion"));
					licenseFile.delete();
					return new DefaultHttpHeaders("index").disableCaching();
				}

				// Success is reported only after both the server key and version checks pass.
				saveMessage(getText("text.license.upgrade.success"));
			} catch (Exception e) {
				log.error(e.getMessage());
				addActionError(getText("errors.setup.licenseproblem"));
				// Any install or verify failure also deletes the uploaded file, so a failed
				// attempt never leaves a licence file behind.
				licenseFile.delete();
				return new DefaultHttpHeaders("index").disableCaching();
			}
		}
		return new DefaultHttpHeaders("index").disableCaching();
	}

	/**
	 * Read by the view; it needs licenseUtils to be autowired.
	 */
	public String getServerKey() {
		return licenseUtils.getServerKey();
	}

	public File getLicense() {
		return license;
	}

	public void setLicense(File license) {
		this.license = license;
	}

	public String getLicenseFileName() {
		return licenseFileName;
	}

	public void setLicenseFileName(String licenseFileName) {
		this.licenseFileName = licenseFileName;
	}

	public String getLicenseContentType() {
		return licenseContentType;
	}

	public void setLicenseContentType(String licenseContentType) {
		this.licenseContentType = licenseContentType;
	}
	
}
