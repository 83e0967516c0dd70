<%@ page contentType="text/plain;charset=UTF-8" errorPage="/error.jsp" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><fmt:message key="heading.releasenotes.version"><fmt:param><s:property value="name" escape="false"/></fmt:param><fmt:param><s:property value="currentExportVersion.name" escape="false"/></fmt:param></fmt:message>
<s:if test="currentExportVersion.release != null"><fmt:message key="label.version.release"/>: <s:date name="currentExportVersion.release" format="dd/MM/yyyy"/>
</s:if><s:property value="currentExportVersion.description" escape="false"/>

<s:iterator value="getClosedIssues(currentExportVersion)">* [<s:property value="type.name" escape="false"/>] #<s:property value="id"/> - <s:property value="title" escape="false"/>
</s:iterator>
