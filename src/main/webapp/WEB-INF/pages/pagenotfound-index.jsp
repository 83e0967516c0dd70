<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.pagenotfound"/></title></head>
<body>
<h1><fmt:message key="title.pagenotfound"/></h1>
<p><fmt:message key="text.pagenotfound"/></p>
<p><a href="${ctx}/dashboard"><fmt:message key="menu.dashboard"/></a></p>
</body>
</html>
