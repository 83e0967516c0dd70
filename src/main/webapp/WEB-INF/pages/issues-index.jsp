<%@ include file="/common/taglibs.jsp" %>
<c:set var="theme" value="simple" scope="request"/>
<html>
<head><title><fmt:message key="title.issues"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.issues"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>

<form action="${ctx}/issues" method="get"><p>
<label for="query"><fmt:message key="label.issues.query"/></label>
<input type="text" id="query" name="query" value="${fn:escapeXml(query)}"/>
<input type="submit" value="<fmt:message key="button.search"/>"/>
<a href="${ctx}/issues?qFilterRemove=1"><fmt:message key="link.issues.clearfilter"/></a></p></form>
<c:if test="${not empty query}"><p><fmt:message key="text.issues.searching"><fmt:param value="${fn:escapeXml(query)}"/></fmt:message></p></c:if>

<%-- The table comes before the long filter form, so that an export can still reset the response buffer. --%>
<display:table uid="issueList" name="model" requestURI="/issues" partialList="${issueFilter.pageSize > 0}" size="${totalFilterResults}"
    pagesize="${issueFilter.pageSize}" sort="external" export="true" excludedParams="qFilterRemove"
    decorator="com.wellavel.fixx.renderer.decorator.IssuesListTableDecorator">
  <display:column property="id" titleKey="label.issue.id" sortable="true" sortName="id"
      decorator="com.wellavel.fixx.renderer.decorator.IdColumnDecorator"/>
  <display:column property="title" titleKey="label.issue.title" sortable="true" sortName="title"/>
  <display:column property="type.name" titleKey="label.issue.issueType" sortable="true" sortName="type" escapeXml="true"/>
  <display:column property="priority.name" titleKey="label.issue.priority" sortable="true" sortName="priority" escapeXml="true"/>
  <display:column property="subProject.project.name" titleKey="label.issue.project" sortable="true" sortName="project" escapeXml="true"/>
  <display:column property="subProject.name" titleKey="label.issue.subProject" escapeXml="true"/>
  <display:column property="assignedTo.fullName" titleKey="label.issue.assignedto" sortable="true" sortName="assignedTo" escapeXml="true"/>
  <display:column titleKey="label.issue.dueOn"><fmt:formatDate value="${issueList.dueOn}" pattern="${datePattern}"/></display:column>
  <display:column property="createdOn" titleKey="label.issue.createdOn"
      decorator="com.wellavel.fixx.renderer.decorator.SimpleDateWrapper"/>
</display:table>

<c:if test="${currentUser != null}">
<p><a href="${ctx}/issues?qAssignedTo=${currentUser.id}"><fmt:message key="label.dashboard.myissues"/></a> (${myIssuesCount}) |
<a href="${ctx}/issues?qWatcher=${currentUser.id}"><fmt:message key="label.dashboard.watching"/></a> (${watchingIssuesCount}) |
<a href="${ctx}/issues?qStatus=Open"><fmt:message key="label.dashboard.allopen"/></a> (${allIssuesCount}) |
<a href="${ctx}/issues?qStatus=All"><fmt:message key="label.dashboard.all"/></a> (${allIncludingClosedIssuesCount})</p>
</c:if>

<h2><fmt:message key="heading.issues.filter"/></h2>
<s:set var="allProjects" value="projects"/>
<s:set var="allUsers" value="users"/>
<form action="${ctx}/issues" method="get">
<table>
<tr><th><fmt:message key="label.issue.status"/></th><td><s:select name="qStatus" headerKey="" headerValue="-"
  list="#{'Open':getText('label.issue.status.open'), 'Resolved':getText('label.issue.status.resolved'), 'Closed':getText('label.issue.status.closed'), 'All':getText('label.issue.status.all')}"
  value="%{issueFilter.status}"/></td></tr>
<tr><th><fmt:message key="label.issue.project"/></th><td><s:select name="qProject" headerKey="" headerValue="-"
  list="#allProjects" listKey="id" listValue="name" value="%{issueFilter.project.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.subProject"/></th><td><s:select name="qArea" headerKey="" headerValue="-" list="{}"
  value="%{issueFilter.subProject.{id.toString()}}"><s:iterator value="#allProjects"><s:optgroup label="%{name}" list="subprojects" listKey="id" listValue="name"/></s:iterator></s:select></td></tr>
<tr><th><fmt:message key="label.issue.issueType"/></th><td><s:select name="qType" headerKey="" headerValue="-" list="{}"
  value="%{issueFilter.issueType.{id.toString()}}"><s:iterator value="#allProjects"><s:optgroup label="%{name}" list="issueTypes" listKey="id" listValue="name"/></s:iterator></s:select></td></tr>
<tr><th><fmt:message key="label.issue.priority"/></th><td><s:select name="qPriority" headerKey="" headerValue="-"
  list="priorities" listKey="id" listValue="name" value="%{issueFilter.priority.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.resolution"/></th><td><s:select name="qResolution" headerKey="" headerValue="-" list="{}"
  value="%{issueFilter.resolution.{id.toString()}}"><s:iterator value="#allProjects"><s:optgroup label="%{name}" list="resolutions" listKey="id" listValue="name"/></s:iterator></s:select></td></tr>
<tr><th><fmt:message key="label.issue.affectedVersion"/></th><td><s:select name="qAffected" headerKey="" headerValue="-" list="{}"
  value="%{issueFilter.affectedEmpty ? '-1' : issueFilter.affected.{id.toString()}}"><s:optgroup label="-" list="#{'-1':getText('text.undecided')}"/><s:iterator value="#allProjects"><s:optgroup label="%{name}" list="versions" listKey="id" listValue="name"/></s:iterator></s:select></td></tr>
<tr><th><fmt:message key="label.issue.fixforVersion"/></th><td><s:select name="qFixFor" headerKey="" headerValue="-" list="{}"
  value="%{issueFilter.fixforEmpty ? '-1' : issueFilter.fixfor.{id.toString()}}"><s:optgroup label="-" list="#{'-1':getText('text.undecided')}"/><s:iterator value="#allProjects"><s:optgroup label="%{name}" list="versions" listKey="id" listValue="name"/></s:iterator></s:select></td></tr>
<tr><th><fmt:message key="label.issue.assignedto"/></th><td><s:select name="qAssignedTo" headerKey="" headerValue="-"
  list="#allUsers" listKey="id" listValue="fullName" value="%{issueFilter.assignedTo.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.createdby"/></th><td><s:select name="qCreatedBy" headerKey="" headerValue="-"
  list="#allUsers" listKey="id" listValue="fullName" value="%{issueFilter.owner.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.resolvedby"/></th><td><s:select name="qResolvedBy" headerKey="" headerValue="-"
  list="#allUsers" listKey="id" listValue="fullName" value="%{issueFilter.resolvedBy.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.watcher"/></th><td><s:select name="qWatcher" headerKey="" headerValue="-"
  list="#allUsers" listKey="id" listValue="fullName" value="%{issueFilter.watcher.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.tags"/></th><td><s:select name="qTag" headerKey="" headerValue="-"
  list="tagCloud" listKey="tag.id" listValue="tag.label" value="%{issueFilter.tag.{id.toString()}}"/></td></tr>
<tr><th><fmt:message key="label.issue.createdOn"/></th><td>
  <input type="text" name="qCreatedOnLowerRange" value="<fmt:formatDate value="${issueFilter.createdOnLowerRange}" pattern="${datePattern}"/>"/> -
  <input type="text" name="qCreatedOnUpperRange" value="<fmt:formatDate value="${issueFilter.createdOnUpperRange}" pattern="${datePattern}"/>"/> (${datePattern})</td></tr>
<tr><th><fmt:message key="label.issue.dueOn"/></th><td>
  <input type="text" name="qDueOnLowerRange" value="<fmt:formatDate value="${issueFilter.dueOnLowerRange}" pattern="${datePattern}"/>"/> -
  <input type="text" name="qDueOnUpperRange" value="<fmt:formatDate value="${issueFilter.dueOnUpperRange}" pattern="${datePattern}"/>"/></td></tr>
<tr><th><fmt:message key="label.issue.resolvedOn"/></th><td>
  <input type="text" name="qResolvedOnLowerRange" value="<fmt:formatDate value="${issueFilter.resolvedOnLowerRange}" pattern="${datePattern}"/>"/> -
  <input type="text" name="qResolvedOnUpperRange" value="<fmt:formatDate value="${issueFilter.resolvedOnUpperRange}" pattern="${datePattern}"/>"/></td></tr>
</table>
<p><input type="submit" value="<fmt:message key="button.issues.filter"/>"/></p>
</form>

<c:if test="${currentUser != null}">
<h2><fmt:message key="heading.issues.savedfilters"/></h2>
<form action="${ctx}/issueFilters" method="post"><p>
<label for="fldFilterName"><fmt:message key="label.issues.filtername"/></label>
<input type="text" id="fldFilterName" name="fldFilterName" required="required"/>
<input type="submit" value="<fmt:message key="button.issues.savefilter"/>"/></p></form>
<%-- IssuesAction has no getter for the saved filters: they come from the issueService bean of the root Spring context
     (through getSingleton: OGNL fails on the context's overloaded getBean, one of them with varargs). --%>
<s:set var="savedFilters" scope="request"
  value="#application['org.springframework.web.context.WebApplicationContext.ROOT'].getBeanFactory().getSingleton('issueService').getAllIssueFiltersByUser(currentUser)"/>
<ul>
<c:forEach var="f" items="${savedFilters}">
<li><a href="${ctx}/issueFilters/${f.id}">${fn:escapeXml(f.title)}</a>
<form action="${ctx}/issueFilters/${f.id}" method="post"><input type="hidden" name="_method" value="delete"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></form></li>
</c:forEach>
</ul>
</c:if>

<h2><fmt:message key="heading.issues.tags"/></h2>
<p><c:forEach var="entry" items="${tagCloud}">
<a href="${ctx}/issues?qTag=${entry.tag.id}&amp;qStatus=All">${fn:escapeXml(entry.tag.label)}</a> (${entry.issueCount})
</c:forEach></p>
</body>
</html>
