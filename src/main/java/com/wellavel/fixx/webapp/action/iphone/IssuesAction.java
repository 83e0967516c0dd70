/*
 * Adapts the issue action for the phone views. Each handler returns its own non-cached result name
 * while reusing the inherited logic.
 */
package com.wellavel.fixx.webapp.action.iphone;

import com.wellavel.fixx.model.TimeLog;

import java.util.Date;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;

public class IssuesAction extends com.wellavel.fixx.webapp.action.IssuesAction {

    public HttpHeaders comments() {
        return new DefaultHttpHeaders("comments").disableCaching();
    }

    public HttpHeaders time() {
        // The time form starts with the current moment as its creation time.
        TimeLog timelog = new TimeLog();
        timelog.setCreatedAt(new Date());

        super.setFrmTimeLog(timelog);

        return new DefaultHttpHeaders("time").disableCaching();
    }

    @Override
    public HttpHeaders addComment() {
        // The parent's returned headers are discarded. show() runs after the comment is added, and
        // the comments view is always rendered.
        super.addComment();
        show();
        
        return new DefaultHttpHeaders("comments").disableCaching();
    }

    @Override
    public HttpHeaders logTime() {
        // As with comments, the parent's result is discarded, and show() runs before the time view
        // is returned.
        super.logTime();
        show();
        return new DefaultHttpHeaders("time").disableCaching();
    }
}
