/*
 * Project service that saves projects and serves their related records by delegating to managers
 * injected through setters; each manager must be set before a method that uses it runs. Saving a
 * new project seeds it with a default subproject, version, issue types and resolutions whose names
 * come from the inherited getText. Cloning copies a template's subprojects, issue types,
 * resolutions, restriction, members and clients onto a newly saved project. Project listings are
 * narrowed by user role through the two filter methods, and active lists are ordered by a
 * ProjectActivityComparator given the change-log manager.
 */
package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.model.comparator.ProjectActivityComparator;
import com.wellavel.fixx.service.ProjectService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BaseServiceImpl for getText, which resolves the default names used in saveProject
 * against the current locale.
 */
public class ProjectServiceImpl extends BaseServiceImpl implements ProjectService {

	/**
	 * None of these collaborators has a default, so a method whose manager was never injected
	 * throws a NullPointerException.
	 */
	private ProjectManager projectManager;
	private SubProjectManager subProjectManager;
	private VersionManager versionManager;
	private PriorityManager priorityManager;
	private UserManager userManager;
	private ChangeLogManager changeLogManager;
	private IssueTypeManager issueTypeManager;
	private ResolutionManager resolutionManager;
	private TimeLogManager timeLogManager;

	public void setVersionManager(VersionManager versionManager) {
		this.versionManager = versionManager;
	}

	/**
	 * Returns the saved project; a new one (null id) also gets eleven linked records: one
	 * subproject, one version, four issue types and five resolutions.
	 */
	public Project saveProject(Project project) {

		// Decided before any save, so the defaults branch below depends on whether the project
		// arrived without an id, not on its state after saving.
		boolean isNew = project.getId() == null;
		// save without the owner first, then reattach a freshly loaded owner
		if ( !isNew ) {
			// An existing project must carry an owner with an id, otherwise this throws a
			// NullPointerException; the owner is re-read through userManager rather than taken
			// from the incoming object.
			User tmpUser = userManager.get(project.getOwner().getId());
			project.setOwner(null);
			
			project = projectManager.save(project);
			
			project.setOwner(tmpUser);
		}

		// For an existing project this is the second save, now with the reloaded owner attached;
		// for a new project it is the only save and keeps whatever owner the object holds.
		project = projectManager.save(project);

		if (isNew) {
			SubProject subProject = new SubProject();
			// getText throws MissingResourceException if the key is missing from the
			// ApplicationResources bundle, which stops the seeding partway.
			subProject.setName(getText("text.subproject.default.name"));
			subProject.setDescription(getText("text.subproject.default.description"));
			// Links the child to the instance returned by the save above rather than to the
			// argument.
			subProject.setProject(project);
			subProjectManager.save(subProject);

			Version version = new Version();
			version.setName(getText("text.version.default.name"));
			version.setDescription(getText("text.version.default.description"));
			version.setProject(project);
			versionManager.save(version);
			
			//Add Default Issue Types
			IssueType tmpType = new IssueType();
			tmpType.setName(getText("text.scheme.issuetypes.bug"));
			addIssueTypeToProject(tmpType, project);
			
			// A new instance is created for each type so that four separate records are saved.
			tmpType = new IssueType();
			tmpType.setName(getText("text.scheme.issuetypes.feature"));
			addIssueTypeToProject(tmpType, project);
			
			tmpType = new IssueType();
			tmpType.setName(getText("text.scheme.issuetypes.improvement"));
			addIssueTypeToProject(tmpType, project);
			
			tmpType = new IssueType();
			tmpType.setName(getText("text.scheme.issuetypes.task"));
			addIssueTypeToProject(tmpType, project);
			
			//Add Default Resolutions
			Resolution tmpResolution = new Resolution();
			tmpResolution.setName(getText("text.scheme.resolutions.fixed"));
			addResolutionToProject(tmpResolution, project);
			
			tmpResolution = new Resolution();
			tmpResolution.setName(getText("text.scheme.resolutions.wontfix"));
			addResolutionToProject(tmpResolution, project);
			
			tmpResolution = new Resolution();
			tmpResolution.setName(getText("text.scheme.resolutions.notabug"));
			addResolutionToProject(tmpResolution, project);
			
			tmpResolution = new Resolution();
			tmpResolution.setName(getText("text.scheme.resolutions.cannotreproduce"));
			addResolutionToProject(tmpResolution, project);
			
			tmpResolution = new Resolution();
			tmpResolution.setName(getText("text.scheme.resolutions.duplicate"));
			addResolutionToProject(tmpResolution, project);
			
		}

		return project;
	}

	public List<Project> getProjects() {
		return projectManager.getAll();
	}

	public Project getProjectById(String id) {
		return projectManager.get(id);
	}

	public List<SubProject> getSubProjectsForProject(Project project) {
		return subProjectManager.getSubProjectsByProjectID(project.getId());
	}

	/**
	 * Sets the project link before saving and returns the saved instance, which callers should use
	 * instead of the argument.
	 */
	public SubProject addSubProjectToProject(SubProject subProject, Project project) {
		subProject.setProject(project);
		subProject = subProjectManager.save(subProject);
		return subProject;
	}

	public Version addVersionToProject(Version version, Project project) {
		version.setProject(project);
		version = versionManager.save(version);
		return version;
	}

	public void setProjectManager(ProjectManager projectManager) {
		this.projectManager = projectManager;
	}

	public void setSubProjectManager(SubProjectManager subProjectManager) {
		this.subProjectManager = subProjectManager;
	}

	public int getClosedIssueCount(Project project) {
		return projectManager.getClosedIssueCount(project);
	}

	public int getOpenIssueCount(Project project) {
		return projectManager.getOpenIssueCount(project);
	}
	
	/**
	 * Loads the whole open-issue list and counts it in memory, unlike the project-level counts
	 * that projectManager returns directly.
	 */
	public int getOpenIssueCount(SubProject subproject){
		return subProjectManager.getOpenIssues(subproject).size();
	}

	public int getOpenIssueCount(Version version){
		
		return versionManager.getOpenIssues(version).size();
	}
	/**
	 * Counts open issues of the given priority within the given project only.
	 */
	public int getOpenIssueCount(Priority priority, Project project){
		return priorityManager.getOpenIssues(priority, project).size();
	}

	public void setPriorityManager(PriorityManager priorityManager) {
		this.priorityManager = priorityManager;
	}

	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}

	public List<Priority> getPriorities(){
		return priorityManager.getAll();
	}

	public List<User> getAssignees(Project project) {
		return userManager.getAssigneesForProject(project);
	}

	public int getOpenIssueCount(User user, Project project) {
		return userManager.getOpenIssues(user, project).size();
	}

	/**
	 * Sorts the list returned by projectManager in place and returns it; the comparator receives
	 * changeLogManager before Collections.sort runs, so that manager must be injected first.
	 */
	public List<Project> getActiveProjects() {

		List<Project> projects = projectManager.getActiveProjects();

		ProjectActivityComparator comparator = new ProjectActivityComparator();
		comparator.setChangeLogManager(changeLogManager);
		Collections.sort(projects, comparator);

		return projects;

	}
	
	/**
	 * currentUser must not be null, because the filter calls isClient on it.
	 */
	public List<Project> getPermissionedActiveProjects(User currentUser) {
		return getProjectsFilteredByPermission(getActiveProjects(), currentUser);
	}

	//active projects of the given user, filtered by permission
	public List<Project> getPermissionedActiveProjectsForUser(User currentUser) {
		return getProjectsFilteredByPermission(getActiveProjects(currentUser), currentUser);
	}
	
	/**
	 * Saves project, then copies the template's configuration onto it as new records, so the
	 * template keeps its own subprojects, issue types and resolutions; project must have an owner
	 * with an id.
	 */
	public Project cloneProject(Project project, Project template
			) {

			// Same owner handling as saveProject: saved without the owner, then again with the
			// reloaded one, so the copies below link to a saved instance.
			User tmpUser = userManager.get(project.getOwner().getId());
			project.setOwner(null);
			project = projectManager.save(project);
			
			project.setOwner(tmpUser);
			project = projectManager.save(project);
			
			for (SubProject subProject : template.getSubprojects()){
				SubProject tmpSubProject = new SubProject();
				tmpSubProject.setName(subProject.getName());
				tmpSubProject.setDescription(subProject.getDescription());
				tmpSubProject.setProject(project);
				subProjectManager.save(tmpSubProject);
			}
			
			for (IssueType issueType : template.getIssueTypes()){
				IssueType tmpIssueType = new IssueType();
				tmpIssueType.setName(issueType.getName());
				tmpIssueType.setDescription(issueType.getDescription());
				tmpIssueType.setProject(project);
				issueTypeManager.save(tmpIssueType);
			}
			
			// Resolutions copy only their name, while subprojects and issue types also copy their
			// description.
			for (Resolution resolution : template.getResolutions()){
				Resolution tmpResolution = new Resolution();
				tmpResolution.setName(resolution.getName());
				tmpResolution.setProject(project);
				resolutionManager.save(tmpResolution);
			}
			
			// When the template is unrestricted, project keeps its own restricted flag and user
			// list.
			if (template.isRestricted()){
				project.setRestricted(true);
				
				// A new list is filled instead of assigning template.getUsers(), so the two
				// projects do not share one collection, though they share the User objects.
				project.setUsers(new ArrayList<User>());
				for (User user : template.getUsers()){
					project.getUsers().add(user);
				}
			}
			
			// Clients are copied whatever the template's restriction, replacing any clients
			// project already had.
			project.setClients(new ArrayList<User>());
			for (User client: template.getClients()){
				project.getClients().add(client);
			}
			
			// Persists the restriction, users and clients set above; its return value is not kept,
			// so the method returns the instance from the earlier save.
			projectManager.save(project);
			
		return project;
	}

	public List<TimeLog> getTimeLogs(Project project) {
		return timeLogManager.getTimeLogsByProject(project);
	}

	public List<User> getPeopleWithTimeLogs(Project project) {
		return timeLogManager.getPeopleWithTimeLogs(project);		
	}

	public List<TimeLog> getFilteredTimeLogs(Project project, User person, String startDate, String endDate) {
		return timeLogManager.getFilteredTimeLogs(project, person, startDate, endDate);
	}

	public List<User> getPeopleWithTimeLogs(Project project, String startDate, String endDate) {
		return timeLogManager.getPeopleWithTimeLogs(project, startDate, endDate);
	}

	//All active and inactive; only public projects when no user is given
	public List<Project> getPermissionedAllProjects(User currentUser) {
		List<Project> results = new ArrayList<Project>();
		
		// With no user, restricted projects are dropped from the list given by getProjects.
		if (currentUser == null)
			return getPublicProjectsFilteredByPermission(getProjects());

		// A client gets his client projects from either filter below, so only once.
		if (currentUser.isClient())
			return currentUser.getClientProjects();

		// Active projects come first, in activity order, then inactive ones; getArchivedProjects
		// is not consulted here.
		results.addAll(getPermissionedActiveProjects(currentUser));
		results.addAll(getPermissionedInactiveProjects(currentUser));
		
		return results;
	}

	public List<Project> getPermissionedInactiveProjects(User currentUser) {
		return getProjectsFilteredByPermission(getInactiveProjects(), currentUser);
	}

	public List<Project> getPermissionedArchivedProjects(User currentUser){
		return getProjectsFilteredByPermission(getArchivedProjects(), currentUser);
	}
	
	public List<Project> getPublicActiveProjects(){
		return getPublicProjectsFilteredByPermission(getActiveProjects());
	}
	
	public List<Project> getPublicInactiveProjects(){
		return getPublicProjectsFilteredByPermission(getInactiveProjects());
	}
	
	/**
	 * Keeps unrestricted projects in their original order in a new list and leaves the input
	 * unchanged; for example, [A unrestricted, B restricted] gives [A].
	 */
	public List<Project> getPublicProjectsFilteredByPermission(List<Project> tmpProjects){
		List<Project> projects = new ArrayList<Project>();
		for (Project p : tmpProjects){
			if (!p.isRestricted())
				projects.add(p);
		}
		return projects;
	}

	
	public List<Project> getProjectsFilteredByPermission(List<Project> tmpProjects, User currentUser){
		List<Project> projects = new ArrayList<Project>();
		
		// A client gets getClientProjects() whatever tmpProjects holds, and an administrator gets
		// tmpProjects itself rather than a copy.
		if (currentUser.isClient())
			return currentUser.getClientProjects();
		
		if (currentUser.isAdministrator()) {
			 return tmpProjects;
		}else{
			// Other users keep every unrestricted project and a restricted one only when its users
			// list contains them; for example, A unrestricted, B restricted with users [u] and C
			// restricted with no users gives [A, B] for u.
			for (Project p : tmpProjects){
				if (p.isRestricted()){
					if (p.getUsers().contains(currentUser)){
						projects.add(p);
					}
				}else{
					projects.add(p);
				}
			}
			
			return projects;
		}
	}

	public List<User> getAllRegularUsers() {
		return userManager.getAllRegularUsers();
	}

	public List<Project> getInactiveProjects(){
		return projectManager.getInactiveProjects();
	}
	
	public int getClosedIssueCount(Version version) {
		return versionManager.getClosedIssues(version).size();
	}

	public List<Issue> getOpenIssues(Version version){
		return versionManager.getOpenIssues(version);
	}

	public List<ChangeLog> getChangeLogsForProject(Project model, int size) {
		return changeLogManager.getLogsForProject(model, size);
	}

	public void setChangeLogManager(ChangeLogManager changeLogManager) {
		this.changeLogManager = changeLogManager;
	}

	/**
	 * The id is turned into a String for userManager.getUser, so a null id throws a
	 * NullPointerException.
	 */
	public User getUser(Long id) {
		return userManager.getUser(id.toString());
	}

	public boolean userExists(Long owner_id) {
		return userManager.exists(owner_id);
	}

	/**
	 * Sets the project link, saves and returns the saved instance; saveProject uses this to attach
	 * its default issue types.
	 */
	public IssueType addIssueTypeToProject(IssueType tmpType, Project model) {
		tmpType.setProject(model);
		tmpType = issueTypeManager.save(tmpType);
		return tmpType;
	}

	public void setIssueTypeManager(IssueTypeManager issueTypeManager) {
		this.issueTypeManager = issueTypeManager;
	}

	public void setResolutionManager(ResolutionManager resolutionManager) {
		this.resolutionManager = resolutionManager;
	}

	/**
	 * Same link-then-save pattern as addIssueTypeToProject, used by saveProject for its default
	 * resolutions.
	 */
	public Resolution addResolutionToProject(Resolution tmpResolution, Project model) {
		tmpResolution.setProject(model);
		tmpResolution = resolutionManager.save(tmpResolution);
		return tmpResolution;
	}

	public List<User> getAllClients() {
		return userManager.getAllClients();
	}

	public List<Project> getArchivedProjects() {
		return projectManager.getArchivedProjects();
	}

	public List<ChangeLog> getChangeLogsForProjectByUser(Project model,
			User user, int size) {
		return changeLogManager.getLogsForProjectByUser(model, user, size);
	}

	/**
	 * Same in-place activity sort as the no-argument version, applied to the projects
	 * projectManager selects for currentUser.
	 */
	public List<Project> getActiveProjects(User currentUser) {
		List<Project> projects = projectManager.getActiveProjects(currentUser);
		
        ProjectActivityComparator comparator = new ProjectActivityComparator();
        comparator.setChangeLogManager(changeLogManager);
		Collections.sort(projects, comparator);
        
        return projects;
	}
	
	public List<ChangeLog> getChangeLogsForProjectWithoutTime(Project p, int size){
		return changeLogManager.getLogsForProjectWithoutTime(p, size);
	}

	public List<Version> getVersions(Project model) {
		return versionManager.getVersionsByProjectID(model.getId());
	}

	public boolean canDelete(SubProject subproject) {
		return subProjectManager.canDelete(subproject);
	}

	public boolean canDelete(Version version) {
		return versionManager.canDelete(version);
	}

	public boolean canDelete(Resolution resolution) {
		return resolutionManager.canDelete(resolution);
	}

	public boolean canDelete(IssueType type) {
		return issueTypeManager.canDelete(type);
	}

	public List<Issue> getClosedIssues(Version version) {
		return versionManager.getClosedIssues(version);
	}

	/**
	 * Like getVersions(Project), but also passes the released flag to versionManager.
	 */
	public List<Version> getVersions(Project model, boolean released) {
		return versionManager.getVersionsByProjectID(model.getId(), released);
	}

	public void setTimeLogManager(TimeLogManager timeLogManager) {
		this.timeLogManager = timeLogManager;
	}
  

	
}
