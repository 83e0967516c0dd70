<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><s:property value="name"/> [<fmt:message key="title.projects.timereports"/>]</title></head>
<body>
<c:set var="panelContent">
<div class="Pane lastPane">
<h2><fmt:message key="heading.project.timereports"><fmt:param><s:property value="name"/></fmt:param></fmt:message></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/projects/${id}/timereports" method="get"><p>
<label for="person"><fmt:message key="label.timereport.person"/></label>
<select id="person" name="person"><option value="0"><fmt:message key="label.timereport.everyone"/></option>
<s:iterator value="peopleWithTimeLogs"><option value="${id}" ${person == id ? 'selected="selected"' : ''}><s:property value="fullName"/></option></s:iterator>
</select>
<label for="startDate"><fmt:message key="label.timereport.from"/></label>
<input type="text" id="startDate" name="startDate" size="10" value="<s:property value="startDate"/>"/>
<label for="endDate"><fmt:message key="label.timereport.to"/></label>
<input type="text" id="endDate" name="endDate" size="10" value="<s:property value="endDate"/>"/>
(<c:out value="${datePattern}"/>)
<input type="submit" value="<fmt:message key="button.show"/>"/></p></form>

<p><fmt:message key="label.timereport.totaleffort"/>: <s:property value="totalEffort"/> |
<fmt:message key="label.timereport.totalpeople"/>: <s:property value="totalPeople"/></p>

<p><img src="<c:url value="/chart/timeloghistory"><c:param name="project" value="${id}"/><c:param name="startDate" value="${startDate}"/><c:param name="endDate" value="${endDate}"/></c:url>" alt="<fmt:message key="label.timereport.history"/>"/>
<img src="<c:url value="/chart/timelogpersonhistory"><c:param name="project" value="${id}"/><c:param name="startDate" value="${startDate}"/><c:param name="endDate" value="${endDate}"/></c:url>" alt="<fmt:message key="label.timereport.perperson"/>"/></p>

<table>
<tr><th><fmt:message key="label.timelog.date"/></th><th><fmt:message key="label.timereport.person"/></th><th><fmt:message key="label.timelog.issue"/></th>
<th><fmt:message key="label.timelog.description"/></th><th><fmt:message key="label.timelog.effort"/></th></tr>
<s:iterator value="timeLogs">
<tr><td><s:date name="createdAt" format="dd/MM/yyyy"/></td>
<td><s:if test="createdBy != null"><s:property value="createdBy.fullName"/></s:if><s:else><s:property value="createdByUser"/></s:else></td>
<td><a href="${ctx}/issues/${owner.id}">#${owner.id}</a> <s:property value="owner.title"/></td>
<td><s:property value="description"/></td>
<td><s:property value="effort"/></td></tr>
</s:iterator>
</table>
</div>
</c:set>
<div class="fullContent">
<c:import url="/WEB-INF/pages/includes/projects/menu/edit.jsp">
    <c:param name="pageName" value="Timereports"/>
    <c:param name="content" value="${panelContent}"/>
    <c:param name="id" value="${id}"/>
</c:import>
</div>
</body>
</html>
