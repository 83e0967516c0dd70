<%@ include file="/common/taglibs.jsp" %>
<%-- The action's model stays its (empty) list; the version is read again by its id. --%>
<s:set var="version" scope="request" value="versionService.getVersionById(id.toString())"/>
<html>
<head><title><fmt:message key="label.issue.fixforVersion"/></title></head>
<body>
<p>${version.id}: ${fn:escapeXml(version.name)} <fmt:formatDate value="${version.release}" pattern="${datePattern}"/></p>
</body>
</html>
