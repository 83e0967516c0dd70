<%@ include file="/common/taglibs.jsp" %>
<%-- Result "destroy": an issue was deleted, or a change was refused (licence), or a zip had nothing to hold. --%>
<html>
<head><title><fmt:message key="title.issues"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.issues"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<c:if test="${not empty param.confirm and empty actionErrors}"><p><fmt:message key="text.issue.deleted"/></p></c:if>
<p><c:if test="${empty param.confirm and not empty issue.id}"><a href="${ctx}/issues/${issue.id}">#${issue.id}</a> |</c:if>
<a href="${ctx}/issues"><fmt:message key="link.issues.backtolist"/></a></p>
</body>
</html>
