<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="label.issue.issueType"/></title></head>
<body>
<p>${model.id}: ${fn:escapeXml(model.name)} ${fn:escapeXml(model.description)}</p>
</body>
</html>
