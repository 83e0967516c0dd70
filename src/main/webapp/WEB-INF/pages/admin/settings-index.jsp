<%@ include file="/common/taglibs.jsp" %>
<html>
<head><title><fmt:message key="menu.settings"/></title></head>
<body>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<c:set var="panelContent">
<div class="Pane">
<h2><fmt:message key="menu.settings"/></h2>
<%@ include file="/WEB-INF/pages/includes/feedback.jspf" %>
<form action="${ctx}/admin/settings" method="post">
<p><label><fmt:message key="label.settings.name"/><br/><input type="text" name="fixx.config.name" value="<s:property value="config.getString('fixx.config.name')"/>"/></label></p>
<p><label><input type="checkbox" name="fixx.config.public" value="true" <s:if test="config.getString('fixx.config.public') == 'true'">checked="checked"</s:if>/> <fmt:message key="label.settings.public"/></label></p>
<p><label><fmt:message key="label.settings.baseurl"/><br/><input type="text" name="fixx.config.baseurl" size="60" value="<s:property value="config.getString('fixx.config.baseurl')"/>"/></label></p>
<p><label><input type="checkbox" name="fixx.config.disabledashboardcharts" value="true" <s:if test="config.getString('fixx.config.disabledashboardcharts') == 'true'">checked="checked"</s:if>/> <fmt:message key="label.settings.disablecharts"/></label></p>
<p><label><fmt:message key="label.settings.twitter_id"/><br/><input type="text" name="fixx.config.twitter_id" value="<s:property value="config.getString('fixx.config.twitter_id')"/>"/></label></p>
<p><label><fmt:message key="label.settings.twitter_password"/><br/><input type="password" name="fixx.config.twitter_password" value="<s:property value="config.getString('fixx.config.twitter_password')"/>"/></label></p>
<fieldset><legend><fmt:message key="heading.setup.mail"/></legend>
<p><label><fmt:message key="label.settings.mail.host"/><br/><input type="text" name="fixx.mail.host" value="<s:property value="config.getString('fixx.mail.host')"/>"/></label></p>
<p><label><fmt:message key="label.settings.mail.port"/><br/><input type="text" name="fixx.mail.port" value="<s:property value="config.getString('fixx.mail.port')"/>"/></label></p>
<p><label><fmt:message key="label.settings.mail.username"/><br/><input type="text" name="fixx.mail.username" value="<s:property value="config.getString('fixx.mail.username')"/>"/></label></p>
<p><label><fmt:message key="label.settings.mail.password"/><br/><input type="password" name="fixx.mail.password" value="<s:property value="config.getString('fixx.mail.password')"/>"/></label></p>
<p><label><fmt:message key="label.settings.mail.from"/><br/><input type="text" name="fixx.mail.from" value="<s:property value="config.getString('fixx.mail.from')"/>"/></label></p>
</fieldset>
<p><input type="submit" value="<fmt:message key="button.save"/>"/></p>
</form>
<p><a href="${ctx}/admin/sendtestemail"><fmt:message key="link.sendtestemail"/></a> |
<a href="${ctx}/admin/reindex"><fmt:message key="link.reindex"/></a></p>
</div>
</c:set>
<jsp:include page="/WEB-INF/pages/includes/administration/menu/default.jsp">
    <jsp:param name="pageName" value="Settings"/>
    <jsp:param name="content" value="${panelContent}"/>
</jsp:include>
</body>
</html>
