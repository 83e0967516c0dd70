<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.attachment.notfound"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.attachment.notfound"/></h1>
<p><fmt:message key="text.attachment.notfound"/></p>
<p><a href="${ctx}/attachments"><fmt:message key="title.attachments"/></a></p>
</body>
</html>
