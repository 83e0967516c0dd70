<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="menu.dashboard"/></title>
    <meta name="viewport" content="width=device-width"/>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="menu.dashboard"/></h1>
</div>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>

<ul title="<fmt:message key="menu.dashboard"/>" selected="true">
    <li><a href="${ctx}/iphone/dashboard?view=activity"><fmt:message key="heading.dashboard.activity"/></a></li>
    <li><a href="${ctx}/iphone/dashboard?view=recently-modified"><fmt:message key="heading.dashboard.recentlymodified"/></a></li>
    <li><a href="${ctx}/iphone/dashboard?view=recently-created"><fmt:message key="heading.dashboard.recentlycreated"/></a></li>
    <li><a href="${ctx}/iphone/dashboard?view=recently-resolved"><fmt:message key="Recently Resolved"/></a></li>
    <li><a href="${ctx}/j_spring_security_logout"><fmt:message key="menu.logout"/></a></li>
</ul>
