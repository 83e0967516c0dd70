<%@ include file="/common/taglibs.jsp" %>
<s:set var="version" scope="request" value="model"/>
<html>
<head><title><fmt:message key="label.issue.fixforVersion"/></title></head>
<body>
<p>${version.id}: ${fn:escapeXml(version.name)} <fmt:formatDate value="${version.release}" pattern="${datePattern}"/></p>
</body>
</html>
