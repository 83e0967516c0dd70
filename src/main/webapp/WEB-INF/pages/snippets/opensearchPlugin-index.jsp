<%@ page contentType="application/opensearchdescription+xml;charset=UTF-8" errorPage="/error.jsp" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><?xml version="1.0" encoding="UTF-8"?>
<c:set var="base" value="${applicationUrl}"/><c:if test="${fn:endsWith(base, '/')}"><c:set var="base" value="${fn:substring(base, 0, fn:length(base) - 1)}"/></c:if>
<OpenSearchDescription xmlns="http://a9.com/-/spec/opensearch/1.1/">
    <ShortName><fmt:message key="webapp.name"/></ShortName>
    <Description><fmt:message key="text.opensearch.description"/></Description>
    <InputEncoding>UTF-8</InputEncoding>
    <Url type="text/html" method="get" template="${fn:escapeXml(base)}/issues?query={searchTerms}"/>
</OpenSearchDescription>
