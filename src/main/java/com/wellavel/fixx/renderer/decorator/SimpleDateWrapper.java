/*
 * Column decorator that formats each value with the pattern d MMMMM yyyy for every media type.
 * That pattern gives an unpadded day, the full month name and a four-digit year, and a new
 * formatter is built on each call.
 */
package com.wellavel.fixx.renderer.decorator;

import java.text.SimpleDateFormat;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

public class SimpleDateWrapper implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext,
			MediaTypeEnum media) throws DecoratorException {

		return new SimpleDateFormat("d MMMMM yyyy").format(columnValue);
	}

}
