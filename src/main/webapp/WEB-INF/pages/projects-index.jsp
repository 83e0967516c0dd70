<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.projects"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.projects"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<h2><fmt:message key="heading.projects.active"/></h2>
<s:set var="projectList" value="activeProjects"/>
<%@ include file="/WEB-INF/pages/includes/project-table.jspf" %>
<h2><fmt:message key="heading.projects.inactive"/></h2>
<s:set var="projectList" value="inactiveProjects"/>
<%@ include file="/WEB-INF/pages/includes/project-table.jspf" %>
<s:if test="currentUser != null">
<h2><fmt:message key="heading.projects.archived"/></h2>
<s:set var="projectList" value="archivedProjects"/>
<%@ include file="/WEB-INF/pages/includes/project-table.jspf" %>
</s:if>
</body>
</html>
