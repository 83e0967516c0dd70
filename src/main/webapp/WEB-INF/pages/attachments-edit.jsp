<%@ include file="/common/taglibs.jsp" %>
<%-- Result "edit" (edit, update, create): the attachment, if one was named; files are added on the issue page. --%>
<html>
<head><title><fmt:message key="title.attachments"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.attachments"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<c:if test="${not empty model.id}">
<p><a href="${ctx}/attachments/${model.id}/download">${fn:escapeXml(model.name)}</a> (${fn:escapeXml(model.contentType)}),
${fn:escapeXml(model.createdBy.fullName)}, <a href="${ctx}/issues/${model.issue.id}#panelAttachments">#${model.issue.id}</a></p>
<form action="${ctx}/attachments/${model.id}" method="post"><p><input type="hidden" name="_method" value="delete"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></p></form>
</c:if>
<p><a href="${ctx}/attachments"><fmt:message key="title.attachments"/></a></p>
</body>
</html>
