/*
 * Passes its input, trimmed of surrounding whitespace, to one Textile TextParser kept per instance
 * and returns the parsed text.
 */
package com.wellavel.fixx.renderer.filter;

import com.opensymphony.xwork2.util.logging.Logger;
import com.opensymphony.xwork2.util.logging.LoggerFactory;
import com.plink.plextile.TextParser;

public class TextileFilter implements ITextFilter {

    TextParser parser = new TextParser();
    
	private static final Logger LOG = LoggerFactory.getLogger(TextileFilter.class);

	public String doFilter(String input) {
        // A null input fails at trim.
        return parser.parseTextile(input.trim(), false);
	}
}
