package com.wellavel.fixx.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores uploaded content as destDir/destFileName, creating the directory when needed.
 * Failures are logged, not thrown: callers check for the file afterwards.
 */
public class FileUploadUtils {

    private static final Log log = LogFactory.getLog(FileUploadUtils.class);

    /**
     * Copies a file (e.g. the temporary file of a Struts upload) into the directory.
     */
    public static void upload(File src, String destFileName, String destDir) {
        try {
            FileUtils.copyFile(src, destination(destFileName, destDir));
        } catch (IOException e) {
            log.error("Upload of " + destFileName + " failed: " + e.getMessage());
        }
    }

    /**
     * Writes the content of a JDBC Blob into the directory.
     */
    public static void uploadContent(Blob content, String destFileName, String destDir) {
        if (content == null) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = content.getBinaryStream();
            out = new FileOutputStream(destination(destFileName, destDir));
            IOUtils.copy(in, out);
        } catch (IOException e) {
            log.error("Upload of " + destFileName + " failed: " + e.getMessage());
        } catch (SQLException e) {
            log.error("Upload of " + destFileName + " failed: " + e.getMessage());
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    private static File destination(String destFileName, String destDir) throws IOException {
        File dir = new File(destDir);
        FileUtils.forceMkdir(dir);
        // Only the name part is used, so a name cannot point outside destDir.
        return new File(dir, FilenameUtils.getName(destFileName));
    }
}
