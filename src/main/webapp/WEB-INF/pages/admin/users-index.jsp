<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.users"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.users"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/users" method="get"><p>
<input type="text" name="query" value="<s:property value="query"/>"/> <input type="submit" value="<fmt:message key="button.search"/>"/></p></form>
<p><a href="${ctx}/admin/users/new"><fmt:message key="link.user.new"/></a></p>
<table>
<tr><th><fmt:message key="label.user.username"/></th><th><fmt:message key="label.user.fullname"/></th><th><fmt:message key="label.user.email"/></th>
<th><fmt:message key="label.user.roles"/></th><th><fmt:message key="label.user.status"/></th><th></th></tr>
<s:iterator value="model">
<tr><td><a href="${ctx}/admin/users/${id}"><s:property value="username"/></a></td><td><s:property value="fullName"/></td><td><s:property value="email"/></td>
<td><s:iterator value="roles"><s:property value="name"/> </s:iterator></td>
<td><s:if test="enabled"><fmt:message key="text.user.enabled"/></s:if><s:else><fmt:message key="text.user.disabled"/></s:else></td>
<td><a href="${ctx}/admin/users/${id}"><fmt:message key="link.edit"/></a>
| <a href="${ctx}/admin/users/${id}#password"><fmt:message key="link.user.resetpassword"/></a>
<s:if test="!administrator && !client && !publicUser">| <a href="${ctx}/admin/users/${id}#role"><fmt:message key="link.user.makeadmin"/></a></s:if>
<s:if test="administrator && id == currentUser.id">| <a href="${ctx}/admin/users/${id}#role"><fmt:message key="link.user.revokeadmin"/></a></s:if>
| <s:if test="enabled"><a href="${ctx}/admin/users/${id}/disable"><fmt:message key="link.user.disable"/></a></s:if><s:else><a href="${ctx}/admin/users/${id}/enable"><fmt:message key="link.user.enable"/></a></s:else>
| <a href="${ctx}/admin/users/${id}#delete"><fmt:message key="button.delete"/></a></td></tr>
</s:iterator>
</table>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Users"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
