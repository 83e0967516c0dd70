<%@ include file="/common/taglibs.jsp" %>
<c:set var="theme" value="simple" scope="request"/>
<html>
<head><title><fmt:message key="title.issue.new"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.issue.new"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<c:choose>
<c:when test="${frmProject == null}"><p><a href="${ctx}/issues/new"><fmt:message key="title.issue.new"/></a></p></c:when>
<c:otherwise>
<%-- The lists of the form depend on the project: choosing another one reloads the form. --%>
<form action="${ctx}/issues/new" method="get"><p><fmt:message key="label.issue.project"/>
<s:select name="frmProject.id" list="projects" listKey="id" listValue="name" value="%{frmProject.id}"/>
<input type="submit" value="<fmt:message key="button.issue.changeproject"/>"/></p></form>

<form action="${ctx}/issues" method="post" enctype="multipart/form-data">
<table>
<tr><th><fmt:message key="label.issue.title"/></th><td><input type="text" name="title" size="70" required="required"/></td></tr>
<tr><th><fmt:message key="label.issue.subProject"/></th><td><s:select name="frmSubProject.id" list="subProjects" listKey="id" listValue="name"/></td></tr>
<tr><th><fmt:message key="label.issue.issueType"/></th><td><s:select name="frmIssueType.id" list="getIssueTypes(frmProject)" listKey="id" listValue="name"/></td></tr>
<tr><th><fmt:message key="label.issue.priority"/></th><td><s:select name="frmPriority.id" list="priorities" listKey="id" listValue="name"/></td></tr>
<tr><th><fmt:message key="label.issue.assignedto"/></th><td><s:select name="frmAssignedTo.id" list="getUsersBelongingToProject(frmProject)" listKey="id" listValue="fullName" headerKey="" headerValue="-"/>
  <label><input type="checkbox" name="notifyAssignee" value="true"/> <fmt:message key="label.issue.notifyassignee"/></label></td></tr>
<tr><th><fmt:message key="label.issue.affectedVersion"/></th><td><s:select name="frmFixIn.id" list="versionList" listKey="id" listValue="name" headerKey="-1" headerValue="-"/></td></tr>
<c:if test="${!notNormalUser}"><tr><th><fmt:message key="label.issue.fixforVersion"/></th><td><s:select name="frmFixFor.id" list="fixForVersions" listKey="id" listValue="name" headerKey="-1" headerValue="-"/></td></tr></c:if>
<tr><th><fmt:message key="label.issue.dueOn"/></th><td><input type="text" name="frmDueOn"/> (${datePattern})</td></tr>
<tr><th><fmt:message key="label.issue.estimated"/></th><td><input type="text" name="estimated_time"/></td></tr>
<c:if test="${!notNormalUser}"><tr><th><fmt:message key="label.issue.hidefromclient"/></th><td><input type="checkbox" name="hideFromClient" value="true"/></td></tr></c:if>
<tr><th><fmt:message key="label.issue.tags"/></th><td><input type="text" name="frmTags" size="40"/> <fmt:message key="text.issue.tags.comma"/></td></tr>
<tr><th><fmt:message key="label.issue.description"/></th><td><textarea name="description" rows="10" cols="70"></textarea></td></tr>
<tr><th><fmt:message key="label.issue.attachments"/></th><td><input type="file" name="frmFile" multiple="multiple"/></td></tr>
<tr><th><fmt:message key="label.issue.watch"/></th><td><input type="checkbox" name="watchIssue" value="true" checked="checked"/></td></tr>
</table>
<p><input type="submit" value="<fmt:message key="button.issue.create"/>"/>
<input type="submit" name="btnCreateAnotherIssue" value="<fmt:message key="button.issue.createanother"/>"/></p>
</form>
</c:otherwise>
</c:choose>
</body>
</html>
