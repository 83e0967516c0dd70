<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.version.edit"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.version.edit"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/versions/${model.id}" method="post">
<input type="hidden" name="_method" value="put"/>
<p><label><fmt:message key="label.name"/><br/><input type="text" name="name" value="<s:property value="name"/>"/></label></p>
<p><label><fmt:message key="label.description"/><br/><input type="text" name="description" size="60" value="<s:property value="description"/>"/></label></p>
<p><label><fmt:message key="label.version.release"/><br/><s:textfield name="release" theme="simple"/></label></p>
<p><label><input type="checkbox" name="released" value="true" <s:if test="released">checked="checked"</s:if>/> <fmt:message key="label.version.released"/></label></p>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>
<p><a href="${ctx}/admin/projects/${model.project.id}#manageVersions"><s:property value="project.name"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
