<%@ include file="/common/taglibs.jsp" %>
<%-- The administrator renamed or demoted themself: end the session (Spring Security logout URL). --%>
<c:redirect url="${ctx}/j_spring_security_logout"/>
