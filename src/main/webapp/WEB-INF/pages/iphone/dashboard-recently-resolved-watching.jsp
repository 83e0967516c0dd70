<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="Recently Resolved"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="Recently Resolved"/></h1>
    <a id="backButton" class="button" href="${ctx}/iphone/dashboard?view=recently-resolved"><fmt:message key="Recently Resolved"/></a>
</div>

<ul title="<fmt:message key="Recently Resolved"/>" selected="true">
<s:iterator value="getRecentlyResolved(true, false)">
    <li><jsp:include page="/WEB-INF/pages/iphone/changelog.jsp"/></li>
</s:iterator>
</ul>
