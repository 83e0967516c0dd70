package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.managers.ExportImportManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.sql.DataSource;

import org.apache.ddlutils.Platform;
import org.apache.ddlutils.PlatformFactory;
import org.apache.ddlutils.io.DatabaseDataIO;
import org.apache.ddlutils.model.Database;
import org.apache.ddlutils.model.Table;

/**
 * Backup and restore: every row of every table to one DdlUtils data XML file and back, with the
 * tables read from the database itself.
 */
public class ExportImportManagerImpl implements ExportImportManager
{
	DataSource dataSource;

	public void setDataSource( DataSource dataSource )
	{
		this.dataSource = dataSource;
	}

	/**
	 * @see ExportImportManager#exportData( String path )
	 */
	public void exportData( String path ) throws Exception
	{
		OutputStream out = new FileOutputStream( path );
		try
		{
			new DatabaseDataIO().writeDataToXML( PlatformFactory.createNewPlatformInstance( dataSource ), out, "UTF-8" );
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Empties every table, then inserts the rows of the file with the ids they had.
	 * 
	 * @see ExportImportManager#importData( String path )
	 */
	public void importData( String path ) throws Exception
	{
		if ( !new File( path ).isFile() )
			throw new FileNotFoundException( path );

		Platform platform = PlatformFactory.createNewPlatformInstance( dataSource );
		Database model = platform.readModelFromDatabase( "fixx" );

		StringBuilder delete = new StringBuilder();
		for ( Table table : model.getTables() )
			delete.append( "DELETE FROM " ).append( table.getName() ).append( ";\n" );
		platform.evaluateBatch( delete.toString(), false );

		// keep the ids, which the rows refer to each other by (DdlUtils leaves identity columns out by default)
		platform.getPlatformInfo().setIdentityOverrideAllowed( true );
		platform.setIdentityOverrideOn( true );
		new DatabaseDataIO().writeDataToDatabase( platform, model, new String[] { path } );
	}
}
