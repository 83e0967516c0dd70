<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.issue.notfound"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.issue.notfound"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><fmt:message key="text.issue.notfound"/></p>
<p><a href="${ctx}/issues"><fmt:message key="link.issues.backtolist"/></a></p>
</body>
</html>
