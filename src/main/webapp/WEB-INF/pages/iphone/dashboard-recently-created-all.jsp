<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="heading.dashboard.recentlycreated"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.dashboard.recentlycreated"/></h1>
    <a id="backButton" class="button" href="${ctx}/iphone/dashboard?view=recently-created"><fmt:message key="heading.dashboard.recentlycreated"/></a>
</div>

<ul title="<fmt:message key="heading.dashboard.recentlycreated"/>" selected="true">
<s:iterator value="getRecentlyCreated(false)">
    <li><jsp:include page="/WEB-INF/pages/iphone/changelog.jsp"/></li>
</s:iterator>
</ul>
