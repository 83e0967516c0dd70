<%@ include file="/common/taglibs.jsp" %>
<%-- After a change: back to the issue and the panel that changed (redirectView); "create another" is redirected by IssuesAction.create itself. --%>
<c:choose>
<c:when test="${not empty redirectView}"><c:redirect url="/issues/${issue.id}#${redirectView}"/></c:when>
<c:otherwise><c:redirect url="/issues/${issue.id}"/></c:otherwise>
</c:choose>
