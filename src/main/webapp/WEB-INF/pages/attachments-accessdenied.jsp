<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.accessdenied"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.accessdenied"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><fmt:message key="text.issue.accessdenied"/></p>
<p><a href="${ctx}/issues"><fmt:message key="link.issues.backtolist"/></a>
<c:if test="${currentUser == null}">| <a href="${ctx}/login"><fmt:message key="menu.login"/></a></c:if></p>
</body>
</html>
