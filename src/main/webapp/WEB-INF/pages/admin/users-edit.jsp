<%@ include file="/common/taglibs.jsp" %>
<c:set var="uid" value="${model.id}"/>
<html>
<head><title><fmt:message key="heading.user.edit"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.user.edit"/>: <s:property value="username"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/users/${uid}" method="post">
<input type="hidden" name="_method" value="put"/>
<input type="hidden" name="old_username" value="<s:property value="username"/>"/>
<p><label><fmt:message key="label.user.username"/><br/><input type="text" name="username" value="<s:property value="username"/>"/></label></p>
<p><label><fmt:message key="label.user.firstname"/><br/><input type="text" name="firstName" value="<s:property value="firstName"/>"/></label></p>
<p><label><fmt:message key="label.user.lastname"/><br/><input type="text" name="lastName" value="<s:property value="lastName"/>"/></label></p>
<p><label><fmt:message key="label.user.email"/><br/><input type="text" name="email" value="<s:property value="email"/>"/></label></p>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>

<h3><a name="password"></a><fmt:message key="link.user.resetpassword"/></h3>
<form action="${ctx}/admin/users/${uid}" method="post"><p>
<input type="hidden" name="_method" value="put"/>
<label><fmt:message key="label.user.newpassword"/> <input type="password" name="reset_password"/></label>
<input type="submit" value="<fmt:message key="button.save"/>"/></p></form>

<h3><a name="role"></a><fmt:message key="label.user.roles"/>: <s:iterator value="roles"><s:property value="name"/> </s:iterator></h3>
<s:if test="!administrator && !client && !publicUser">
<form action="${ctx}/admin/users/${uid}" method="post"><p>
<input type="hidden" name="_method" value="put"/><input type="hidden" name="upgradeadmin" value="true"/>
<input type="submit" value="<fmt:message key="link.user.makeadmin"/>"/></p></form>
</s:if>
<s:if test="administrator && id == currentUser.id">
<form action="${ctx}/admin/users/${uid}" method="post"><p>
<input type="hidden" name="_method" value="put"/><input type="hidden" name="downgradeuser" value="true"/>
<input type="submit" value="<fmt:message key="link.user.revokeadmin"/>"/> <fmt:message key="text.user.revokeadmin.logout"/></p></form>
</s:if>

<h3><fmt:message key="label.user.status"/>: <s:if test="enabled"><fmt:message key="text.user.enabled"/></s:if><s:else><fmt:message key="text.user.disabled"/></s:else></h3>
<p><s:if test="enabled"><a href="${ctx}/admin/users/${uid}/disable"><fmt:message key="link.user.disable"/></a></s:if>
<s:else><a href="${ctx}/admin/users/${uid}/enable"><fmt:message key="link.user.enable"/></a></s:else></p>

<h3><a name="delete"></a><fmt:message key="button.delete"/></h3>
<form action="${ctx}/admin/users/${uid}" method="post"><p>
<input type="hidden" name="_method" value="delete"/>
<input type="submit" value="<fmt:message key="button.delete"/>"/></p></form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="${model.client ? 'Clients' : 'Users'}"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
