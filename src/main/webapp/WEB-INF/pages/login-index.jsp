<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.login"/></title></head>
<body>
<h1><fmt:message key="heading.login"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<c:if test="${not empty param.error}"><p class="errors"><fmt:message key="errors.login.failed"/></p></c:if>
<c:if test="${not empty param.reset}"><p class="message"><fmt:message key="text.password.reset.success"/></p></c:if>
<c:if test="${not empty param.signup}"><p class="message"><fmt:message key="text.signup.success"/></p></c:if>
<form action="${ctx}/j_spring_security_check" method="post">
<p><label for="j_username"><fmt:message key="label.user.username"/></label>
<input type="text" id="j_username" name="j_username" value="${fn:escapeXml(sessionScope.SPRING_SECURITY_LAST_USERNAME)}"/></p>
<p><label for="j_password"><fmt:message key="label.user.password"/></label>
<input type="password" id="j_password" name="j_password"/></p>
<p><input type="submit" value="<fmt:message key="button.login"/>"/></p>
</form>
<p><a href="${ctx}/password"><fmt:message key="link.password.forgotten"/></a></p>
<s:if test="publicMode"><p><a href="${ctx}/signup"><fmt:message key="link.signup"/></a></p></s:if>
</body>
</html>
