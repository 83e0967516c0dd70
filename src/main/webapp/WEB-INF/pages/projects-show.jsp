<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="name"/> [<fmt:message key="title.projects.overview"/>]</title></head>
<body>
<c:set var="panelContent">
<div class="Pane">
<h2><s:property value="name"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<p><s:property value="description"/></p>
<table>
<tr><th><fmt:message key="label.project.owner"/></th><td><s:property value="owner.fullName"/></td></tr>
<tr><th><fmt:message key="label.project.openissues"/></th><td><a href="${ctx}/issues?qProject=${id}&amp;qStatus=Open"><s:property value="getOpenIssueCount(model2)"/></a>
(<s:property value="getOpenIssuePercentage(model2)"/>%)</td></tr>
<tr><th><fmt:message key="label.project.closedissues"/></th><td><a href="${ctx}/issues?qProject=${id}&amp;qStatus=Closed"><s:property value="getClosedIssueCount(model2)"/></a></td></tr>
<s:if test="archived"><tr><th colspan="2"><fmt:message key="text.project.archived"/></th></tr></s:if>
</table>

<h3><fmt:message key="heading.project.areas"/></h3>
<table>
<s:iterator value="subprojects" var="area">
<tr><td><a href="${ctx}/issues?qArea=${id}"><s:property value="name"/></a></td><td><s:property value="description"/></td>
<td><s:property value="getOpenIssueCount(#area)"/> <fmt:message key="label.project.open"/></td></tr>
</s:iterator>
</table>

<h3><fmt:message key="heading.project.priorities"/></h3>
<table>
<s:iterator value="priorities" var="priority">
<tr><td><a href="${ctx}/issues?qProject=${model2.id}&amp;qPriority=${id}"><s:property value="name"/></a></td>
<td><s:property value="getOpenIssueCount(#priority, model2)"/> <fmt:message key="label.project.open"/></td></tr>
</s:iterator>
</table>

<h3><fmt:message key="heading.project.assignees"/></h3>
<table>
<s:iterator value="assignees" var="assignee">
<tr><td><a href="${ctx}/issues?qProject=${model2.id}&amp;qAssignedTo=${id}"><s:property value="fullName"/></a></td>
<td><s:property value="getOpenIssueCount(#assignee, model2)"/> <fmt:message key="label.project.open"/></td></tr>
</s:iterator>
</table>

<h3><fmt:message key="heading.project.members"/></h3>
<ul>
<s:iterator value="users"><li><a href="${ctx}/profile/${id}"><s:property value="fullName"/></a></li></s:iterator>
</ul>
</div>
</c:set>
<div class="fullContent">
<c:import url="/WEB-INF/pages/includes/projects/menu/edit.jsp">
    <c:param name="pageName" value="Overview"/>
    <c:param name="content" value="${panelContent}"/>
    <c:param name="id" value="${id}"/>
</c:import>
</div>
</body>
</html>
