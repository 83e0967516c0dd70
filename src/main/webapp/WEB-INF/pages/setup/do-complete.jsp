<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.setup"/></title></head>
<body>
<h1><fmt:message key="heading.setup.complete"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><fmt:message key="text.setup.complete"/></p>
<p><a href="${ctx}/login"><fmt:message key="button.login"/></a></p>
</body>
</html>
