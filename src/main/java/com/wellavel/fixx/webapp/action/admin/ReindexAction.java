/*
 * Rebuilds the search index. index calls the Reindexer and posts a success message only for
 * administrators; other users get the same index view and nothing is done.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.dao.search.Reindexer;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

public class ReindexAction extends BaseAction {

	private Reindexer reindexer;

	public HttpHeaders index() {
		if (!getCurrentUser().isAdministrator()) {
			return new DefaultHttpHeaders("index").disableCaching();
		} else {
			reindexer.doReIndex();

			saveMessage(getText("text.reindex.success"));

			return new DefaultHttpHeaders("index").disableCaching();
		}

	}

	public void setReindexer(Reindexer reindexer) {
		this.reindexer = reindexer;
	}
}
