<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="fullName"/> [<fmt:message key="title.profile"/>]</title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><s:property value="fullName"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><img src="${ctx}/profile/${id}/avatar" alt="" width="96" height="96"/></p>
<table>
<tr><th><fmt:message key="label.user.username"/></th><td><s:property value="username"/></td></tr>
<tr><th><fmt:message key="label.user.email"/></th><td><a href="mailto:<s:property value="email"/>"><s:property value="email"/></a></td></tr>
<s:if test="phoneNumber != null && phoneNumber.length() > 0"><tr><th><fmt:message key="label.user.phonenumber"/></th><td><s:property value="phoneNumber"/></td></tr></s:if>
</table>
<p><a href="${ctx}/issues?qAssignedTo=${id}"><fmt:message key="link.profile.assignedissues"/></a></p>
</body>
</html>
