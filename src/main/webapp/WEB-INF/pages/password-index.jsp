<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.password"/></title></head>
<body>
<h1><fmt:message key="title.password"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><fmt:message key="text.password.request"/></p>
<form action="${ctx}/password" method="post">
<p><label for="username"><fmt:message key="label.user.username"/></label>
<input type="text" id="username" name="username" value="${fn:escapeXml(param.username)}"/></p>
<p><input type="submit" value="<fmt:message key="button.password.reset"/>"/></p>
</form>
<p><a href="${ctx}/login"><fmt:message key="menu.login"/></a></p>
</body>
</html>
