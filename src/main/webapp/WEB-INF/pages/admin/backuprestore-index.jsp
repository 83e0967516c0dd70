<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.backuprestore"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.backuprestore"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><fmt:message key="text.backuprestore.info"/></p>
<form action="${ctx}/admin/backuprestore!backup" method="post"><p><input type="submit" value="<fmt:message key="button.backup"/>"/></p></form>
<form action="${ctx}/admin/backuprestore!restore" method="post"><p><input type="submit" value="<fmt:message key="button.restore"/>"/></p></form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="BackupRestore"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
