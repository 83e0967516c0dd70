/*
 * Admin handler that backs up and restores application data. backup and restore pass the directory
 * from the "path.config.backup" message key to ExportImportManager, and restore also rebuilds the
 * search index. Each outcome adds a success message or an action error and then renders the index
 * view through index.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.dao.search.Reindexer;
import com.wellavel.fixx.managers.ExportImportManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

@Results({ @Result(name = "success", value = "backuprestore", type = ServletActionRedirectResult.class), @Result(name = "editNew-error", value = "backuprestore", type = ServletActionRedirectResult.class) })
public class BackuprestoreAction extends BaseAction {

	// This field hides any inherited log, so the methods of this class write to a logger named
	// after the runtime class.
	private final Log log = LogFactory.getLog(getClass());

	Reindexer reindexer;
	private ExportImportManager exportImportManager;

	public void setReindexer(Reindexer reindexer) {
		this.reindexer = reindexer;
	}

	public void setExportImportManager(ExportImportManager exportImportManager) {
		this.exportImportManager = exportImportManager;
	}
	
	public HttpHeaders index() {
		return new DefaultHttpHeaders("index").disableCaching();
	}

	public HttpHeaders backupsuccess() {
		saveMessage(getText("text.backuprestore.backup.success"));
		// The message is only saved here; the same index view is rendered for every outcome.
		return index();
	}
	
	public HttpHeaders backupfailure() {
		addActionError(getText("text.backuprestore.backup.failure"));
		return index();
	}

	public HttpHeaders restoresuccess() {
		saveMessage(getText("text.backuprestore.restore.success"));
		return index();
	}
	
	public HttpHeaders restorefailure() {
		addActionError(getText("text.backuprestore.restore.failure"));
		return index();
	}
	
	public HttpHeaders backup() {
		try {
			// The backup location comes from the message bundle rather than from the request, so
			// it is fixed by configuration.
			exportImportManager.exportData(getText("path.config.backup"));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return backupfailure();
		}
		return backupsuccess();
	}

	public HttpHeaders restore() {
		try {
			exportImportManager.importData(getText("path.config.backup"));
			// Reindexing runs only after the import returns normally; a failure in either step
			// leads to restorefailure.
			reindexer.doReIndex();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return restorefailure();
		}
		return restoresuccess();
	}
}
