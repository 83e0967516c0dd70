<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="name"/> [<fmt:message key="title.projects.roadmap"/>]</title></head>
<body>
<c:set var="panelContent">
<div class="Pane lastPane">
<h2><fmt:message key="heading.project.roadmap"><fmt:param><s:property value="name"/></fmt:param></fmt:message></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<s:iterator value="orderedVersions" var="version">
<h3><a href="${ctx}/issues?qFixFor=${id}&amp;qStatus=All"><s:property value="name"/></a>
<s:if test="release != null">(<fmt:message key="label.version.release"/>: <s:date name="release" format="dd/MM/yyyy"/>)</s:if></h3>
<p><s:property value="description"/></p>
<p><fmt:message key="text.version.progress"><fmt:param><s:property value="getClosedIssueCount(#version)"/></fmt:param><fmt:param><s:property value="getTotalIssueCount(#version)"/></fmt:param></fmt:message></p>
<ul>
<s:iterator value="getOpenIssues(#version)">
<li><a href="${ctx}/issues/${id}">#${id}</a> <s:property value="title"/>
<s:if test="assignedTo != null">(<s:property value="assignedTo.fullName"/>)</s:if></li>
</s:iterator>
</ul>
</s:iterator>
<s:if test="orderedVersions.isEmpty()"><p><fmt:message key="text.project.noversions"/></p></s:if>
</div>
</c:set>
<div class="fullContent">
<c:import url="/WEB-INF/pages/includes/projects/menu/edit.jsp">
    <c:param name="pageName" value="Roadmap"/>
    <c:param name="content" value="${panelContent}"/>
    <c:param name="id" value="${id}"/>
</c:import>
</div>
</body>
</html>
