<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.user.new"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.user.new"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/users" method="post">
<p><label><fmt:message key="label.user.username"/><br/><input type="text" name="username" value="<s:property value="username"/>"/></label></p>
<p><label><fmt:message key="label.user.firstname"/><br/><input type="text" name="firstName" value="<s:property value="firstName"/>"/></label></p>
<p><label><fmt:message key="label.user.lastname"/><br/><input type="text" name="lastName" value="<s:property value="lastName"/>"/></label></p>
<p><label><fmt:message key="label.user.email"/><br/><input type="text" name="email" value="<s:property value="email"/>"/></label></p>
<p><label><fmt:message key="label.user.password"/><br/><input type="password" name="password"/></label></p>
<p><label><fmt:message key="label.user.confirmpassword"/><br/><input type="password" name="confirmPassword"/></label></p>
<p><label><fmt:message key="label.user.role"/><br/>
<s:select name="userRole.id" list="allRolesList" listKey="id" listValue="name" theme="simple"
    value="%{userRole.id != null ? userRole.id : allRolesList.{^ #this.name == 'ROLE_USER'}[0].id}"/></label></p>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Users"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
