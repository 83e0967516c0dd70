<%@ include file="/WEB-INF/pages/issues-accessdenied.jsp" %>
