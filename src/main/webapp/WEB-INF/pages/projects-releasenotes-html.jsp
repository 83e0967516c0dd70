<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="name"/> <s:property value="currentExportVersion.name"/> [<fmt:message key="title.projects.releasenotes"/>]</title></head>
<body>
<h1><fmt:message key="heading.releasenotes.version"><fmt:param><s:property value="name"/></fmt:param><fmt:param><s:property value="currentExportVersion.name"/></fmt:param></fmt:message></h1>
<s:if test="currentExportVersion.release != null"><p><fmt:message key="label.version.release"/>: <s:date name="currentExportVersion.release" format="dd/MM/yyyy"/></p></s:if>
<p><s:property value="currentExportVersion.description"/></p>
<ul>
<s:iterator value="getClosedIssues(currentExportVersion)">
<li>[<s:property value="type.name"/>] <a href="${ctx}/issues/${id}">#${id}</a> - <s:property value="title"/></li>
</s:iterator>
</ul>
</body>
</html>
