<%@ include file="/common/taglibs.jsp" %>
<%-- HTML form of /api/subprojects?projectId=<id> (normally fetched as .json or .xml). --%>
<html>
<head><title><fmt:message key="label.issue.subProject"/></title></head>
<body>
<ul><c:forEach var="a" items="${model}"><li>${a.id}: ${fn:escapeXml(a.name)} (${fn:escapeXml(a.project.name)})</li></c:forEach></ul>
</body>
</html>
