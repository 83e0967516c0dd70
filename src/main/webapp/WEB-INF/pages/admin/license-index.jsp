<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.license"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.license"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<s:if test="!licenseExists"><p><fmt:message key="text.license.singleuser"/></p></s:if>
<p><fmt:message key="label.license.serverkey"/>: <code><s:property value="serverKey"/></code></p>
<form action="${ctx}/admin/license" method="post" enctype="multipart/form-data">
<p><label><fmt:message key="label.setup.licensefile"/><br/><input type="file" name="license"/></label></p>
<p><input type="submit" value="<fmt:message key="button.upload"/>"/></p>
</form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="License"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
