<%@ include file="/common/taglibs.jsp" %>
<c:set var="pid" value="${model.id}"/>
<html>
<head><title><s:property value="name"/> [<fmt:message key="menu.projects"/>]</title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><a name="overview"></a><s:property value="name"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><s:property value="description"/></p>
<table>
<tr><th><fmt:message key="label.project.owner"/></th><td><s:property value="owner.fullName"/></td></tr>
<tr><th><fmt:message key="label.project.forcelogtime"/></th><td><s:property value="forceLogTime"/></td></tr>
<tr><th><fmt:message key="label.project.hidelogtimefromclient"/></th><td><s:property value="hideLogTimeFromClient"/></td></tr>
<tr><th><fmt:message key="label.project.restricted"/></th><td><s:property value="restricted"/></td></tr>
<tr><th><fmt:message key="label.project.archived"/></th><td><s:property value="archived"/></td></tr>
</table>
<p><a href="${ctx}/admin/projects/${pid}/edit"><fmt:message key="link.edit"/></a> |
<s:if test="archived"><a href="${ctx}/admin/projects/${pid}/activate"><fmt:message key="link.project.activate"/></a></s:if>
<s:else><a href="${ctx}/admin/projects/${pid}/archive"><fmt:message key="link.project.archive"/></a></s:else> |
<a href="${ctx}/projects/${pid}"><fmt:message key="link.project.view"/></a></p>

<h3><a name="manageUsers"></a><fmt:message key="heading.project.members"/></h3>
<ul>
<s:iterator value="model.users"><li><s:property value="fullName"/> <a href="${ctx}/admin/projects/${pid}/deleteUser?user_id=${id}"><fmt:message key="link.remove"/></a></li></s:iterator>
</ul>
<s:if test="!allUsers.isEmpty()">
<form action="${ctx}/admin/projects/${pid}" method="post"><p><input type="hidden" name="_method" value="put"/>
<s:select name="user_id" list="allUsers" listKey="id" listValue="fullName" theme="simple"/> <input type="submit" value="<fmt:message key="button.add"/>"/></p></form>
</s:if>

<h3><a name="manageClients"></a><fmt:message key="heading.project.clients"/></h3>
<ul>
<s:iterator value="model.clients"><li><s:property value="fullName"/> <a href="${ctx}/admin/projects/${pid}/deleteClient?client_id=${id}"><fmt:message key="link.remove"/></a></li></s:iterator>
</ul>
<s:if test="!allClients.isEmpty()">
<form action="${ctx}/admin/projects/${pid}" method="post"><p><input type="hidden" name="_method" value="put"/>
<s:select name="client_id" list="allClients" listKey="id" listValue="fullName" theme="simple"/> <input type="submit" value="<fmt:message key="button.add"/>"/></p></form>
</s:if>

<h3><a name="manageAreas"></a><fmt:message key="heading.project.areas"/></h3>
<table>
<s:iterator value="orderedSubprojects">
<tr><td><a href="${ctx}/admin/subprojects/${id}"><s:property value="name"/></a></td><td><s:property value="description"/></td>
<td><a href="${ctx}/admin/subprojects/${id}/edit"><fmt:message key="link.edit"/></a></td>
<td><s:if test="canDelete(top)"><form action="${ctx}/admin/subprojects/${id}" method="post"><input type="hidden" name="_method" value="delete"/><input type="submit" value="<fmt:message key="button.delete"/>"/></form></s:if></td></tr>
</s:iterator>
</table>
<form action="${ctx}/admin/subprojects" method="post"><p><input type="hidden" name="qProject" value="${pid}"/>
<fmt:message key="label.name"/> <input type="text" name="name"/> <fmt:message key="label.description"/> <input type="text" name="description"/>
<input type="submit" value="<fmt:message key="button.add"/>"/></p></form>

<h3><a name="manageVersions"></a><fmt:message key="heading.project.versions"/></h3>
<table>
<s:iterator value="orderedVersions">
<tr><td><s:property value="name"/></td><td><s:date name="release"/></td><td><s:if test="released"><fmt:message key="label.version.released"/></s:if></td>
<td><a href="${ctx}/admin/versions/${id}/edit"><fmt:message key="link.edit"/></a></td>
<td><s:if test="canDelete(top)"><form action="${ctx}/admin/versions/${id}" method="post"><input type="hidden" name="_method" value="delete"/><input type="submit" value="<fmt:message key="button.delete"/>"/></form></s:if></td></tr>
</s:iterator>
</table>
<form action="${ctx}/admin/versions" method="post"><p><input type="hidden" name="qProject" value="${pid}"/>
<fmt:message key="label.name"/> <input type="text" name="name"/> <input type="submit" value="<fmt:message key="button.add"/>"/></p></form>

<h3><a name="manageIssueTypes"></a><fmt:message key="heading.project.issuetypes"/></h3>
<table>
<s:iterator value="model.issueTypes">
<tr><td><s:property value="name"/></td><td><s:property value="description"/></td>
<td><a href="${ctx}/admin/issuetypes/${id}"><fmt:message key="link.edit"/></a></td>
<td><s:if test="canDelete(top)"><form action="${ctx}/admin/issuetypes/${id}" method="post"><input type="hidden" name="_method" value="delete"/><input type="submit" value="<fmt:message key="button.delete"/>"/></form></s:if></td></tr>
</s:iterator>
</table>
<form action="${ctx}/admin/issuetypes" method="post"><p><input type="hidden" name="qProject" value="${pid}"/>
<fmt:message key="label.name"/> <input type="text" name="name"/> <fmt:message key="label.description"/> <input type="text" name="description"/>
<input type="submit" value="<fmt:message key="button.add"/>"/></p></form>

<h3><a name="manageResolutions"></a><fmt:message key="heading.project.resolutions"/></h3>
<table>
<s:iterator value="model.resolutions">
<tr><td><form action="${ctx}/admin/resolutions/${id}" method="post"><input type="hidden" name="_method" value="put"/>
<input type="text" name="name" value="<s:property value="name"/>"/> <input type="submit" value="<fmt:message key="button.save"/>"/></form></td>
<td><s:if test="canDelete(top)"><form action="${ctx}/admin/resolutions/${id}" method="post"><input type="hidden" name="_method" value="delete"/><input type="submit" value="<fmt:message key="button.delete"/>"/></form></s:if></td></tr>
</s:iterator>
</table>
<form action="${ctx}/admin/resolutions" method="post"><p><input type="hidden" name="qProject" value="${pid}"/>
<fmt:message key="label.name"/> <input type="text" name="name"/> <input type="submit" value="<fmt:message key="button.add"/>"/></p></form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Projects"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
