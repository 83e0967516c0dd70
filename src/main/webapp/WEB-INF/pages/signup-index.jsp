<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.signup"/></title></head>
<body>
<h1><fmt:message key="title.signup"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/signup" method="post">
<p><label for="username"><fmt:message key="label.user.username"/></label>
<input type="text" id="username" name="username" value="<s:property value="username"/>"/></p>
<p><label for="email"><fmt:message key="label.user.email"/></label>
<input type="text" id="email" name="email" value="<s:property value="email"/>"/></p>
<p><label for="password"><fmt:message key="label.user.password"/></label>
<input type="password" id="password" name="password"/></p>
<p><label for="confirmPassword"><fmt:message key="label.user.confirmpassword"/></label>
<input type="password" id="confirmPassword" name="confirmPassword"/></p>
<p><img src="${ctx}/captcha" alt="captcha"/><br/>
<label for="j_captcha_response"><fmt:message key="label.signup.captcha"/></label>
<input type="text" id="j_captcha_response" name="j_captcha_response" autocomplete="off"/></p>
<p><input type="submit" value="<fmt:message key="button.signup"/>"/></p>
</form>
<p><a href="${ctx}/login"><fmt:message key="menu.login"/></a></p>
</body>
</html>
