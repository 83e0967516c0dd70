<%@ include file="/common/taglibs.jsp" %>
<c:set var="issueId" value="${issue.id}"/>
<head>
    <title>#${issueId} <fmt:message key="heading.issue.comments"/></title>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.issue.comments"/></h1>
    <a id="backButton" class="button" href="${ctx}/iphone/issues/${issueId}">#${issueId}</a>
</div>

<div class="panel" title="<fmt:message key="heading.issue.comments"/>" selected="true">
    <%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
    <h2>#${issueId} <s:property value="issue.title"/></h2>
    <ul>
    <s:iterator value="issuesComments">
        <li><s:property value="user.fullName"/>, <s:date name="dateAdded" format="dd/MM/yyyy HH:mm"/>:<br/>
        <s:property value="text"/></li>
    </s:iterator>
    </ul>
    <s:if test="currentUser != null">
    <form action="${ctx}/iphone/issues/${issueId}/addComment" method="post">
        <fieldset><div class="row"><textarea name="frmComment.text" rows="5" cols="30"></textarea></div></fieldset>
        <input type="submit" class="whiteButton" value="<fmt:message key="button.issue.addcomment"/>"/>
    </form>
    </s:if>
</div>
