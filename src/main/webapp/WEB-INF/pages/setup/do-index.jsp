<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="title.setup"/></title></head>
<body>
<h1><fmt:message key="heading.setup"/></h1>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/setup/do" method="post" enctype="multipart/form-data">
<fieldset><legend><fmt:message key="heading.setup.admin"/></legend>
<p><label for="email"><fmt:message key="label.user.admin.email"/></label>
<input type="text" id="email" name="email" value="${fn:escapeXml(param.email)}"/></p>
<p><fmt:message key="text.setup.admin"/></p>
</fieldset>
<fieldset><legend><fmt:message key="heading.setup.type"/></legend>
<p><input type="radio" id="typePrivate" name="type" value="private" ${param.type != 'public' ? 'checked="checked"' : ''}/>
<label for="typePrivate"><fmt:message key="label.setup.type.private"/></label><br/>
<input type="radio" id="typePublic" name="type" value="public" ${param.type == 'public' ? 'checked="checked"' : ''}/>
<label for="typePublic"><fmt:message key="label.setup.type.public"/></label></p>
</fieldset>
<fieldset><legend><fmt:message key="label.setup.license"/></legend>
<p><input type="checkbox" id="singleUser" name="singleUser" value="true" ${pageContext.request.method == 'GET' || param.singleUser == 'true' ? 'checked="checked"' : ''}/>
<label for="singleUser"><fmt:message key="label.setup.singleuser"/></label></p>
<p><label for="license"><fmt:message key="label.setup.licensefile"/></label>
<input type="file" id="license" name="license"/></p>
<p><fmt:message key="label.license.serverkey"/>: <code><s:property value="serverKey"/></code></p>
</fieldset>
<fieldset><legend><fmt:message key="heading.setup.site"/></legend>
<p><label for="name"><fmt:message key="label.settings.name"/></label>
<input type="text" id="name" name="fixx.config.name" value="${fn:escapeXml(param['fixx.config.name'])}"/></p>
<p><label for="baseurl"><fmt:message key="label.settings.baseurl"/></label>
<input type="text" id="baseurl" name="fixx.config.baseurl" size="50" value="<s:property value="baseUrl"/>"/></p>
<p><label for="twitterId"><fmt:message key="label.settings.twitter_id"/></label>
<input type="text" id="twitterId" name="fixx.config.twitter_id" value="${fn:escapeXml(param['fixx.config.twitter_id'])}"/></p>
<p><label for="twitterPassword"><fmt:message key="label.settings.twitter_password"/></label>
<input type="password" id="twitterPassword" name="fixx.config.twitter_password"/></p>
</fieldset>
<fieldset><legend><fmt:message key="heading.setup.mail"/></legend>
<p><label for="mailHost"><fmt:message key="label.settings.mail.host"/></label>
<input type="text" id="mailHost" name="fixx.mail.host" value="${empty param['fixx.mail.host'] ? 'localhost' : fn:escapeXml(param['fixx.mail.host'])}"/></p>
<p><label for="mailPort"><fmt:message key="label.settings.mail.port"/></label>
<input type="text" id="mailPort" name="fixx.mail.port" value="${empty param['fixx.mail.port'] ? '25' : fn:escapeXml(param['fixx.mail.port'])}"/></p>
<p><label for="mailUsername"><fmt:message key="label.settings.mail.username"/></label>
<input type="text" id="mailUsername" name="fixx.mail.username" value="${fn:escapeXml(param['fixx.mail.username'])}"/></p>
<p><label for="mailPassword"><fmt:message key="label.settings.mail.password"/></label>
<input type="password" id="mailPassword" name="fixx.mail.password"/></p>
<p><label for="mailFrom"><fmt:message key="label.settings.mail.from"/></label>
<input type="text" id="mailFrom" name="fixx.mail.from" value="${empty param['fixx.mail.from'] ? 'fixx@localhost' : fn:escapeXml(param['fixx.mail.from'])}"/></p>
</fieldset>
<p><input type="submit" value="<fmt:message key="button.setup"/>"/></p>
</form>
</body>
</html>
