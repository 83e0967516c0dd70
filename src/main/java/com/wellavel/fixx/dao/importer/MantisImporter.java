/*
 * Reads projects, users, categories, versions, issues, comments and attachments from a Mantis
 * database through a Spring JdbcTemplate and maps each row into a fixx model object. setDataSource
 * has to run first, because every query goes through the jdbcTemplate field it builds. The user
 * map from getUsers is passed into getIssues and getComments to resolve reporter, handler and
 * creator ids. getIssues also needs the target project, whose owner is the fallback assignee, and
 * the managers that supply priorities, types and resolutions. getProjects, getUsers and getIssues
 * return maps keyed by the Mantis id with the id cleared on each object, so callers link related
 * rows through the key.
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

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class MantisImporter implements Importer {

	private static final String SQL_SELECT_ALL_PROJECTS = "select * from mantis_project_table";
	
	private static final String SQL_SELECT_ALL_SUBPROJECTS = "select * from mantis_project_category_table where project_id = ?";
	
	private static final String SQL_SELECT_ALL_USERS = "select * from mantis_user_table";
	
	private static final String SQL_SELECT_ALL_VERSIONS = "select * from mantis_project_version_table where project_id = ?";
	
	private static final String SQL_SELECT_ALL_ISSUES = "select * from mantis_bug_table where project_id = ?";
	private static final String SQL_SELECT_ISSUE_COMMENTS = "select * from mantis_bugnote_table where bug_id = ? order by date_submitted asc"; 
	private static final String SQL_SELECT_ISSUE_ATTACHMENTS = "select * from mantis_bug_file_table where bug_id = ? order by date_added asc"; 
	
	/**
	 * Set only by setDataSource; until then it is null and any query method fails with a
	 * NullPointerException.
	 */
	private JdbcTemplate jdbcTemplate; 
	
	public MantisImporter() {
		
	}
	
	/**
	 * Loads the notes of one Mantis bug, oldest first, where id is the Mantis bug id. The note
	 * text lives in a separate table, so each row costs one extra query through bugnote_text_id. A
	 * reporter id absent from users leaves the comment's user null.
	 */
	public List<Comment> getComments(final Long id, final Map<Long, User> users) {
		RowMapper<Comment> rowMapper = new RowMapper<Comment>() {
			public Comment mapRow(ResultSet rs, int rowNum) throws SQLException {
				Comment comment = new Comment();
				comment.setDateAdded(rs.getDate("date_submitted"));
				comment.setUser(users.get(rs.getLong("reporter_id")));
				
				RowMapper<String> rowMapper2 = new RowMapper<String>() {
					public String mapRow(ResultSet rs, int rowNum) throws SQLException {
						return rs.getString("note");
					}
				};
				
				// queryForObject expects exactly one text row and throws if there are none or
				// several.
				comment.setText(jdbcTemplate.queryForObject( 
						"select * from mantis_bugnote_text_table WHERE id = ?", new Object[] {rs.getLong("bugnote_text_id")}, rowMapper2));
				
				return comment;
			}};
		
		return jdbcTemplate.query(SQL_SELECT_ISSUE_COMMENTS, new Object[] { id }, rowMapper);
	}

	/**
	 * Maps every bug of one Mantis project to an Issue, running several extra queries per row for
	 * the text, the creator, the issue types and the resolutions. The project argument must be the
	 * target project, since its owner becomes the default assignee and its type and resolution
	 * lists are indexed by position below.
	 */
	public Map<Long, Issue> getIssues(final Long id, final Map<Long, User> users,
			Map<Long, SubProject> subProjects, Project project,
			ResolutionManager resolutionManager, PriorityManager priorityManager,
			IssueTypeManager issueTypeManager) {

			RowMapper<Issue> rowMapper = new RowMapper<Issue>() {
				public Issue mapRow(ResultSet rs, int rowNum) throws SQLException {
					Issue issue = new Issue();
					issue.setId(rs.getLong("id"));
					issue.setTitle(rs.getString("summary"));
					
					RowMapper<String> rowMapper2 = new RowMapper<String>() {
						public String mapRow(ResultSet rs, int rowNum) throws SQLException {
							StringBuffer buffer = new StringBuffer();
							// The description joins three text columns, each followed by a
							// newline, in this fixed order.
							buffer.append(rs.getString("description")+"\n");
							buffer.append(rs.getString("steps_to_reproduce")+"\n");
							buffer.append(rs.getString("additional_information")+"\n");
							return buffer.toString();
						}
					};
					
					issue.setDescription(jdbcTemplate.queryForObject(
							"select * from mantis_bug_text_table WHERE id = ?", new Object[] { rs.getLong("bug_text_id") }, rowMapper2));
					issue.setCreatedOn(rs.getDate("date_submitted"));
					// The creator comes from the history row with type 1 for this bug;
					// queryForLong throws unless exactly one such row exists.
					issue.setCreatedBy(users.get(jdbcTemplate.queryForLong("select user_id from mantis_bug_history_table where type = 1 and bug_id = "+ issue.getId())));
					// A handler_id of 0 or below counts as unassigned here, so the issue goes to
					// the project owner instead.
					if (rs.getLong("handler_id") > 0) {
						issue.setAssignedTo(users.get(rs.getLong("handler_id")));
					} else {
						issue.setAssignedTo(project.getOwner());
					}
					
					// Severity codes fold into five priority weights: 20 and 30 give 1, 40 and 50
					// give 2, 60 gives 3, 70 gives 4, 80 gives 5, and any other code gives 1. For
					// example, severity 50 maps to weight 2.
					switch(rs.getInt("severity")) {
					case 20: 
					case 30:
						issue.setPriority(priorityManager.getByWeight(1));
						break;
					case 40:
					case 50:
						issue.setPriority(priorityManager.getByWeight(2));
						break;
					case 60:
						issue.setPriority(priorityManager.getByWeight(3));
						break;
					case 70:
						issue.setPriority(priorityManager.getByWeight(4));
						break;
					case 80:
						issue.setPriority(priorityManager.getByWeight(5));
						break;
					default:
						issue.setPriority(priorityManager.getByWeight(1));	
					}
					
					// Severity 20 picks the type at index 1 and every other severity picks index
					// 0, so the project's type list needs two entries whenever a severity-20 bug
					// is present.
					List<IssueType> types = issueTypeManager.getList(project);
					
					if (rs.getInt("severity") == 20) {
						issue.setType(types.get(1));
					} else {
						issue.setType(types.get(0));
					}
					
					// Only status 90 marks the issue closed; all other statuses leave it open.
					switch(rs.getInt("status")) {
					case 90:
						issue.setClosed(true);
						break;
					default: 
						issue.setClosed(false);
					}
					
					// Resolution codes map to list positions: 20 to 0, 50 and 90 to 1, 70 to 2, 40
					// to 3, 60 to 4. Any other code leaves the resolution unset, and code 60 needs
					// a list of at least five entries.
					List<Resolution> resolutions = resolutionManager.getResolutionList(project);
					switch(rs.getInt("resolution")) {
					case 20:
						issue.setResolution(resolutions.get(0));
						break;
					case 40:
						issue.setResolution(resolutions.get(3));
						break;
						
					case 90:
					case 50:
						issue.setResolution(resolutions.get(1));
						break;
					case 60:
						issue.setResolution(resolutions.get(4));
						break;
					case 70:
						issue.setResolution(resolutions.get(2));
						break;
					}				
					return issue;
				}
			};

			List<Issue> list = jdbcTemplate.query(SQL_SELECT_ALL_ISSUES, new Object[] { id }, rowMapper);
			Map<Long, Issue> map = new HashMap<Long, Issue>();
			// The Mantis id is moved from the issue into the map key and cleared on the object.
			for (Issue i : list) {
				Long issueId =  i.getId();
				i.setId(null);
				map.put(issueId, i);
			}
			
			return map;
	}

	public Map<Long, Project> getProjects(final Map<Long, User> users) {
		RowMapper<Project> rowMapper = new RowMapper<Project>() {
			public Project mapRow(ResultSet rs, int rowNum) throws SQLException {
				Project project = new Project();
				project.setId(rs.getLong("id"));
				// The archived flag is the inverse of Mantis's enabled column.
				project.setArchived(!rs.getBoolean("enabled"));
				project.setName(rs.getString("name"));
				return project;
			}
		};

		List<Project> list = jdbcTemplate.query(SQL_SELECT_ALL_PROJECTS, rowMapper);
		Map<Long, Project> map = new HashMap<Long, Project>();
		for (Project p : list) {
			Long id = p.getId();
			p.setId(null);
			map.put(id, p);
		}
		
		return map;
	}

	/**
	 * The keys are not category ids from the table but the positions 1, 2, 3 and so on. The query
	 * has no ORDER BY, so which category gets which key follows the order in which the database
	 * returns rows.
	 */
	public Map<Long, SubProject> getSubProjects(final Long id) {

		RowMapper<SubProject> rowMapper = new RowMapper<SubProject>() {
			public SubProject mapRow(ResultSet rs, int rowNum) throws SQLException {
				SubProject subProject = new SubProject();
				subProject.setName(rs.getString("category"));
				return subProject;
			}
		};

		List<SubProject> list = jdbcTemplate.query(SQL_SELECT_ALL_SUBPROJECTS, new Object[] { id }, rowMapper);
		Map<Long, SubProject> map = new HashMap<Long, SubProject>();
		// The counter is incremented before each put, so the first key is 1 and an empty result
		// gives an empty map.
		Long i = 0L;
		for (SubProject s : list) {
			i++;
			map.put(i, s);
		}
		
		return map;
	}

	/**
	 * Returns a new empty list for any id.
	 */
	public List<Tag> getTags(Long id) {
		return new ArrayList<Tag>();
	}

	/**
	 * Every Mantis user is keyed by its id, with the id then cleared on the object. realname goes
	 * whole into the first name, and the password column is copied as stored.
	 */
	public Map<Long, User> getUsers() {
		RowMapper<User> rowMapper = new RowMapper<User>() {
			public User mapRow(ResultSet rs, int rowNum) throws SQLException {
				User user = new User();
				user.setId(rs.getLong("id"));
				user.setUsername(rs.getString("username"));
				user.setPassword(rs.getString("password"));
				user.setFirstName(rs.getString("realname"));
				user.setEmail(rs.getString("email"));
				user.setEnabled(rs.getBoolean("enabled"));
				return user;
			}
		};

		List<User> users = jdbcTemplate.query(SQL_SELECT_ALL_USERS, rowMapper);
		
		Map<Long, User> map = new HashMap<Long, User>();
		for (User u : users) {
			Long id = u.getId();
			u.setId(null);
			map.put(id, u);
		}
		
		return map;
	}

	/**
	 * Versions of one Mantis project in query order, with date_order used as the release date.
	 */
	public List<Version> getVersions(final Long id) {

		RowMapper<Version> rowMapper = new RowMapper<Version>() {
			public Version mapRow(ResultSet rs, int rowNum) throws SQLException {
				Version version = new Version();
				version.setName(rs.getString("version"));
				version.setDescription(rs.getString("description"));
				version.setRelease(rs.getDate("date_order"));
				version.setReleased(rs.getBoolean("released"));
				return version;
			}
		};

		return jdbcTemplate.query(SQL_SELECT_ALL_VERSIONS,  new Object[] { id }, rowMapper);
	}

	/**
	 * DriverManagerDataSource opens a new connection for each request rather than pooling. The
	 * JdbcTemplate built here replaces any earlier one.
	 */
	public void setDataSource(String url, String username, String password, String driver) throws ClassNotFoundException {
		DriverManagerDataSource dataSource = new DriverManagerDataSource();
		dataSource.setDriverClassName(driver);
		dataSource.setUrl(url);
		dataSource.setUsername(username);
		dataSource.setPassword(password);
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	/**
	 * Attachments of one Mantis bug, oldest first, with the file content carried as a JDBC Blob.
	 */
	public List<Attachment> getAttachments(final Long id, final Map<Long, User> users) {
		RowMapper<Attachment> rowMapper = new RowMapper<Attachment>() {
			public Attachment mapRow(ResultSet rs, int rowNum) throws SQLException {
				Attachment attachment = new Attachment();
				attachment.setContentType(rs.getString("file_type"));
				attachment.setName(rs.getString("filename"));
				attachment.setContent(rs.getBlob("content"));
				return attachment;
			}
		};

		return jdbcTemplate.query(SQL_SELECT_ISSUE_ATTACHMENTS,  new Object[] { id }, rowMapper);
	}
}
