<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.profile"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.profile"/></h1>
<p class="errors"><fmt:message key="text.profile.notfound"/></p>
</body>
</html>
