<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.attachments"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.attachments"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<table>
<tr><th><fmt:message key="label.attachment.name"/></th><th><fmt:message key="label.attachment.contenttype"/></th>
<th><fmt:message key="label.attachment.createdby"/></th><th><fmt:message key="label.attachment.issue"/></th></tr>
<c:forEach var="a" items="${list}">
<tr><td><a href="${ctx}/attachments/${a.id}/download">${fn:escapeXml(a.name)}</a></td><td>${fn:escapeXml(a.contentType)}</td>
<td>${fn:escapeXml(a.createdBy.fullName)}</td><td><a href="${ctx}/issues/${a.issue.id}#panelAttachments">#${a.issue.id}</a></td></tr>
</c:forEach>
</table>
</body>
</html>
