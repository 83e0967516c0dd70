<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="heading.project.edit"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="heading.project.edit"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/projects/${model.id}" method="post">
<input type="hidden" name="_method" value="put"/>
<input type="hidden" name="_overview" value="true"/>
<p><label><fmt:message key="label.project.name"/><br/><input type="text" name="name" value="<s:property value="name"/>"/></label></p>
<p><label><fmt:message key="label.description"/><br/><textarea name="description" rows="4" cols="60"><s:property value="description"/></textarea></label></p>
<p><label><fmt:message key="label.project.owner"/><br/>
<s:select name="owner_id" list="userList" listKey="id" listValue="fullName" value="%{owner != null ? owner.id : currentUser.id}" theme="simple"/></label></p>
<p><label><input type="checkbox" name="forceLogTime" value="true" <s:if test="forceLogTime">checked="checked"</s:if>/> <fmt:message key="label.project.forcelogtime"/></label><br/>
<label><input type="checkbox" name="hideLogTimeFromClient" value="true" <s:if test="hideLogTimeFromClient">checked="checked"</s:if>/> <fmt:message key="label.project.hidelogtimefromclient"/></label><br/>
<label><input type="checkbox" name="restricted" value="true" <s:if test="restricted">checked="checked"</s:if>/> <fmt:message key="label.project.restricted"/></label></p>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>
<p><a href="${ctx}/admin/projects/${model.id}"><s:property value="name"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
