<%@ include file="/common/taglibs.jsp" %>
<c:redirect url="${redirectUrl}"/>
