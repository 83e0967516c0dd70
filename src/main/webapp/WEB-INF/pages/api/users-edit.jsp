<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="label.user.username"/></title></head>
<body>
<p>${model.id}: ${fn:escapeXml(model.fullName)} (${fn:escapeXml(model.username)})</p>
</body>
</html>
