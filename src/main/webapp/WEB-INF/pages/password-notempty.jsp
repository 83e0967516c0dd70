<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.password"/></title></head>
<body>
<h1><fmt:message key="title.password"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p class="errors"><fmt:message key="text.password.notempty"><fmt:param><s:property value="username"/></fmt:param></fmt:message></p>
<p><a href="${ctx}/password"><fmt:message key="title.password"/></a> | <a href="${ctx}/login"><fmt:message key="menu.login"/></a></p>
</body>
</html>
