<%@ include file="/common/taglibs.jsp" %>
<%-- destroy() returns "redirect" with the error errors.subproject.cannotdelete when the area still has issues: show it. --%>
<s:if test="!hasActionErrors()"><c:redirect url="${ctx}/admin/projects/${model.project.id}#manageAreas"/></s:if>
<html>
<head><title><fmt:message key="heading.project.areas"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><s:property value="name"/></h2>
<p class="errors"><fmt:message key="errors.subproject.cannotdelete"/></p>
<p><a href="${ctx}/admin/projects/${model.project.id}#manageAreas"><fmt:message key="link.back"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
