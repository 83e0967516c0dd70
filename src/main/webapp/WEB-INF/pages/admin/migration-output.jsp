<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.migration.output"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.migration.output"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<%-- The log lines carry <br/>; everything else in them is escaped. --%>
<p>${fn:replace(fn:escapeXml(migrationLog), '&lt;br/&gt;', '<br/>')}</p>
<p><a href="${ctx}/admin/projects"><fmt:message key="menu.projects"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Migration"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
