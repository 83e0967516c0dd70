<%@ include file="/common/taglibs.jsp" %>
<%-- Tags whose label matches ?term= (normally fetched as .json for completion). --%>
<ul><c:forEach var="tag" items="${model}"><li><a href="${ctx}/issues?qTag=${tag.id}&amp;qStatus=All">${fn:escapeXml(tag.label)}</a></li></c:forEach></ul>
