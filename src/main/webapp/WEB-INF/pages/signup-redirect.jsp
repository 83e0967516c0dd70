<%@ include file="/common/taglibs.jsp" %>
<c:choose>
<c:when test="${pageContext.request.method == 'POST' && empty currentUser && publicMode}"><c:redirect url="${ctx}/login?signup=true"/></c:when>
<c:otherwise><c:redirect url="${ctx}/"/></c:otherwise>
</c:choose>
