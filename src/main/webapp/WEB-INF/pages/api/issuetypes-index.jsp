<%@ include file="/common/taglibs.jsp" %>
<%-- HTML form of /api/issuetypes?project=<id> (normally fetched as .json or .xml). --%>
<html>
<head><title><fmt:message key="label.issue.issueType"/></title></head>
<body>
<ul><c:forEach var="t" items="${list}"><li><a href="${ctx}/api/issuetypes/${t.id}">${fn:escapeXml(t.name)}</a> ${fn:escapeXml(t.description)}</li></c:forEach></ul>
</body>
</html>
