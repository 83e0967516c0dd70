<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.upgrade"/></title></head>
<body>
<h1><fmt:message key="title.upgrade"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p class="errors"><fmt:message key="text.upgrade.failure"/></p>
<p><a href="${ctx}/upgrade"><fmt:message key="title.upgrade"/></a> | <a href="${ctx}/dashboard"><fmt:message key="menu.dashboard"/></a></p>
</body>
</html>
