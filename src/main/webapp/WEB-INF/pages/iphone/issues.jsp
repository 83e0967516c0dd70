<%@ include file="/common/taglibs.jsp" %>
<%-- Fallback for every /iphone/issues result without its own page (redirect, specific, notFound, accessdenied, index, ...). --%>
<s:set var="resultCode" value="#context['com.opensymphony.xwork2.ActionContext.actionInvocation'].resultCode"/>
<s:set var="issueId" value="issue.id"/>
<s:if test="#resultCode == 'redirect' && #issueId != null">
    <s:if test="redirectView == 'panelComments'"><c:set var="suffix" value="/comments"/></s:if>
    <s:elseif test="redirectView == 'panelTime'"><c:set var="suffix" value="/time"/></s:elseif>
    <c:redirect url="${ctx}/iphone/issues/${issue.id}${suffix}"/>
</s:if>
<s:elseif test="#resultCode == 'specific'"><c:redirect url="${ctx}/iphone/issues/${fn:escapeXml(query)}"/></s:elseif>
<s:elseif test="#resultCode == 'redirect' || #resultCode == 'dashboard-redirect'"><c:redirect url="${ctx}/iphone/dashboard"/></s:elseif>
<head>
    <title><fmt:message key="heading.issues"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.issues"/></h1>
    <a id="backButton" class="button" href="<fixx:cacheFreeUrl url="${ctx}/iphone/dashboard/"/>"><fmt:message key="menu.dashboard"/></a>
</div>

<div class="panel" selected="true">
    <%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
    <s:if test="#resultCode == 'accessdenied'"><p class="errors"><fmt:message key="text.accessdenied"/></p></s:if>
    <s:elseif test="#resultCode == 'notFound' || #resultCode == 'notfound'"><p class="errors"><fmt:message key="text.issue.notfound"/></p></s:elseif>
    <s:elseif test="#resultCode == 'noprojectaccess'"><p class="errors"><fmt:message key="text.noprojectaccess"/></p></s:elseif>
    <s:elseif test="#resultCode == 'index'">
    <ul>
    <s:iterator value="model">
        <li><a href="${ctx}/iphone/issues/${id}">#${id} <s:property value="title"/></a></li>
    </s:iterator>
    </ul>
    </s:elseif>
    <s:elseif test="#issueId != null"><p><a href="${ctx}/iphone/issues/${issue.id}">#${issue.id}</a></p></s:elseif>
</div>
