<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.upgrade"/></title></head>
<body>
<h1><fmt:message key="title.upgrade"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><fmt:message key="text.upgrade"/></p>
<p><a href="${ctx}/admin/license"><fmt:message key="menu.license"/></a> | <a href="${ctx}/dashboard"><fmt:message key="menu.dashboard"/></a></p>
</body>
</html>
