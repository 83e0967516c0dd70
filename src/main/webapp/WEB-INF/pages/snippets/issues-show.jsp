<%@ include file="/common/taglibs.jsp" %>
<%-- Preview of an issue (a fragment for other pages). --%>
<c:set var="i" value="${model}"/>
<div>
<p><a href="${ctx}/issues/${i.id}">#${i.id} ${fn:escapeXml(i.title)}</a></p>
<p>${fn:escapeXml(i.subProject.project.name)} / ${fn:escapeXml(i.subProject.name)} - ${fn:escapeXml(i.type.name)} - ${fn:escapeXml(i.priority.name)} -
<c:choose><c:when test="${i.closed}"><fmt:message key="label.issue.status.closed"/></c:when>
<c:when test="${i.resolution != null}">${fn:escapeXml(i.resolution.name)}</c:when>
<c:otherwise><fmt:message key="label.issue.status.open"/></c:otherwise></c:choose>
<c:if test="${i.assignedTo != null}">- <fmt:message key="label.issue.assignedto"/>: ${fn:escapeXml(i.assignedTo.fullName)}</c:if>
<c:if test="${i.dueOn != null}">- <fmt:message key="label.issue.dueOn"/>: <fmt:formatDate value="${i.dueOn}" pattern="${datePattern}"/></c:if></p>
</div>
