<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.project.resolutions"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.project.resolutions"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<ul>
<s:iterator value="list"><li><s:property value="name"/></li></s:iterator>
</ul>
<c:if test="${not empty param.project}"><p><a href="${ctx}/admin/projects/${fn:escapeXml(param.project)}#manageResolutions"><fmt:message key="link.back"/></a></p></c:if>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
