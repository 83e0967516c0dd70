/*
 * Declares exporting and importing data at a given path; both methods may throw any checked
 * Exception.
 */
package com.wellavel.fixx.managers;

public interface ExportImportManager {
	
	void exportData(String path) throws Exception;
	void importData(String path) throws Exception;

}
