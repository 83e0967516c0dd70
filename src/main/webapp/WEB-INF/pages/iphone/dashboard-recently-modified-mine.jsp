<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="heading.dashboard.recentlymodified"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.dashboard.recentlymodified"/></h1>
    <a id="backButton" class="button" href="${ctx}/iphone/dashboard?view=recently-modified"><fmt:message key="heading.dashboard.recentlymodified"/></a>
</div>

<ul title="<fmt:message key="heading.dashboard.recentlymodified"/>" selected="true">
<s:iterator value="getRecentlyModified(false, true)">
    <li><jsp:include page="/WEB-INF/pages/iphone/changelog.jsp"/></li>
</s:iterator>
</ul>
