<%-- Included (<%@ include file="/common/taglibs.jsp" %>) at the top of every page: tag libraries,
     the error page, and the page attributes ctx, datePattern and webappVersion.
     The page encoding (UTF-8) is set for all pages in web.xml (jsp-config). --%>
<%@ page errorPage="/error.jsp" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/functions" prefix="fn" %>
<%@ taglib uri="/struts-tags" prefix="s" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%@ taglib uri="/WEB-INF/fixx.tld" prefix="fixx" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="datePattern"><fmt:message key="i18n.date.key"/></c:set>
<c:set var="webappVersion"><fmt:message key="webapp.version"/></c:set>
