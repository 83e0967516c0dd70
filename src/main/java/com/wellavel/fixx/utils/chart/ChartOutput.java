/*
 * Renders a JFreeChart into a PNG image and writes it straight into the servlet response body. The
 * two-argument overload uses a fixed size of 358 by 220 pixels. An IOException while writing is
 * logged, not thrown.
 */
package com.wellavel.fixx.utils.chart;

import com.keypoint.PngEncoder;
import com.opensymphony.xwork2.util.logging.Logger;
import com.opensymphony.xwork2.util.logging.LoggerFactory;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.jfree.chart.JFreeChart;

public class ChartOutput {
    private static final Logger log = LoggerFactory.getLogger(ChartOutput.class);
	
	public static final void output(HttpServletResponse response, JFreeChart chart, int width, int height) {
		// Send the chart as a PNG image.
		response.setContentType ( "image/png" );
		
    	BufferedImage buf = chart.createBufferedImage(width, height, null);
    	// Alpha is not encoded, filter 0 is used, and compression level 9 gives the smallest
    	// output.
    	PngEncoder encoder = new PngEncoder(buf, false, 0, 9);
    	try {
			response.getOutputStream().write(encoder.pngEncode());
		} catch (IOException e) {
			log.error(e.getMessage());	
		}
	}
	
	public static final void output(HttpServletResponse response, JFreeChart chart) {
		output(response, chart, 358, 220);
	}
}
