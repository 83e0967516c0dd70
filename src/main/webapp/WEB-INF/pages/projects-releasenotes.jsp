<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="name"/> [<fmt:message key="title.projects.releasenotes"/>]</title></head>
<body>
<c:set var="panelContent">
<div class="Pane lastPane">
<h2><fmt:message key="heading.project.releasenotes"><fmt:param><s:property value="name"/></fmt:param></fmt:message></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<c:set var="base" value="${ctx}/projects/${id}/releasenotes"/>
<table>
<s:iterator value="orderedVersions">
<tr><td><a href="${base}?version=${id}"><s:property value="name"/></a></td>
<td><s:date name="release" format="dd/MM/yyyy"/></td>
<td><a href="${base}?version=${id}&amp;format=html"><fmt:message key="label.releasenotes.html"/></a></td>
<td><a href="${base}?version=${id}&amp;format=text"><fmt:message key="label.releasenotes.text"/></a></td></tr>
</s:iterator>
</table>
<s:if test="orderedVersions.isEmpty()"><p><fmt:message key="text.project.noreleasedversions"/></p></s:if>
<s:if test="currentExportVersion != null">
<h3><s:property value="currentExportVersion.name"/></h3>
<p><s:property value="currentExportVersion.description"/></p>
<ul>
<s:iterator value="getClosedIssues(currentExportVersion)">
<li><a href="${ctx}/issues/${id}">#${id}</a> <s:property value="title"/> (<s:property value="type.name"/>)</li>
</s:iterator>
</ul>
</s:if>
</div>
</c:set>
<div class="fullContent">
<c:import url="/WEB-INF/pages/includes/projects/menu/edit.jsp">
    <c:param name="pageName" value="Releasenotes"/>
    <c:param name="content" value="${panelContent}"/>
    <c:param name="id" value="${id}"/>
</c:import>
</div>
</body>
</html>
