<%@ include file="/common/taglibs.jsp" %>
<%-- After a change: back to the issue and the panel that changed (redirectView), or to a new form for "create another". --%>
<c:choose>
<c:when test="${not empty param.btnCreateAnotherIssue}"><c:redirect url="/issues/new?from=${issue.id}"/></c:when>
<c:when test="${not empty redirectView}"><c:redirect url="/issues/${issue.id}#${redirectView}"/></c:when>
<c:otherwise><c:redirect url="/issues/${issue.id}"/></c:otherwise>
</c:choose>
