<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="label.issue.resolution"/></title></head>
<body>
<h1><fmt:message key="label.issue.resolution"/></h1>
<p>${model.id}: ${fn:escapeXml(model.name)} (${fn:escapeXml(model.project.name)})</p>
</body>
</html>
