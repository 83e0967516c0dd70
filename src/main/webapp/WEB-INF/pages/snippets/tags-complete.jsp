<%@ include file="/common/taglibs.jsp" %>
<form action="${ctx}/snippets/tags" method="get"><p><input type="text" name="term" value="${fn:escapeXml(param.term)}"/>
<input type="submit" value="<fmt:message key="button.search"/>"/></p></form>
