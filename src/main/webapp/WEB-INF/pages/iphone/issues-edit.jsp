<%@ include file="/common/taglibs.jsp" %>
<s:push value="issue">
<head>
    <title>#${id} <s:property value="title"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle">#${id}</h1>
    <a id="backButton" class="button" href="<fixx:cacheFreeUrl url="${ctx}/iphone/dashboard/"/>"><fmt:message key="menu.dashboard"/></a>
</div>

<div class="panel" title="#${id}" selected="true">
    <%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
    <h2><s:property value="title"/></h2>
    <fieldset>
        <div class="row"><label><fmt:message key="label.issue.status"/></label>
            <span><s:if test="closed"><fmt:message key="label.issue.status.closed"/></s:if><s:elseif test="resolution != null"><s:property value="resolution.name"/></s:elseif><s:else><fmt:message key="label.issue.status.open"/></s:else></span></div>
        <div class="row"><label><fmt:message key="label.issue.subProject"/></label>
            <span><s:property value="subProject.project.name"/> / <s:property value="subProject.name"/></span></div>
        <div class="row"><label><fmt:message key="label.issue.issueType"/></label><span><s:property value="type.name"/></span></div>
        <div class="row"><label><fmt:message key="label.issue.priority"/></label><span><s:property value="priority.name"/></span></div>
        <div class="row"><label><fmt:message key="label.issue.assignedto"/></label><span><s:property value="assignedTo.fullName"/></span></div>
        <div class="row"><label><fmt:message key="label.issue.reporter"/></label><span><s:property value="createdBy.fullName"/></span></div>
        <div class="row"><label><fmt:message key="label.issue.dueOn"/></label><span><s:date name="dueOn" format="dd/MM/yyyy"/></span></div>
        <div class="row"><label><fmt:message key="label.issue.fixforVersion"/></label><span><s:property value="fixfor.name"/></span></div>
    </fieldset>
    <p><s:property value="description"/></p>
    <ul>
        <li><a href="${ctx}/iphone/issues/${id}/comments"><fmt:message key="heading.issue.comments"/> (<s:property value="issuesComments.size()"/>)</a></li>
        <s:if test="!timeLogRestricted"><li><a href="${ctx}/iphone/issues/${id}/time"><fmt:message key="heading.issue.time"/></a></li></s:if>
    </ul>
</div>
</s:push>
