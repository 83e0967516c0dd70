<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.accessdenied"/></title></head>
<body>
<h1><fmt:message key="title.accessdenied"/></h1>
<p><fmt:message key="text.accessdenied"/></p>
<p><a href="${ctx}/dashboard"><fmt:message key="menu.dashboard"/></a> | <a href="${ctx}/login"><fmt:message key="menu.login"/></a></p>
</body>
</html>
