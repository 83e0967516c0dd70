<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.clients"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.clients"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/clients" method="get"><p>
<input type="text" name="query" value="<s:property value="query"/>"/> <input type="submit" value="<fmt:message key="button.search"/>"/></p></form>
<p><a href="${ctx}/admin/clients/new"><fmt:message key="link.client.new"/></a></p>
<table>
<tr><th><fmt:message key="label.user.username"/></th><th><fmt:message key="label.user.fullname"/></th><th><fmt:message key="label.user.email"/></th></tr>
<s:iterator value="model">
<tr><td><a href="${ctx}/admin/users/${id}"><s:property value="username"/></a></td><td><s:property value="fullName"/></td><td><s:property value="email"/></td></tr>
</s:iterator>
</table>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Clients"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
