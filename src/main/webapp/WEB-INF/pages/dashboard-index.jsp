<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.dashboard"/></title>
<link rel="search" type="application/opensearchdescription+xml" href="${ctx}/snippets/opensearchPlugin" title="<fmt:message key="webapp.name"/>"/>
</head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.dashboard"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>

<form action="${ctx}/issues" method="get"><p>
<input type="text" name="query" value=""/> <input type="submit" value="<fmt:message key="button.search"/>"/></p></form>

<s:if test="currentUser != null">
<h2><fmt:message key="heading.dashboard.issues"/></h2>
<ul>
<li><a href="${ctx}/issues?qAssignedTo=${currentUser.id}"><fmt:message key="label.dashboard.myissues"/></a>: <s:property value="myIssuesCount"/></li>
<li><a href="${ctx}/issues?qWatcher=${currentUser.id}"><fmt:message key="label.dashboard.watching"/></a>: <s:property value="watchingIssuesCount"/></li>
<li><a href="${ctx}/issues?qStatus=Open"><fmt:message key="label.dashboard.allopen"/></a>: <s:property value="allIssuesCount"/></li>
<li><a href="${ctx}/issues?qStatus=All"><fmt:message key="label.dashboard.all"/></a>: <s:property value="allIncludingClosedIssuesCount"/></li>
</ul>

<h2><fmt:message key="heading.dashboard.overdue"/></h2>
<s:set var="overdue" value="myOverdueIssues"/>
<s:if test="#overdue == null || #overdue.isEmpty()"><p><fmt:message key="text.dashboard.nooverdue"/></p></s:if>
<ul>
<s:iterator value="#overdue">
<li><a href="${ctx}/issues/${id}">#${id}</a> <s:property value="title"/>
(<fmt:message key="label.issue.dueOn"/>: <s:date name="dueOn" format="dd/MM/yyyy"/>)</li>
</s:iterator>
</ul>
</s:if>

<s:if test="!chartsDisabled">
<h2><fmt:message key="heading.dashboard.charts"/></h2>
<p><s:if test="currentUser != null"><img src="${ctx}/chart/myactivitysummary" alt="<fmt:message key="heading.dashboard.myactivity"/>"/></s:if>
<img src="${ctx}/chart/systemactivitysummary" alt="<fmt:message key="heading.dashboard.systemactivity"/>"/></p>
</s:if>

<h2><fmt:message key="heading.dashboard.activity"/></h2>
<ul><s:iterator value="getLatestActivity(10)"><%@ include file="/WEB-INF/pages/includes/changelog-item.jspf" %></s:iterator></ul>

<p><fmt:message key="label.dashboard.show"/>:
<a href="${ctx}/dashboard"><fmt:message key="label.dashboard.scope.all"/></a>
<s:if test="currentUser != null">| <a href="${ctx}/dashboard?scope=mine"><fmt:message key="label.dashboard.scope.mine"/></a>
| <a href="${ctx}/dashboard?scope=watching"><fmt:message key="label.dashboard.scope.watching"/></a></s:if></p>
<s:set var="mine" value="currentUser != null && #parameters.scope != null && #parameters.scope[0] == 'mine'"/>
<s:set var="watching" value="currentUser != null && #parameters.scope != null && #parameters.scope[0] == 'watching'"/>

<h2><fmt:message key="heading.dashboard.recentlycreated"/></h2>
<ul><s:iterator value="getRecentlyCreated(#mine)"><%@ include file="/WEB-INF/pages/includes/changelog-item.jspf" %></s:iterator></ul>

<h2><fmt:message key="heading.dashboard.recentlymodified"/></h2>
<ul><s:iterator value="getRecentlyModified(#watching, #mine)"><%@ include file="/WEB-INF/pages/includes/changelog-item.jspf" %></s:iterator></ul>

<h2><fmt:message key="heading.dashboard.recentlyresolved"/></h2>
<ul><s:iterator value="getRecentlyResolved(#watching, #mine)"><%@ include file="/WEB-INF/pages/includes/changelog-item.jspf" %></s:iterator></ul>

<h2><fmt:message key="heading.dashboard.projects"/></h2>
<s:iterator value="allActiveProjects" var="project">
<h3><a href="${ctx}/projects/${id}"><s:property value="name"/></a>
<a href="${ctx}/issues?qProject=${id}"><fmt:message key="menu.issues"/></a></h3>
<ul><s:iterator value="getLogsForProject(#project)"><%@ include file="/WEB-INF/pages/includes/changelog-item.jspf" %></s:iterator></ul>
</s:iterator>

<s:if test="currentUser != null">
<h2><fmt:message key="heading.dashboard.myprojects"/></h2>
<s:iterator value="activeProjectsForUser" var="project">
<h3><a href="${ctx}/projects/${id}"><s:property value="name"/></a></h3>
<ul><s:iterator value="getUserLogsForProject(#project)"><%@ include file="/WEB-INF/pages/includes/changelog-item.jspf" %></s:iterator></ul>
</s:iterator>
</s:if>
</body>
</html>
