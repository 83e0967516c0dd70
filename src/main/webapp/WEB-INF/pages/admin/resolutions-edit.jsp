<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.resolution.edit"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.resolution.edit"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/resolutions/${model.id}" method="post">
<input type="hidden" name="_method" value="put"/>
<p><label><fmt:message key="label.name"/><br/><input type="text" name="name" value="<s:property value="name"/>"/></label></p>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>
<p><a href="${ctx}/admin/projects/${model.project.id}#manageResolutions"><fmt:message key="link.back"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
