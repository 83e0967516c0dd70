<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.migration"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.migration"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<%-- POST /admin/migration runs create(), which is doImport(). --%>
<form action="${ctx}/admin/migration" method="post">
<p><label><fmt:message key="label.migration.type"/><br/><select name="type">
<option value="1">Mantis</option>
<option value="2" <c:if test="${param.type == '2'}">selected="selected"</c:if>>Bugzilla</option>
<option value="3" <c:if test="${param.type == '3'}">selected="selected"</c:if>>Basecamp</option>
<option value="4" <c:if test="${param.type == '4'}">selected="selected"</c:if>>FogBugz</option>
</select></label></p>
<p><label><fmt:message key="label.migration.url"/><br/><input type="text" name="url" size="60" value="${fn:escapeXml(param.url)}"/></label></p>
<p><label><fmt:message key="label.migration.username"/><br/><input type="text" name="username" value="${fn:escapeXml(param.username)}"/></label></p>
<p><label><fmt:message key="label.migration.password"/><br/><input type="password" name="password"/></label></p>
<p><label><fmt:message key="label.migration.driver"/><br/><input type="text" name="driver" size="40" value="${fn:escapeXml(param.driver)}"/></label></p>
<p><input type="submit" value="<fmt:message key="button.import"/>"/></p>
</form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Migration"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
