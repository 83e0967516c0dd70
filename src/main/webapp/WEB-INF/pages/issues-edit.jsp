<%@ include file="/common/taglibs.jsp" %>
<%-- The issue page (results show/edit). Lists are read from the issue itself, so that the page also renders
     when an action returns "edit" without edit()'s preparation (e.g. destroy without confirm). --%>
<c:set var="theme" value="simple" scope="request"/>
<c:set var="p" value="${issue.subProject.project}"/>
<c:set var="url" value="${ctx}/issues/${issue.id}"/>
<c:set var="canEdit" value="${currentUser != null and !p.archived}"/>
<c:set var="normal" value="${canEdit and !notNormalUser}"/>
<c:set var="lead" value="${normal and (currentUser.administrator or projectLead)}"/>
<jsp:useBean id="now" class="java.util.Date"/>
<html>
<head><title>#${issue.id} ${fn:escapeXml(issue.title)}</title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1>#${issue.id} ${fn:escapeXml(issue.title)}</h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>

<p><a href="${ctx}/issues"><fmt:message key="link.issues.backtolist"/></a>
<c:if test="${filterResults != null and currentIssueIndexInFilterResults > 0}">
| <c:if test="${previousIssueInFilter != null}"><a href="${ctx}/issues/${previousIssueInFilter.id}"><fmt:message key="link.issue.previous"/></a></c:if>
${currentIssueIndexInFilterResults} / ${fn:length(filterResults)}
<c:if test="${nextIssueInFilter != null}"><a href="${ctx}/issues/${nextIssueInFilter.id}"><fmt:message key="link.issue.next"/></a></c:if>
</c:if></p>

<table>
<tr><th><fmt:message key="label.issue.project"/></th><td><a href="${ctx}/projects/${p.id}">${fn:escapeXml(p.name)}</a></td></tr>
<tr><th><fmt:message key="label.issue.subProject"/></th><td>${fn:escapeXml(issue.subProject.name)}</td></tr>
<tr><th><fmt:message key="label.issue.issueType"/></th><td>${fn:escapeXml(issue.type.name)}</td></tr>
<tr><th><fmt:message key="label.issue.priority"/></th><td>${fn:escapeXml(issue.priority.name)}</td></tr>
<tr><th><fmt:message key="label.issue.status"/></th><td><c:choose>
  <c:when test="${issue.closed}"><fmt:message key="label.issue.status.closed"/> (${fn:escapeXml(issue.resolution.name)})</c:when>
  <c:when test="${issue.resolution != null}"><fmt:message key="label.issue.status.resolved"/>: ${fn:escapeXml(issue.resolution.name)}</c:when>
  <c:otherwise><fmt:message key="label.issue.status.open"/></c:otherwise></c:choose></td></tr>
<tr><th><fmt:message key="label.issue.assignedto"/></th><td>${fn:escapeXml(issue.assignedTo.fullName)}</td></tr>
<tr><th><fmt:message key="label.issue.createdby"/></th><td>${fn:escapeXml(issue.createdBy.fullName)},
  <fmt:formatDate value="${issue.createdOn}" pattern="${datePattern} HH:mm"/></td></tr>
<tr><th><fmt:message key="label.issue.updatedOn"/></th><td><fmt:formatDate value="${issue.updatedOn}" pattern="${datePattern} HH:mm"/></td></tr>
<c:if test="${issue.resolution != null}"><tr><th><fmt:message key="label.issue.resolvedby"/></th><td>${fn:escapeXml(issue.resolvedBy.fullName)},
  <fmt:formatDate value="${issue.resolvedOn}" pattern="${datePattern} HH:mm"/></td></tr></c:if>
<tr><th><fmt:message key="label.issue.dueOn"/></th><td><fmt:formatDate value="${issue.dueOn}" pattern="${datePattern}"/></td></tr>
<tr><th><fmt:message key="label.issue.estimated"/></th><td>${issue.estimatedTime}</td></tr>
<tr><th><fmt:message key="label.issue.affectedVersion"/></th><td>${fn:escapeXml(issue.affected.name)}</td></tr>
<tr><th><fmt:message key="label.issue.fixforVersion"/></th><td>${fn:escapeXml(issue.fixfor.name)}</td></tr>
<tr><th><fmt:message key="label.issue.watchers"/></th><td><c:forEach var="w" items="${issue.watchers}">${fn:escapeXml(w.fullName)}; </c:forEach></td></tr>
<tr><th><fmt:message key="label.issue.tags"/></th><td><c:forEach var="tag" items="${issue.tags}">
  <a href="${ctx}/issues?qTag=${tag.id}&amp;qStatus=All">${fn:escapeXml(tag.label)}</a>
  <c:if test="${normal}"><form action="${url}/deleteTag" method="post"><input type="hidden" name="tag" value="${tag.id}"/>
  <input type="submit" value="<fmt:message key="button.issue.removetag"/>"/></form></c:if></c:forEach>
  <c:if test="${canEdit and !currentUser.publicUser}"><form action="${url}" method="post"><input type="hidden" name="_method" value="put"/>
  <input type="text" name="frmTags" required="required"/> <input type="submit" value="<fmt:message key="button.issue.addtags"/>"/></form></c:if></td></tr>
</table>
<div><fixx:textile>${issue.description}</fixx:textile></div>

<c:if test="${canEdit}">
<p><c:choose>
<c:when test="${userWatchingIssue}"><a href="${url}/stopwatch"><fmt:message key="link.issue.stopwatch"/></a></c:when>
<c:otherwise><a href="${url}/watch"><fmt:message key="link.issue.watch"/></a></c:otherwise></c:choose>
<c:if test="${normal and (issue.closed or issue.resolution != null)}">| <a href="${url}/reopen"><fmt:message key="link.issue.reopen"/></a></c:if>
<c:if test="${normal and !issue.closed and issue.resolution != null}">| <a href="${url}/unresolve"><fmt:message key="link.issue.unresolve"/></a></c:if>
| <a href="${ctx}/issues/new?from=${issue.id}"><fmt:message key="link.issue.newinproject"/></a></p>

<c:if test="${normal and !issue.closed and issue.resolution == null}">
<h2><fmt:message key="heading.issue.resolve"/></h2>
<form action="${url}/resolve" method="post">
<p><s:select name="frmResolution.id" list="resolutionList" listKey="id" listValue="name"/></p>
<c:if test="${p.forceLogTime}"><p><fmt:message key="label.timelog.effort"/> <input type="text" name="frmTimeLog_effort" size="8"/>
<fmt:message key="label.timelog.date"/> <input type="text" name="frmTimeLog_createdAt" value="<fmt:formatDate value="${now}" pattern="${datePattern}"/>"/>
<input type="hidden" name="frmTimeLog.createdBy.id" value="${currentUser.id}"/>
<label><input type="checkbox" name="chkNoTimeToLog" value="true"/> <fmt:message key="label.issue.notimetolog"/></label></p></c:if>
<p><textarea name="frmComment.text" rows="3" cols="70"></textarea></p>
<p><c:if test="${lead}"><label><input type="checkbox" name="chkCloseWhileResolve" value="true"/> <fmt:message key="label.issue.closewhileresolve"/></label></c:if>
<input type="submit" value="<fmt:message key="button.issue.resolve"/>"/></p>
</form>
</c:if>

<c:if test="${lead and !issue.closed and issue.resolution != null}">
<h2><fmt:message key="heading.issue.close"/></h2>
<form action="${url}/close" method="post"><p><textarea name="frmComment.text" rows="3" cols="70"></textarea></p>
<p><input type="submit" value="<fmt:message key="button.issue.close"/>"/></p></form>
</c:if>

<c:if test="${lead}">
<h2><fmt:message key="heading.issue.move"/></h2>
<form action="${url}/move" method="post"><p><s:select name="subProject_id" list="{}" value="%{issue.subProject.id}"><s:iterator value="projects"><s:optgroup label="%{name}" list="subprojects" listKey="id" listValue="name"/></s:iterator></s:select>
<input type="submit" value="<fmt:message key="button.issue.move"/>"/></p></form>
</c:if>
</c:if>

<h2 id="panelComments"><fmt:message key="heading.issue.comments"/></h2>
<c:forEach var="comment" items="${commentHistory}">
<div><p><b>${fn:escapeXml(comment.user.fullName)}</b>, <fmt:formatDate value="${comment.dateAdded}" pattern="${datePattern} HH:mm"/>
<c:if test="${canEdit and comment.user.id == currentUser.id}">
<a href="${url}/editComment?commentId=${comment.id}#panelComments"><fmt:message key="link.issue.editcomment"/></a>
<form action="${url}/removeComment" method="post"><input type="hidden" name="commentId" value="${comment.id}"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></form></c:if></p>
<c:choose><c:when test="${editableComment.id == comment.id}">
<form action="${url}/updateComment" method="post"><input type="hidden" name="frmComment.id" value="${comment.id}"/>
<p><textarea name="frmComment.text" rows="5" cols="70">${fn:escapeXml(comment.text)}</textarea></p>
<p><input type="submit" value="<fmt:message key="button.save"/>"/> <a href="${url}#panelComments"><fmt:message key="link.cancel"/></a></p></form>
</c:when><c:otherwise><fixx:textile>${comment.text}</fixx:textile></c:otherwise></c:choose></div>
</c:forEach>
<c:if test="${canEdit}">
<form action="${url}/addComment" method="post" enctype="multipart/form-data">
<p><textarea name="frmComment.text" rows="5" cols="70"></textarea></p>
<p><fmt:message key="label.issue.attachments"/> <input type="file" name="frmFile" multiple="multiple"/>
<label><input type="checkbox" name="notifyAssignee" value="true"/> <fmt:message key="label.issue.notifyassignee"/></label>
<input type="submit" value="<fmt:message key="button.issue.addcomment"/>"/></p></form>
</c:if>

<h2 id="panelAttachments"><fmt:message key="heading.issue.attachments"/></h2>
<c:set var="grouped" value="${groupedAttachments}"/>
<p><c:forEach var="a" items="${grouped.images}">
<a href="${ctx}/attachments/${a.id}/download"><img src="${ctx}/attachments/${a.id}/download?thumbnail=1" alt="${fn:escapeXml(a.name)}" title="${fn:escapeXml(a.name)}"/></a>
<c:if test="${canEdit and (lead or a.createdBy.id == currentUser.id)}"><form action="${ctx}/attachments/${a.id}" method="post"><input type="hidden" name="_method" value="delete"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></form></c:if>
</c:forEach></p>
<ul><c:forEach var="a" items="${grouped.documents}">
<li><a href="${ctx}/attachments/${a.id}/download">${fn:escapeXml(a.name)}</a> (${fn:escapeXml(a.createdBy.fullName)})
<c:if test="${canEdit and (lead or a.createdBy.id == currentUser.id)}"><form action="${ctx}/attachments/${a.id}" method="post"><input type="hidden" name="_method" value="delete"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></form></c:if></li>
</c:forEach></ul>
<c:if test="${not empty issue.attachments}"><p><a href="${url}/downloadZip"><fmt:message key="link.issue.downloadzip"/></a></p></c:if>
<c:if test="${canEdit}">
<form action="${url}/addAttachment" method="post" enctype="multipart/form-data"><p>
<input type="file" name="frmFile" multiple="multiple"/> <input type="submit" value="<fmt:message key="button.issue.addattachment"/>"/></p></form>
</c:if>

<c:if test="${!timeLogRestricted}">
<h2 id="panelTime"><fmt:message key="heading.issue.time"/></h2>
<table>
<c:forEach var="t" items="${timeLogList}">
<tr><td><fmt:message key="label.timelog.effort"/>: ${t.effort}</td><td><fmt:formatDate value="${t.createdAt}" pattern="${datePattern}"/></td>
<td>${fn:escapeXml(t.createdBy.fullName)}</td><td>${fn:escapeXml(t.description)}</td>
<td><c:if test="${normal}"><form action="${url}/deleteTime" method="post"><input type="hidden" name="timelog" value="${t.id}"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></form></c:if></td></tr>
</c:forEach>
</table>
<c:if test="${normal}">
<form action="${url}/logTime" method="post"><p>
<fmt:message key="label.timelog.effort"/> <input type="text" name="frmTimeLog_effort" size="8" required="required"/> (1h 30m, 1:30, 1.5)
<fmt:message key="label.timelog.date"/> <input type="text" name="frmTimeLog_createdAt" value="<fmt:formatDate value="${now}" pattern="${datePattern}"/>"/> (${datePattern})
<s:select name="frmTimeLog.createdBy.id" list="getUsersBelongingToProject(issue.subProject.project)" listKey="id" listValue="fullName" value="%{currentUser.id}"/><br/>
<fmt:message key="label.timelog.description"/> <input type="text" name="frmTimeLog.description" size="60"/>
<input type="submit" value="<fmt:message key="button.issue.logtime"/>"/></p></form>
</c:if>
</c:if>

<h2 id="panelHistory"><fmt:message key="heading.issue.history"/></h2>
<table>
<c:forEach var="entry" items="${changeLogList}">
<tr><td><jsp:include page="/common/controls/IssueChangeLogEvent.jsp"><jsp:param name="event" value="${entry.event}"/></jsp:include></td>
<td>${fn:escapeXml(entry.user != null ? entry.user.fullName : entry.staticUserName)}</td>
<td><fmt:formatDate value="${entry.created}" pattern="${datePattern} HH:mm"/></td>
<td><pre>${fn:escapeXml(entry.comment)}</pre></td></tr>
</c:forEach>
</table>

<c:if test="${canEdit and !currentUser.publicUser}">
<h2 id="panelEdit"><fmt:message key="heading.issue.edit"/></h2>
<form action="${url}" method="post"><input type="hidden" name="_method" value="put"/>
<table>
<tr><th><fmt:message key="label.issue.title"/></th><td><input type="text" name="title" size="70" required="required" value="${fn:escapeXml(issue.title)}"/></td></tr>
<tr><th><fmt:message key="label.issue.subProject"/></th><td><s:select name="frmSubProject.id" list="issue.subProject.project.subprojects" listKey="id" listValue="name" value="%{issue.subProject.id}"/></td></tr>
<tr><th><fmt:message key="label.issue.issueType"/></th><td><s:select name="frmIssueType.id" list="issueTypes" listKey="id" listValue="name" value="%{issue.type.id}"/></td></tr>
<tr><th><fmt:message key="label.issue.priority"/></th><td><s:select name="frmPriority.id" list="priorities" listKey="id" listValue="name" value="%{issue.priority.id}"/></td></tr>
<tr><th><fmt:message key="label.issue.assignedto"/></th><td><s:select name="frmAssignedTo.id" list="getUsersBelongingToProject(issue.subProject.project)" listKey="id" listValue="fullName" value="%{issue.assignedTo.id}" headerKey="" headerValue="-"/>
  <label><input type="checkbox" name="notifyAssignee" value="true"/> <fmt:message key="label.issue.notifyassignee"/></label></td></tr>
<tr><th><fmt:message key="label.issue.affectedVersion"/></th><td><s:select name="frmFixIn.id" list="issue.subProject.project.versions" listKey="id" listValue="name" value="%{issue.affected.id}" headerKey="-1" headerValue="-"/></td></tr>
<c:if test="${!notNormalUser}"><tr><th><fmt:message key="label.issue.fixforVersion"/></th><td><s:select name="frmFixFor.id" list="issue.subProject.project.versions" listKey="id" listValue="name" value="%{issue.fixfor.id}" headerKey="-1" headerValue="-"/></td></tr></c:if>
<tr><th><fmt:message key="label.issue.dueOn"/></th><td><input type="text" name="frmDueOn" value="<fmt:formatDate value="${issue.dueOn}" pattern="${datePattern}"/>"/> (${datePattern})</td></tr>
<tr><th><fmt:message key="label.issue.estimated"/></th><td><input type="text" name="estimated_time" value="${issue.estimatedTime}"/></td></tr>
<c:if test="${!notNormalUser}"><tr><th><fmt:message key="label.issue.hidefromclient"/></th><td><s:checkbox name="hideFromClient" value="%{issue.hideFromClient}"/></td></tr></c:if>
<tr><th><fmt:message key="label.issue.description"/></th><td><textarea name="description" rows="10" cols="70">${fn:escapeXml(issue.description)}</textarea></td></tr>
</table>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p></form>
</c:if>

<c:if test="${canEdit and currentUser.administrator}">
<form action="${url}" method="post"><p><input type="hidden" name="_method" value="delete"/>
<label><input type="checkbox" name="confirm" value="1"/> <fmt:message key="label.issue.confirmdelete"/></label>
<input type="submit" value="<fmt:message key="button.issue.delete"/>"/></p></form>
</c:if>
</body>
</html>
