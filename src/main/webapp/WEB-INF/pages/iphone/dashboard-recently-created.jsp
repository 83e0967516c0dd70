<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="heading.dashboard.recentlycreated"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.dashboard.recentlycreated"/></h1>
    <a id="backButton" class="button" href="<fixx:cacheFreeUrl url="${ctx}/iphone/dashboard/"/>"><fmt:message key="menu.dashboard"/></a>
</div>

<ul title="<fmt:message key="heading.dashboard.recentlycreated"/>" selected="true">
    <li><a href="${ctx}/iphone/dashboard?view=recently-created-all"><fmt:message key="label.dashboard.scope.all"/></a></li>
    <li><a href="${ctx}/iphone/dashboard?view=recently-created-mine"><fmt:message key="label.dashboard.scope.mine"/></a></li>
</ul>
