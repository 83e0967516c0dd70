<%@ include file="/common/taglibs.jsp" %>
<%-- The search text is an issue number: go to that issue. --%>
<c:redirect url="/issues/${query}"/>
