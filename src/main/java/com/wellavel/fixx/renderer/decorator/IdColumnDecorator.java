/*
 * Column decorator that, for HTML only, wraps the value in an anchor of class id. The anchor
 * points at the context path plus /issues/ and the value. Other media receive the value unchanged.
 */
package com.wellavel.fixx.renderer.decorator;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.properties.MediaTypeEnum;

public class IdColumnDecorator implements DisplaytagColumnDecorator {

	public Object decorate(Object columnValue, PageContext pageContext,
			MediaTypeEnum media) {

		if (media.equals(MediaTypeEnum.HTML)) {
			String ret = "";

			ret += "<a class=\"id\" href=\"" + pageContext.getAttribute("ctx")
					+ "/issues/" + columnValue + "\">" + columnValue + "</a>";

			return ret;
		}

		return columnValue;
	}

}
