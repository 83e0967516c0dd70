<%@ include file="/common/taglibs.jsp" %>
<%-- HTML form of /api/versions?project=<id>[&view=fixfor] (normally fetched as .json or .xml). --%>
<html>
<head><title><fmt:message key="label.issue.fixforVersion"/></title></head>
<body>
<ul><c:forEach var="v" items="${model}"><li><a href="${ctx}/api/versions/${v.id}">${fn:escapeXml(v.name)}</a>
<fmt:formatDate value="${v.release}" pattern="${datePattern}"/></li></c:forEach></ul>
</body>
</html>
