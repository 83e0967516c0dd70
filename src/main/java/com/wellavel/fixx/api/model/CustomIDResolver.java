/*
 * Turns an id and a target class into a deferred lookup against the manager for that class. No
 * manager is queried inside resolve itself; the lookup runs only when the unmarshaller invokes the
 * returned Callable. The id must parse as a long, otherwise Long.valueOf throws
 * NumberFormatException from call().
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.sun.xml.bind.IDResolver;

import java.util.concurrent.Callable;

import javax.ws.rs.WebApplicationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.xml.sax.SAXException;

/**
 * Resolves XML ID references (for example {@code <priority id="23"/>}) to the
 * matching entity loaded through its manager. An unknown id fails with a 404.
 */
@Component
@Scope(value = "prototype")
public class CustomIDResolver extends IDResolver {

    /**
     * Each manager below serves lookups for exactly one entity class in call().
     */
    @Autowired
    private UserManager userManager;

    @Autowired
    private SubProjectManager subProjectManager;

    @Autowired
    private IssueTypeManager issueTypeManager;

    @Autowired
    private PriorityManager priorityManager;

    @Autowired
    private VersionManager versionManager;

    @Autowired
    private ResolutionManager resolutionManager;


    /**
     * Left empty, so IDs defined inside the document are never registered. Every reference goes to
     * a manager, even when the referenced element appears in the same payload.
     */
    public void bind(String s, Object o) throws SAXException {

    }

    /**
     * Captures id and type in an anonymous Callable. Each invocation queries the manager again,
     * with no caching between calls.
     */
    public Callable<?> resolve(final String id, final Class type) throws SAXException {
        return new Callable<Object>() {

            public Object call() throws Exception {
                // Types are compared by identity, so a subclass of a listed type falls through to
                // null. For User with id "7", Long.valueOf gives 7, and userManager.get(7L)
                // decides between returning the entity and failing.
                if (type == User.class) {
                    User user = userManager.get(Long.valueOf(id));

                    if (user != null) {
                        return user;
                    }

                    // The 404 WebApplicationException travels as the cause of the SAXException,
                    // not as the exception that is thrown.
                    throw new SAXException(new WebApplicationException(404));
                } else if (type == SubProject.class) {
                    SubProject area = subProjectManager.get(Long.valueOf(id));

                    if (area != null) {
                        return area;
                    }

                    throw new SAXException(new WebApplicationException(404));
                } else if (type == IssueType.class) {
                    IssueType issueType = issueTypeManager.get(Long.valueOf(id));

                    if (issueType != null) {
                        return issueType;
                    }

                    throw new SAXException(new WebApplicationException(404));
                } else if (type == Priority.class) {
                    Priority priority = priorityManager.get(Long.valueOf(id));

                    if (priority != null) {
                        return priority;
                    }

                    throw new SAXException(new WebApplicationException(404));
                } else if (type == Version.class) {
                    Version version = versionManager.get(Long.valueOf(id));

                    if (version != null) {
                        return version;
                    }

                    throw new SAXException(new WebApplicationException(404));
                } else if (type == Resolution.class) {
                    Resolution resolution = resolutionManager.get(Long.valueOf(id));

                    if (resolution != null) {
                        return resolution;
                    }

                    throw new SAXException(new WebApplicationException(404));
                }
                // A type outside the six listed leaves the reference null rather than failing.
                return null;
            }
        };

    }

}
