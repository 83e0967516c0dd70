<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.profile"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<h1><fmt:message key="title.profile"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/profile/${id}" method="post" enctype="multipart/form-data">
<input type="hidden" name="_method" value="put"/>
<p><label for="username"><fmt:message key="label.user.username"/></label>
<input type="text" id="username" name="username" value="<s:property value="username"/>"/></p>
<p><label for="email"><fmt:message key="label.user.email"/></label>
<input type="text" id="email" name="email" value="<s:property value="email"/>"/></p>
<p><label for="firstName"><fmt:message key="label.user.firstname"/></label>
<input type="text" id="firstName" name="firstName" value="<s:property value="firstName"/>"/></p>
<p><label for="lastName"><fmt:message key="label.user.lastname"/></label>
<input type="text" id="lastName" name="lastName" value="<s:property value="lastName"/>"/></p>
<p><label for="phoneNumber"><fmt:message key="label.user.phonenumber"/></label>
<input type="text" id="phoneNumber" name="phoneNumber" value="<s:property value="phoneNumber"/>"/></p>
<p><label for="openid"><fmt:message key="label.user.openid"/></label>
<input type="text" id="openid" name="openid" size="40" value="<s:property value="openid"/>"/></p>
<fieldset><legend><fmt:message key="heading.profile.password"/></legend>
<p><label for="new_password"><fmt:message key="label.user.newpassword"/></label>
<input type="password" id="new_password" name="new_password"/></p>
<p><label for="confirmPassword"><fmt:message key="label.user.confirmpassword"/></label>
<input type="password" id="confirmPassword" name="confirmPassword"/></p>
</fieldset>
<fieldset><legend><fmt:message key="heading.profile.avatar"/></legend>
<p><img src="${ctx}/profile/${id}/avatar" alt="" width="96" height="96"/></p>
<p><label for="frmAvatar"><fmt:message key="label.user.avatar"/></label>
<input type="file" id="frmAvatar" name="frmAvatar"/></p>
</fieldset>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>
</body>
</html>
