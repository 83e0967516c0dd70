/*
 * Displaytag row decorator for issue lists. The title column is prefixed with a localized status
 * label, and each row gets an id built from the issue id, so issue 42 gives issue_42.
 */
package com.wellavel.fixx.renderer.decorator;

import com.wellavel.fixx.model.Issue;

import java.util.ResourceBundle;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.properties.MediaTypeEnum;
import org.springframework.context.i18n.LocaleContextHolder;

public class IssuesListTableDecorator extends TableDecorator {
	private ResourceBundle bundle;

	/**
	 * The bundle is looked up once per decorator, using the locale that is current when it is
	 * constructed.
	 */
	public IssuesListTableDecorator() {
		bundle = ResourceBundle.getBundle("ApplicationResources",
				LocaleContextHolder.getLocale());
	}

	public String getTitle() {
		Issue issue = (Issue) getCurrentRowObject();

		String status;
		// Closed takes precedence over a resolution. An issue that is not closed but has a
		// resolution shows the resolution name instead of the open label.
		if (issue.isClosed()) {
			status = bundle.getString("label.issue.status.closed");
		} else if (issue.getResolution() != null) {
			status = issue.getResolution().getName();
		} else {
			status = bundle.getString("label.issue.status.open");
		}

		if (tableModel.getMedia().equals(MediaTypeEnum.HTML)) {
			return "<span class=\"status\">" + status + "</span>&nbsp;"
					+ StringEscapeUtils.escapeXml(issue.getTitle());
		}

		return "[" + status + "] " + issue.getTitle();
	}

	public String addRowId() {
		Issue issue = (Issue) getCurrentRowObject();
		return "issue_" + issue.getId();
	}
}
