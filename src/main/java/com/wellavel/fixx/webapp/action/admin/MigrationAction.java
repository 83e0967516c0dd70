/*
 * Runs a one-shot import from another tracker's database, driven by the request parameters url,
 * username, password, driver and type. doImport picks an importer by type and empties the
 * migration log file. It then saves users, then each project with its versions, areas and issues,
 * then each issue's comments, attachments and tags, and finally reindexes search. The maps
 * returned by the importer are rewritten to hold saved entities keyed by source id, and later
 * importer calls receive them so records can link to saved users and areas. Progress lines end in
 * <br/> so getMigrationLog can return the log file's text as markup.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.dao.importer.BasecampImporter;
import com.wellavel.fixx.dao.importer.BugzillaImporter;
import com.wellavel.fixx.dao.importer.FogbugzImporter;
import com.wellavel.fixx.dao.importer.Importer;
import com.wellavel.fixx.dao.importer.MantisImporter;
import com.wellavel.fixx.dao.search.Reindexer;
import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Role;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.utils.FileUploadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * Migration action for admin users, importing users, projects and issues
 * from another issue tracker's database.
 */
@Results( {
	@Result(name = "success", type = ServletActionRedirectResult.class, value = "migration"),
	@Result(name = "editNew-error", type = ServletActionRedirectResult.class, value = "migration") })
public class MigrationAction extends BaseAction {
	
	private final Log log = LogFactory.getLog(getClass());
	
	// Not injected: doImport assigns it from the type parameter, and it must be set before
	// setDataSource is called.
	Importer importerDao;
	
	ProjectService projectService;
	
	VersionManager versionManager;
	
	ResolutionManager resolutionManager;
	
	PriorityManager priorityManager;
	
	IssueService issueService;
	
	SubProjectManager subProjectManager;
	
	IssueTypeManager issueTypeManager;
	
	Reindexer reindexer;
	
	public void setSubProjectManager(SubProjectManager subProjectManager)
	{
		this.subProjectManager = subProjectManager;
	}
	    
    @Override
    public HttpHeaders index() {
    	// Shows the form with caching off; no import runs here.
    	return new DefaultHttpHeaders("index").disableCaching();
    }

    @Override
    public HttpHeaders create() {
    	// Under the REST convention a POST to the collection maps here, so the whole import runs
    	// synchronously within this request.
    	return doImport();
    }
    
    @SuppressWarnings("null")
	public HttpHeaders doImport()
    {
    	// check for missing required params
    	if (getRequest().getParameter("url") == null || getRequest().getParameter("url").length() <= 0 || 
    		getRequest().getParameter("username") == null || getRequest().getParameter("username").length() <= 0 ||
    		getRequest().getParameter("password") == null || getRequest().getParameter("password").length() <= 0 
    		)
    	{
    		// Checked before any importer is built, so empty credentials never reach the data
    		// source; driver is not checked here, and a bad one surfaces later as
    		// ClassNotFoundException or IllegalStateException.
    		addActionError(getText("errors.migration.invalidconnection"));
    		return new DefaultHttpHeaders("index").disableCaching();
    	}
    		
    	// pick the importer for the requested source: Mantis, Bugzilla, Basecamp or FogBugz
    	if (getRequest().getParameter("type").equals("1")) {
    		// Types 1 to 4 select the importer; the same mapping is repeated below for the start
    		// message, so both chains must change together.
    		importerDao = new MantisImporter();
    	} else if (getRequest().getParameter("type").equals("2")) {
    		importerDao = new BugzillaImporter();
    	} else if (getRequest().getParameter("type").equals("3")) {
    		importerDao = new BasecampImporter();
    	} else if (getRequest().getParameter("type").equals("4")) {
    		importerDao = new FogbugzImporter();
    	} else {
    		// Any other type returns to the form without an error message and without touching the
    		// log.
    		return new DefaultHttpHeaders("index").disableCaching();
    	}
    	// Remove any previous migration log.
    	
		// Emptied rather than deleted, at the path getMigrationLog reads: the log4j appender keeps it open.
		final File tmpFile = new File(getText("path.config.log") + "/migration.log");
		if (tmpFile.exists()) {
			try {
				// A FileOutputStream opened without append truncates the file to zero bytes, and
				// closing it at once leaves the file empty.
				new FileOutputStream(tmpFile).close();
			} catch (IOException e) {
				// A failure to empty the log is only logged; the import still runs, and old lines
				// stay in front of the new ones.
				log.error(e.getMessage());
			}
		}
    	
    	try {
			// A wrong driver class raises ClassNotFoundException and an unreachable database
			// raises DataAccessResourceFailureException, both handled by the outer catches.
			importerDao.setDataSource(getRequest().getParameter("url"), getRequest().getParameter("username"), getRequest().getParameter("password"), getRequest().getParameter("driver"));
			long startTime = System.currentTimeMillis();
			
			boolean invalidDatabaseFormat = false;
        	
			String startLogMessage = "Starting import from ";
			
			if (getRequest().getParameter("type").equals("1")) {
				startLogMessage += "Mantis";
			} else if (getRequest().getParameter("type").equals("2")) {
				startLogMessage += "Bugzilla";
			} else if (getRequest().getParameter("type").equals("3")) {
				startLogMessage += "Basecamp";
			} else {
				// Only type 4 can reach this branch, because every other value returned earlier.
				startLogMessage += "FogBugz";
			}
	    	try {
	    		log.info(startLogMessage+"<br/>");
	    		
	    		// imported users keyed by their id in the source system
		    	Map<Long, User> importedUsers = importerDao.getUsers();
		    	
		    	if (importedUsers.size()>0)
		    	{
		    		log.info("Importing "+importerDao.getUsers().size()+" users(s)");
			    	// Only the id is set on this role; it is added to each user who arrives with
			    	// no roles.
			    	Role defaultRole = new Role();
	    			defaultRole.setId(2L);
		    		Iterator<Map.Entry<Long, User>> userIterator = importedUsers.entrySet().iterator(); 
		    		while (userIterator.hasNext()){
		    			Map.Entry<Long, User> userPairs = userIterator.next();
		    			
		    			User u = userPairs.getValue();
		    			log.info("Importing user : "+u.getFullName()+"<br/>");
		    				
			    			// give users without a role the default one
		    				if (u.getRoles().size() == 0)
		    					u.addRole(defaultRole);
		    				
		    				try {
		    					// Replacing the value of an existing key while iterating entrySet
		    					// does not change the map's structure, so the iteration continues;
		    					// afterwards the map holds saved users keyed by source id.
		    					importedUsers.put(userPairs.getKey(), userManager.save(u));
		    				} catch (DataIntegrityViolationException di)
		    				{
		    					log.info("Not importing user "+u.getFullName()+" as similar account already exists in fixx"+"<br/>");
		    					User tmpUser;
		    					try {
		    						// The clashing account is looked up by username first, then by
		    						// email if no such username exists, so the source id still
		    						// maps to a stored user for the project and issue steps.
		    						tmpUser = userManager.getUserByUsername(u.getUsername());
		    					} catch (UsernameNotFoundException ux)
		    					{
		    						tmpUser = userManager.getUserByEmail(u.getEmail());
		    					}
		    					importedUsers.put(userPairs.getKey(), tmpUser);
		    				}
		    				
		    		}
		    	}
		    
		    	// build list of projects to import
		    	Map<Long, Project> importedProjects = importerDao.getProjects(importedUsers);
		    	
		    	if (importedProjects.size()>0)
		    	{
		    		log.info("Importing "+importedProjects.size()+" project(s)"+"<br/>");
		    		Iterator<Map.Entry<Long, Project>> projectIterator = importedProjects.entrySet().iterator();
		    		while (projectIterator.hasNext()){
		    			Map.Entry<Long, Project> projectPairs = projectIterator.next();
	    			
		    			Project p = projectPairs.getValue();
		    			log.info("Importing project :"+p.getName()+"<br/>");
		    	   
		    				// Projects with no owner in the source get the user running the
		    				// import.
		    				if (p.getOwner() == null)
		    					p.setOwner(getCurrentUser(userManager));
						
		    				// Saved before its versions, areas and issues, because each of those
		    				// is given p and needs the saved project.
		    				p = projectService.saveProject(p);
						
		    				importedProjects.put(projectPairs.getKey(), p);
		    	    	
		    				// versions
		    				if (importerDao.getVersions(projectPairs.getKey()).size()>0)
		    				{
		    					log.info("Importing "+importerDao.getVersions(projectPairs.getKey()).size()+" version(s) for project."+"<br/>");
		    					for(Version v : importerDao.getVersions(projectPairs.getKey()))
		    					{
		    						v.setProject(p);
		    						versionManager.save(v);
		    					}
		    					
		    				}
				    	
		    				// subprojects
		    				Map<Long, SubProject>importedSubProjects = importerDao.getSubProjects(projectPairs.getKey());
		    				// With no areas in the source, this block is skipped and getIssues
		    				// receives an empty map.
		    				if (importedSubProjects.size()>0)
		    				{
		    					log.info("Importing "+importedSubProjects.size()+" areas(s) for project."+"<br/>");
		    					Iterator<Map.Entry<Long, SubProject>> subProjectIterator = importedSubProjects.entrySet().iterator();
			    				while  (subProjectIterator.hasNext())
			    				{
			    					Map.Entry<Long, SubProject> subProjectPairs = subProjectIterator.next();
				    					SubProject s = subProjectPairs.getValue();
				    					s.setProject(p);
									
				    					s = subProjectManager.save(s);
									
				    					// The map value becomes the saved area, so getIssues gets
				    					// saved areas keyed by source id.
				    					importedSubProjects.put(subProjectPairs.getKey(), s);
			    				}
		    				}
		    				
		    				// build the list of issues to import for the project
		    				Map<Long, Issue> importedIssues = importerDao.getIssues(projectPairs.getKey(), importedUsers, importedSubProjects, p, resolutionManager, priorityManager, issueTypeManager);
		    				log.info("Importing "+importedIssues.size()+" issue(s) for project."+"<br/>");
		    			
		    				Iterator<Map.Entry<Long, Issue>> issueIterator = importedIssues.entrySet().iterator();
		    				while (issueIterator.hasNext()){
		    					Map.Entry<Long, Issue> issuePairs = issueIterator.next();
					    
		    					// Any area set by getIssues is overwritten below with the first
		    					// area listed for the project; if the project has no areas, get(0)
		    					// throws IndexOutOfBoundsException.
		    					Issue i = issuePairs.getValue();
						
		    					// assign the first area of the project
							i.setSubProject(subProjectManager.getSubProjectsByProjectID(p.getId()).get(0));
						
		    					// save the issue
		    					i = issueService.saveIssue(i);
						
								
		    					// add comments to the issue
		    					List<Comment> importedComments = importerDao.getComments(issuePairs.getKey(),importedUsers);
		    					log.info("Importing "+importedComments.size()+" comments(s) for issue"+"<br/>");
		    					// Comments are added against the saved issue i, each credited to
		    					// its own user as mapped by getComments.
		    					for (Comment c : importedComments)
		    					{
		    						issueService.addCommentToIssue(i, c, c.getUser());
		    					}
		    					// add any attachment that needs to be added to the issue
		    					List<Attachment> importedAttachments = importerDao.getAttachments(issuePairs.getKey(),importedUsers);
		    					log.info("Importing "+importedAttachments.size()+" attachment(s) for issue"+"<br/>");
		    					for (Attachment a : importedAttachments)
		    					{
		    						// Attachments are credited to the importing user, not to a
		    						// source author.
		    						a.setCreatedBy(getCurrentUser(userManager));
		    						Attachment tmpAttachment = issueService.addAttachmentToIssue(i, a);
		    						// The content is stored under the attachments path keyed by
		    						// the id of the saved record, so addAttachmentToIssue must run
		    						// first.
		    						FileUploadUtils.uploadContent(a.getContent(), tmpAttachment.getId().toString(), getText("path.config.attachments") );
		    					}
		    					// add any tags to the ticket
		    					List<Tag> importedTags = importerDao.getTags(issuePairs.getKey());
		    					log.info("Importing "+importedTags.size()+" tag(s) for issue"+"<br/>");
		    					issueService.addTags(i, importedTags);
		    				}
		    		}
		    	}
		    	
		    	// reindex after the import
		    	reindexer.doReIndex();
		    	// Reached only when every project has been processed, so the reindex covers all
		    	// imported data.
		    	log.info(getText("text.reindex.success")+"<br/>");
	    	} catch (BadSqlGrammarException e)
	    	{
	    		// A SQL grammar error means the source tables do not match what the importer
	    		// queries; the reindex is skipped and the form shows an invalid-database error.
	    		invalidDatabaseFormat = true;
	    		log.error(e.getMessage());
	    	}
	    	if (invalidDatabaseFormat) 
	    	{ 
	    		addActionError(getText("errors.migration.invaliddatabase"));
	    		return new DefaultHttpHeaders("index").disableCaching();
	    	} else
	    	{
	    		long endTime = System.currentTimeMillis();
	    		// The elapsed time runs from just after setDataSource to here, e.g. a start of
	    		// 1000 ms and an end of 4500 ms logs 3500 ms.
	    		log.info("Import finished successfully in "+(endTime-startTime)+" ms"+"<br/>");
	    	}
			
		} catch (DataAccessResourceFailureException c) {
				// Connection failures can come from any importer query, so this can fire part way
				// through an import.
				log.error(c.getMessage());
        		addActionError(getText("errors.migration.invalidconnection"));
        		return new DefaultHttpHeaders("index").disableCaching();
		} catch (ClassNotFoundException e) {
			log.error(e.getMessage());
    		addActionError(getText("errors.migration.driver"));
    		return new DefaultHttpHeaders("index").disableCaching();
		} catch (IllegalStateException i)
		{
			// Reported with the same driver message as a missing driver class.
			log.error(i.getMessage());
			addActionError(getText("errors.migration.driver"));
    		return new DefaultHttpHeaders("index").disableCaching();
		}
    	
    	
    	// Reached only after a finished import; the output view can then read getMigrationLog.
    	return new DefaultHttpHeaders("output").disableCaching();
    }
    
    public void setVersionManager(VersionManager versionManager) {
    	this.versionManager = versionManager;
    }
    
    public void setProjectService(ProjectService projectService) {
    	this.projectService = projectService;
    }
    
    public void setResolutionManager(ResolutionManager resolutionManager) {
    	this.resolutionManager = resolutionManager;
    }
    
    public void setPriorityManager(PriorityManager priorityManager)
    {
    	this.priorityManager = priorityManager;
    }

    public void setIssueService(IssueService issueService) {
    	this.issueService = issueService;
    }

    public void setIssueTypeManager(IssueTypeManager issueTypeManager) {
    	this.issueTypeManager = issueTypeManager;
    }
    
    /**
     * Read in the contents of the migration log and echo out to the user
     */
    public String getMigrationLog() {
		// Lines are re-joined with the platform line separator, so a separator also follows the
		// last line.
		final StringBuffer contents = new StringBuffer();

		try {
			final BufferedReader input = new BufferedReader(new FileReader(
					getText("path.config.log") + "/migration.log"));
			try {
				String line = null;

				while ((line = input.readLine()) != null) {
					contents.append(line);
					contents.append(System.getProperty("line.separator"));
				}
			} finally {
				input.close();
			}
		} catch (final IOException ex) {
			// A missing or unreadable file is only logged, and the method returns whatever was
			// read, which may be an empty string.
			log.error(ex.getMessage());
		}

		return contents.toString();
	}
    
    public void setReindexer(Reindexer reindexer) {
    	this.reindexer = reindexer;
    }
}
