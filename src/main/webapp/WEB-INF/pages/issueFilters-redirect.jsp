<%@ include file="/common/taglibs.jsp" %>
<%-- A saved filter (show, or just saved by create) is applied by opening the list with its parameters;
     the name (qTitle, last in toString) is left out, as it is no criterion. --%>
<c:choose>
<c:when test="${not empty model.id}">
<c:set var="query" value="${model}"/>
<c:if test="${fn:contains(query, '&qTitle=')}"><c:set var="query" value="${fn:substringBefore(query, '&qTitle=')}"/></c:if>
<c:redirect url="/issues?${fn:replace(fn:substring(query, 1, -1), ' ', '%20')}"/>
</c:when>
<c:otherwise><c:redirect url="/issues"/></c:otherwise>
</c:choose>
