<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.project.areas"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.project.areas"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<table>
<tr><th><fmt:message key="label.name"/></th><th><fmt:message key="label.description"/></th><th><fmt:message key="label.project.name"/></th><th></th></tr>
<s:iterator value="model">
<tr><td><a href="${ctx}/admin/subprojects/${id}"><s:property value="name"/></a></td><td><s:property value="description"/></td>
<td><a href="${ctx}/admin/projects/${project.id}#manageAreas"><s:property value="project.name"/></a></td>
<td><a href="${ctx}/admin/subprojects/${id}/edit"><fmt:message key="link.edit"/></a></td></tr>
</s:iterator>
</table>
<c:if test="${not empty param.projectId}"><p><a href="${ctx}/admin/subprojects/new?qProject=${fn:escapeXml(param.projectId)}"><fmt:message key="heading.area.new"/></a></p></c:if>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
