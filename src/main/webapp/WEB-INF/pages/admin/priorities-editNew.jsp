<%@ include file="/common/taglibs.jsp" %>
<%-- Priorities are fixed; POST /admin/priorities reorders them from the list page. --%>
<c:redirect url="${ctx}/admin/priorities"/>
