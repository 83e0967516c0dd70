<%@ include file="/common/taglibs.jsp" %>
<c:redirect url="/issues"/>
