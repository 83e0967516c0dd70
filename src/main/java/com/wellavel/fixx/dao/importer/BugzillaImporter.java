/*
 * Reads a Bugzilla database through Spring's JdbcTemplate and maps products, components, profiles,
 * versions, bugs, comments, attachments and keywords into fixx model objects. setDataSource must
 * run first, since every query goes through the template it creates. Top-level maps are keyed by
 * Bugzilla ids, and the ids are then cleared on the objects, so the caller can use each key to
 * fetch children: issues by product id, and comments, attachments and tags by bug id. The users
 * map passed in turns the reporter, assignee, submitter and commenter ids back into User objects.
 */
package com.wellavel.fixx.dao.importer;

import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;

import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class BugzillaImporter implements Importer {

    private static final String SQL_SELECT_ALL_PROJECTS   = "select * from products";
    private static final String SQL_SELECT_ALL_SUBPROJECTS   = "select * from components where product_id = ?";
    private static final String SQL_SELECT_ALL_USERS    = "select * from profiles";
    private static final String SQL_SELECT_ALL_VERSIONS = "select * from versions where product_id = ?";
    private static final String SQL_SELECT_ALL_ISSUES = "select * from bugs where product_id = ?";
    private static final String SQL_SELECT_ISSUE_COMMENTS = "select thetext, who, bug_when from longdescs where bug_id = ? order by bug_when ASC";
    private static final String SQL_SELECT_ISSUE_ATTACHMENTS = "select * from attachments where bug_id = ? order by attach_id ASC";
    private static final String SQL_SELECT_ISSUE_TAGS = "select keywords from bugs where bug_id = ?";
    /**
     * Null until setDataSource is called; every query method depends on it.
     */
    private JdbcTemplate jdbcTemplate;

    public BugzillaImporter() {

    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getAttachments(java.lang.Long, java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public List<Attachment> getAttachments(Long id, final Map<Long, User> users) {
        // For each attachment row, a second query loads the blob by attach_id, so a bug with three
        // attachments runs four queries in all.
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Attachment attachment = new Attachment();
                attachment.setContentType(rs.getString("mimetype"));
                attachment.setName(rs.getString("filename"));
                // users.get gives null when the submitter id is missing from the map, which leaves
                // createdBy unset.
                attachment.setCreatedBy(users.get(rs.getLong("submitter_id")));
                RowMapper mapper = new RowMapper() {
                    public Object mapRow(ResultSet rs, int rowNum)
                            throws SQLException {
                        return rs.getBlob("thedata");
                    }
                };
                // queryForObject expects exactly one attach_data row; otherwise Spring throws
                // IncorrectResultSizeDataAccessException.
                attachment.setContent((Blob) jdbcTemplate
                        .queryForObject("select thedata from attach_data where id = ?", new Object[] {rs
                                .getLong("attach_id")}, mapper));
                return attachment;
            }
        };
        return jdbcTemplate.query(SQL_SELECT_ISSUE_ATTACHMENTS,
                new Object[] {id}, mapper);

    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getComments(java.lang.Long, java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public List<Comment> getComments(Long id, final Map<Long, User> users) {
        // Comments arrive oldest first because of the bug_when ordering, and each author is looked
        // up by the who column.
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Comment comment = new Comment();
                comment.setText(rs.getString("thetext"));
                comment.setDateAdded(rs.getDate("bug_when"));
                comment.setUser(users.get(rs.getLong("who")));
                return comment;
            }
        };
        return jdbcTemplate.query(SQL_SELECT_ISSUE_COMMENTS, new Object[] {id},
                mapper);
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getIssues(java.lang.Long, java.util.Map, java.util.Map, com.wellavel.fixx.model.Project, com.wellavel.fixx.managers.ResolutionManager, com.wellavel.fixx.managers.PriorityManager, com.wellavel.fixx.managers.IssueTypeManager)
     */
    @SuppressWarnings("unchecked")
    public Map<Long, Issue> getIssues(Long id, final Map<Long, User> users,
            Map<Long, SubProject> subProjects, final Project p,
            final ResolutionManager resolutionManager,
            final PriorityManager priorityManager,
            final IssueTypeManager issueTypeManager) {
        // Runs once per bug row and turns Bugzilla severity, status and resolution into fixx
        // priority, type, closed flag and resolution.
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Issue issue = new Issue();
                issue.setId(rs.getLong("bug_id"));
                issue.setTitle(rs.getString("short_desc"));
                issue.setCreatedOn(rs.getDate("creation_ts"));
                issue.setCreatedBy(users.get(rs.getLong("reporter")));
                issue.setDueOn(rs.getDate("deadline"));
                issue.setEstimatedTime(rs.getLong("estimated_time"));
                // Every imported issue gets a single space as its description; the bug text itself
                // is not copied here.
                issue.setDescription(" ");
                // An assignee id of zero or less falls back to the project owner from the Project
                // passed in.
                if (rs.getLong("assigned_to") > 0L) {
                    issue.setAssignedTo(users.get(rs.getLong("assigned_to")));
                } else {
                    issue.setAssignedTo(p.getOwner());
                }
                // Severity sets the priority weight: trivial 1, minor and enhancement 2, normal
                // and major 3, critical 4, blocker 5, and anything else 1. For example, "major"
                // resolves to getByWeight(3).
                String priority = rs.getString("bug_severity");
                if (priority.equalsIgnoreCase("trivial")) {
                    issue.setPriority(priorityManager.getByWeight(1));
                } else if (priority.equalsIgnoreCase("minor")
                        || priority.equalsIgnoreCase("enhancement")) {
                    issue.setPriority(priorityManager.getByWeight(2));
                } else if (priority.equalsIgnoreCase("normal")
                        || priority.equalsIgnoreCase("major")) {
                    issue.setPriority(priorityManager.getByWeight(3));
                } else if (priority.equalsIgnoreCase("critical")) {
                    issue.setPriority(priorityManager.getByWeight(4));
                } else if (priority.equalsIgnoreCase("blocker")) {
                    issue.setPriority(priorityManager.getByWeight(5));
                } else {
                    issue.setPriority(priorityManager.getByWeight(1));
                }

                // Fetched again for every row; the type is chosen by list position, so the manager
                // must return at least two types, with the second one used for enhancements.
                List<IssueType> types = issueTypeManager.getList(p);

                if (priority.equalsIgnoreCase("enhancement")) {
                    issue.setType(types.get(1));
                } else {
                    issue.setType(types.get(0));
                }

                String status = rs.getString("bug_status");
                // Only CLOSED marks an issue closed, so statuses such as RESOLVED or VERIFIED
                // import as open.
                if (status.equalsIgnoreCase("CLOSED")) {
                    issue.setClosed(true);
                } else {
                    issue.setClosed(false);
                }

                // Resolutions are picked by position: 0 FIXED, 1 WONTFIX, LATER or REMIND, 2
                // INVALID or NEEDTESTCASE, 3 WORKSFORME, 4 DUPLICATE. Any other value, including
                // an empty one, leaves the resolution unset.
                List<Resolution> resolutions = resolutionManager
                        .getResolutionList(p);
                String resolution = rs.getString("resolution");
                if (resolution.equalsIgnoreCase("FIXED")) {
                    issue.setResolution(resolutions.get(0));
                } else if (resolution.equalsIgnoreCase("WONTFIX")
                        || resolution.equalsIgnoreCase("LATER")
                        || resolution.equalsIgnoreCase("REMIND")) {
                    issue.setResolution(resolutions.get(1));
                } else if (resolution.equalsIgnoreCase("INVALID")
                        || resolution.equalsIgnoreCase("NEEDTESTCASE")) {
                    issue.setResolution(resolutions.get(2));
                } else if (resolution.equalsIgnoreCase("WORKSFORME")) {
                    issue.setResolution(resolutions.get(3));
                } else if (resolution.equalsIgnoreCase("DUPLICATE")) {
                    issue.setResolution(resolutions.get(4));
                }

                return issue;
            }
        };

        List<Issue> list = jdbcTemplate.query(SQL_SELECT_ALL_ISSUES,
                new Object[] {id}, mapper);

        // Moves bug_id out of the issue into the map key, so a bug with id 812 is stored under 812
        // with a null id.
        Map<Long, Issue> map = new HashMap<Long, Issue>();
        Long issueId;
        for (Issue i : list) {
            issueId = i.getId();
            i.setId(null);
            map.put(issueId, i);
        }
        return map;
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getProjects(java.util.Map)
     */
    @SuppressWarnings("unchecked")
    public Map<Long, Project> getProjects(Map<Long, User> users) {
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Project project = new Project();
                // The product id is kept only long enough to become the map key below.
                project.setId(rs.getLong("id"));
                project.setName(rs.getString("name"));

                return project;
            }
        };

        List<Project> list = jdbcTemplate.query(SQL_SELECT_ALL_PROJECTS,
                mapper);

        Map<Long, Project> map = new HashMap<Long, Project>();
        Long id;
        for (Project p : list) {
            id = p.getId();
            p.setId(null);
            map.put(id, p);
        }
        return map;

    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getTags(java.lang.Long)
     */
    @SuppressWarnings("unchecked")
    public List<Tag> getTags(Long id) {
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString("keywords");
            }
        };
        // Each matching bug row yields its comma-separated keywords, and every piece becomes one
        // tag. "ui,crash" gives two tags, and any spaces next to the commas stay in the labels.
        List<String> tagStrings = jdbcTemplate.query(SQL_SELECT_ISSUE_TAGS,
                new Object[] {id}, mapper);
        List<Tag> tags = new ArrayList<Tag>();
        for (String tagString : tagStrings) {
            for (String tag : tagString.split(",")) {
                Tag tmpTag = new Tag();
                tmpTag.setLabel(tag);
                tags.add(tmpTag);
            }
        }
        return tags;
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getUsers()
     */
    @SuppressWarnings("unchecked")
    public Map<Long, User> getUsers() {
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                User user = new User();
                // login_name fills both the username and the email, cryptpassword is copied
                // unchanged, and the whole realname goes into the first name.
                user.setId(rs.getLong("userid"));
                user.setUsername(rs.getString("login_name"));
                user.setPassword(rs.getString("cryptpassword"));
                user.setFirstName(rs.getString("realname"));
                user.setEmail(rs.getString("login_name"));
                return user;
            }
        };
        List<User> users = jdbcTemplate.query(SQL_SELECT_ALL_USERS, mapper);
        Map<Long, User> map = new HashMap<Long, User>();
        Long id;
        for (User u : users) {
            id = u.getId();
            u.setId(null);
            map.put(id, u);
        }
        return map;

    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getVersions(java.lang.Long)
     */
    @SuppressWarnings("unchecked")
    public List<Version> getVersions(Long id) {
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Version version = new Version();
                // The version's value column becomes its name.
                version.setName(rs.getString("value"));
                // Yes its horrible, but there is no way to tell if a version is released or not
                version.setReleased(false);
                return version;
            }
        };
        return jdbcTemplate.query(SQL_SELECT_ALL_VERSIONS, new Object[] {id},
                mapper);
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#setDataSource(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public void setDataSource(String url, String username, String password,
            String driver) throws ClassNotFoundException {
        // DriverManagerDataSource opens a new connection for every query and does no pooling.
        DriverManagerDataSource dataSource = new DriverManagerDataSource();
        dataSource.setDriverClassName(driver);
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getSubProjects(java.lang.Long)
     */
    @SuppressWarnings("unchecked")
    public Map<Long, SubProject> getSubProjects(Long id) {
        RowMapper mapper = new RowMapper() {
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                SubProject subProject = new SubProject();
                subProject.setName(rs.getString("name"));
                subProject.setDescription(rs.getString("description"));
                return subProject;
            }
        };
        List<SubProject> list = jdbcTemplate.query(SQL_SELECT_ALL_SUBPROJECTS,
                new Object[] {id}, mapper);

        Map<Long, SubProject> map = new HashMap<Long, SubProject>();
        // Keys are 1 to n in query order rather than component ids, so three components are stored
        // under 1, 2 and 3.
        Long i = 0L;
        for (SubProject s : list) {
            map.put(++i, s);
        }
        return map;
    }
}
