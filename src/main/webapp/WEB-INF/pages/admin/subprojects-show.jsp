<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="name"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><s:property value="name"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><s:property value="description"/></p>
<p><fmt:message key="label.project.name"/>: <a href="${ctx}/admin/projects/${model.project.id}#manageAreas"><s:property value="project.name"/></a></p>
<p><a href="${ctx}/admin/subprojects/${model.id}/edit"><fmt:message key="link.edit"/></a></p>
<form action="${ctx}/admin/subprojects/${model.id}" method="post"><p><input type="hidden" name="_method" value="delete"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></p></form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
