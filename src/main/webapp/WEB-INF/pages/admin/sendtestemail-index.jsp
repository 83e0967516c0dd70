<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.sendtestemail"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.sendtestemail"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<%-- GET /admin/sendtestemail sends the mail itself. --%>
<p><a href="${ctx}/admin/sendtestemail"><fmt:message key="link.sendtestemail"/></a> |
<a href="${ctx}/admin/settings"><fmt:message key="menu.settings"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Settings"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
