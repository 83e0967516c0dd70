/*
 * Displaytag row decorator for the project table. For HTML, the name becomes an escaped link to
 * the context path plus /projects/ and the id. Other media get the raw name, and the owner column
 * gives the owner's full name.
 */
package com.wellavel.fixx.renderer.decorator;

import com.wellavel.fixx.model.Project;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.properties.MediaTypeEnum;

public class ProjectListTableDecorator extends TableDecorator {

	public String getProjectName() {
		Project project = (Project) getCurrentRowObject();

		if (tableModel.getMedia().equals(MediaTypeEnum.HTML)) {
			return "<a href=\"" + getPageContext().getAttribute("ctx")
					+ "/projects/" + project.getId() + "\">"
					+ StringEscapeUtils.escapeXml(project.getName()) + "</a>";
		}

		return project.getName();
	}

	public String getOwner() {
		Project project = (Project) getCurrentRowObject();
		return project.getOwner().getFullName();
	}
}
