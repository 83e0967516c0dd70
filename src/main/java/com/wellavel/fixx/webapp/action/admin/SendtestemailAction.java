/*
 * Sends a test notification for administrators and reports success, passing the current user's
 * email as the message argument; other users just get the index view.
 */
package com.wellavel.fixx.webapp.action.admin;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

public class SendtestemailAction extends BaseAction {

	public HttpHeaders index() {
		if (!getCurrentUser().isAdministrator()) {
			return new DefaultHttpHeaders("index").disableCaching();
		} else {
			sendTestNotification();

			List<String> args = new ArrayList<String>();
			args.add(this.getCurrentUser().getEmail());

			saveMessage(getText("text.testemail.success", args));

			return new DefaultHttpHeaders("index").disableCaching();
		}
	}
}
