<%@ include file="/common/taglibs.jsp" %>
<c:redirect url="${ctx}/dashboard"/>
