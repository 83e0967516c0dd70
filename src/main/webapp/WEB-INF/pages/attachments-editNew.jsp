<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.attachments"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.attachments"/></h1>
<p><fmt:message key="text.attachment.addonissue"/></p>
<p><a href="${ctx}/issues"><fmt:message key="title.issues"/></a> | <a href="${ctx}/attachments"><fmt:message key="title.attachments"/></a></p>
</body>
</html>
