<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.projects"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.projects"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><a href="${ctx}/admin/projects/new"><fmt:message key="link.project.new"/></a></p>
<table>
<tr><th><fmt:message key="label.project.name"/></th><th><fmt:message key="label.project.owner"/></th><th><fmt:message key="label.project.archived"/></th></tr>
<s:iterator value="list">
<tr><td><a href="${ctx}/admin/projects/${id}"><s:property value="name"/></a></td><td><s:property value="owner.fullName"/></td>
<td><s:if test="archived"><fmt:message key="label.project.archived"/></s:if></td></tr>
</s:iterator>
</table>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
