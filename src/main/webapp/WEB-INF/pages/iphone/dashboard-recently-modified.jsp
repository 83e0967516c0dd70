<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="heading.dashboard.recentlymodified"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.dashboard.recentlymodified"/></h1>
    <a id="backButton" class="button" href="<fixx:cacheFreeUrl url="${ctx}/iphone/dashboard/"/>"><fmt:message key="menu.dashboard"/></a>
</div>

<ul title="<fmt:message key="heading.dashboard.recentlymodified"/>" selected="true">
    <li><a href="${ctx}/iphone/dashboard?view=recently-modified-all"><fmt:message key="label.dashboard.scope.all"/></a></li>
    <li><a href="${ctx}/iphone/dashboard?view=recently-modified-mine"><fmt:message key="label.dashboard.scope.mine"/></a></li>
    <li><a href="${ctx}/iphone/dashboard?view=recently-modified-watching"><fmt:message key="label.dashboard.scope.watching"/></a></li>
</ul>
