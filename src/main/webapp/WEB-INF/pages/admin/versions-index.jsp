<%@ include file="/common/taglibs.jsp" %>
<%-- Versions belong to a project: they are listed and added on the project's admin page. --%>
<c:redirect url="${ctx}/admin/projects"/>
