<%@ include file="/common/taglibs.jsp" %>
<%-- HTML form of /resolutions?project=<id> (normally fetched as .json or .xml). --%>
<html>
<head><title><fmt:message key="label.issue.resolution"/></title></head>
<body>
<h1><fmt:message key="label.issue.resolution"/></h1>
<ul><c:forEach var="r" items="${list}"><li><a href="${ctx}/resolutions/${r.id}">${fn:escapeXml(r.name)}</a></li></c:forEach></ul>
</body>
</html>
