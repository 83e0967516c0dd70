<%@ include file="/common/taglibs.jsp" %>
<c:set var="issueId" value="${issue.id}"/>
<head>
    <title>#${issueId} <fmt:message key="heading.issue.time"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.issue.time"/></h1>
    <a id="backButton" class="button" href="${ctx}/iphone/issues/${issueId}">#${issueId}</a>
</div>

<div class="panel" title="<fmt:message key="heading.issue.time"/>" selected="true">
    <%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
    <h2>#${issueId} <s:property value="issue.title"/></h2>
    <s:if test="!timeLogRestricted">
    <ul>
    <s:iterator value="timeLogList">
        <li><s:date name="createdAt" format="dd/MM/yyyy"/>,
        <s:if test="createdBy != null"><s:property value="createdBy.fullName"/></s:if><s:else><s:property value="createdByUser"/></s:else>:
        <s:property value="effort"/> <fmt:message key="label.timelog.hours"/> <s:property value="description"/></li>
    </s:iterator>
    </ul>
    </s:if>
    <s:if test="currentUser != null && !notNormalUser">
    <form action="${ctx}/iphone/issues/${issueId}/logTime" method="post">
        <input type="hidden" name="frmTimeLog.createdBy.id" value="${currentUser.id}"/>
        <fieldset>
        <div class="row"><label for="frmTimeLog_createdAt"><fmt:message key="label.timelog.date"/></label>
            <input type="text" id="frmTimeLog_createdAt" name="frmTimeLog_createdAt" value="<s:date name="frmTimeLog.createdAt" format="dd/MM/yyyy"/>"/></div>
        <div class="row"><label for="frmTimeLog_effort"><fmt:message key="label.timelog.effort"/></label>
            <input type="text" id="frmTimeLog_effort" name="frmTimeLog_effort"/></div>
        <div class="row"><label for="frmTimeLog_description"><fmt:message key="label.timelog.description"/></label>
            <input type="text" id="frmTimeLog_description" name="frmTimeLog.description"/></div>
        </fieldset>
        <input type="submit" class="whiteButton" value="<fmt:message key="button.issue.logtime"/>"/>
    </form>
    </s:if>
</div>
