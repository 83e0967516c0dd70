<%@ include file="/common/taglibs.jsp" %>
<head>
    <title><fmt:message key="title.login"/></title>
    <meta name="viewport" content="width=device-width"/>
</head>

<div class="toolbar">
    <h1 id="pageTitle"><fmt:message key="heading.login"/></h1>
</div>

<form class="panel" title="<fmt:message key="heading.login"/>" selected="true" action="${ctx}/j_spring_security_check" method="post">
    <c:if test="${not empty param.error}"><p class="errors"><fmt:message key="errors.login.failed"/></p></c:if>
    <c:if test="${not empty param.reset}"><p class="message"><fmt:message key="text.password.reset.success"/></p></c:if>
    <fieldset>
        <div class="row"><label for="j_username"><fmt:message key="label.user.username"/></label>
        <input type="text" id="j_username" name="j_username"/></div>
        <div class="row"><label for="j_password"><fmt:message key="label.user.password"/></label>
        <input type="password" id="j_password" name="j_password"/></div>
    </fieldset>
    <input type="submit" class="whiteButton" value="<fmt:message key="button.login"/>"/>
</form>
<p><a href="${ctx}/password"><fmt:message key="link.password.forgotten"/></a></p>
