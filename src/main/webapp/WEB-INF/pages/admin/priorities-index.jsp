<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.priorities"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.priorities"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<table>
<tr><th><fmt:message key="label.id"/></th><th><fmt:message key="label.priority.weight"/></th><th><fmt:message key="label.name"/></th><th><fmt:message key="label.description"/></th><th></th></tr>
<s:iterator value="inHighestOrder">
<tr><td>${id}</td><td><s:property value="weight"/></td><td><s:property value="name"/></td><td><s:property value="description"/></td>
<td><a href="${ctx}/admin/priorities/${id}/edit"><fmt:message key="link.edit"/></a></td></tr>
</s:iterator>
</table>
<%-- POST /admin/priorities (create) gives the listed ids the weights 1..n. --%>
<form action="${ctx}/admin/priorities" method="post">
<p><label><fmt:message key="label.priorities.neworder"/><br/>
<input type="text" name="new_order" value="<s:iterator value="inHighestOrder" status="st"><s:property value="id"/><s:if test="!#st.last">,</s:if></s:iterator>"/></label>
<input type="submit" value="<fmt:message key="button.priorities.order"/>"/></p>
</form>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Priorities"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
