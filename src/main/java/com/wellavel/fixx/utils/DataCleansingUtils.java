package com.wellavel.fixx.utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Repairs references to rows that no longer exist (they make Hibernate throw
 * ObjectNotFoundException when the issue list is loaded), directly over JDBC.
 *
 * Rows that cannot exist without their parent (areas, versions, types and resolutions of a
 * deleted project, issues of a deleted area, comments, attachments and time logs of a deleted
 * issue, link rows, filters of a deleted user) are deleted; optional references are set to NULL.
 */
public class DataCleansingUtils {

    private static final Log log = LogFactory.getLog(DataCleansingUtils.class);

    private static final String[][] FILTER_LINKS = {
        {"filter_resolution", "resolution_id", "resolution"},
        {"filter_fixfor", "fixfor_id", "version"},
        {"filter_affected", "affected_id", "version"},
        {"filter_assignedto", "assignedto_id", "fixxuser"},
        {"filter_type", "type_id", "type"},
        {"filter_owner", "owner_id", "fixxuser"},
        {"filter_priority", "priority_id", "priority"},
        {"filter_project", "project_id", "project"},
        {"filter_area", "area_id", "area"},
        {"filter_tag", "tag_id", "tag"},
        {"filter_watcher", "watcher_id", "fixxuser"},
        {"filter_resolvedby", "resolvedby_id", "fixxuser"}
    };

    /**
     * Runs the repairs, parents before children. A statement that fails is logged and the others
     * still run. The connection (taken from the pool by the caller) is closed afterwards.
     */
    public static void performDataCleansing(Connection connection) throws SQLException {
        try {
            Statement statement = connection.createStatement();
            try {
                int changed = 0;
                for (String sql : statements()) {
                    try {
                        changed += statement.executeUpdate(sql);
                    } catch (SQLException e) {
                        log.warn("Data cleansing statement failed: " + sql + ": " + e.getMessage());
                    }
                }
                if (!connection.getAutoCommit()) {
                    connection.commit();
                }
                log.info("Data cleansing changed " + changed + " rows");
            } finally {
                statement.close();
            }
        } finally {
            connection.close();
        }
    }

    private static List<String> statements() {
        List<String> sql = new ArrayList<String>();

        for (String table : new String[] {"area", "version", "type", "resolution"}) {
            sql.add(delete(table, "project_id", "project"));
        }
        sql.add(delete("issue", "subproject_id", "area"));

        sql.add(nullify("issue", "affected_id", "version"));
        sql.add(nullify("issue", "fixfor_id", "version"));
        sql.add(nullify("issue", "resolution_id", "resolution"));
        sql.add(nullify("issue", "issuetype_id", "type"));
        sql.add(nullify("issue", "priority_id", "priority"));
        sql.add(nullify("issue", "assignedTo_id", "fixxuser"));
        sql.add(nullify("issue", "createdBy_id", "fixxuser"));
        sql.add(nullify("issue", "resolvedBy_id", "fixxuser"));

        sql.add(delete("comment", "issue_id", "issue"));
        sql.add(delete("attachment", "issue_id", "issue"));
        sql.add(delete("timelog", "owner_id", "issue"));
        sql.add(delete("issue_tag", "issue_id", "issue"));
        sql.add(delete("issue_tag", "tag_id", "tag"));
        sql.add(delete("issue_watchers", "issue_id", "issue"));
        sql.add(delete("issue_watchers", "watcher_id", "fixxuser"));

        sql.add(nullify("comment", "user_id", "fixxuser"));
        sql.add(nullify("attachment", "createdBy_id", "fixxuser"));
        sql.add(nullify("timelog", "createdBy_id", "fixxuser"));
        sql.add(nullify("changelog", "user_id", "fixxuser"));
        sql.add(nullify("project", "owner_id", "fixxuser"));

        sql.add(delete("user_role", "user_id", "fixxuser"));
        sql.add(delete("user_role", "role_id", "role"));
        sql.add(delete("project_users", "project_id", "project"));
        sql.add(delete("project_users", "user_id", "fixxuser"));
        sql.add(delete("project_clients", "project_id", "project"));
        sql.add(delete("project_clients", "client_id", "fixxuser"));

        // Link rows of the filters about to go first, then the filters, then other dead links.
        for (String[] link : FILTER_LINKS) {
            sql.add("DELETE FROM " + link[0] + " WHERE filter_id IN (SELECT id FROM filter WHERE user_id NOT IN "
                    + "(SELECT id FROM fixxuser))");
        }
        sql.add(delete("filter", "user_id", "fixxuser"));
        for (String[] link : FILTER_LINKS) {
            sql.add(delete(link[0], "filter_id", "filter"));
            sql.add(delete(link[0], link[1], link[2]));
        }
        return sql;
    }

    private static String delete(String table, String column, String target) {
        return "DELETE FROM " + table + " WHERE " + column + " IS NOT NULL AND " + column
                + " NOT IN (SELECT id FROM " + target + ")";
    }

    private static String nullify(String table, String column, String target) {
        return "UPDATE " + table + " SET " + column + " = NULL WHERE " + column + " IS NOT NULL AND " + column
                + " NOT IN (SELECT id FROM " + target + ")";
    }
}
