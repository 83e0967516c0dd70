package com.wellavel.fixx.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Streams image files and writes scaled JPEG copies (avatars, attachment thumbnails).
 */
public class ImageUtils {

    private static final Log log = LogFactory.getLog(ImageUtils.class);

    /**
     * Copies the file's bytes to the stream, which stays open.
     */
    public static void outputImage(File file, OutputStream out) throws IOException {
        FileUtils.copyFile(file, out);
        out.flush();
    }

    /**
     * Writes a JPEG copy of srcPath to destPath that fits within width x height, keeping the
     * aspect ratio (smaller images are not enlarged). quality is 0 to 100. Failures are logged.
     */
    public static void resize(String srcPath, String destPath, int width, int height, int quality) {
        try {
            BufferedImage src = ImageIO.read(new File(srcPath));
            if (src == null) {
                log.warn("Not a readable image: " + srcPath);
                return;
            }

            double scale = Math.min(1.0, Math.min((double) width / src.getWidth(), (double) height / src.getHeight()));
            int w = Math.max(1, (int) Math.round(src.getWidth() * scale));
            int h = Math.max(1, (int) Math.round(src.getHeight() * scale));

            // JPEG has no alpha channel: transparent parts become white.
            BufferedImage dest = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = dest.createGraphics();
            try {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, w, h);
                g.drawImage(src.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
            } finally {
                g.dispose();
            }

            writeJpeg(dest, new File(destPath), quality);
        } catch (IOException e) {
            log.error("Resizing " + srcPath + " failed: " + e.getMessage());
        }
    }

    private static void writeJpeg(BufferedImage image, File dest, int quality) throws IOException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
        ImageWriter writer = writers.next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(Math.max(0, Math.min(100, quality)) / 100f);

        dest.delete();
        ImageOutputStream out = ImageIO.createImageOutputStream(dest);
        try {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        } finally {
            writer.dispose();
            out.close();
        }
    }
}
