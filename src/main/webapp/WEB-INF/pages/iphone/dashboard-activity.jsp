<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="heading.dashboard.activity"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.dashboard.activity"/></h1>
    <a id="backButton" class="button" href="<fixx:cacheFreeUrl url="${ctx}/iphone/dashboard/"/>"><fmt:message key="menu.dashboard"/></a>
</div>

<ul title="<fmt:message key="heading.dashboard.activity"/>" selected="true">
<s:iterator value="getLatestActivity(20)">
    <li><jsp:include page="/WEB-INF/pages/iphone/changelog.jsp"/></li>
</s:iterator>
</ul>
