<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.projects"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><a href="${ctx}/admin/projects/${model.id}"><fmt:message key="link.back"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
