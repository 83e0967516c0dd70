<%@ include file="/common/taglibs.jsp" %>
<%-- Project tabs; params: pageName (Overview, Roadmap, Changelog, Releasenotes, Timereports), id (project id), content (the pane, written as is). --%>
<c:set var="pid" value="${fn:escapeXml(param.id)}"/>
<%@ include file="/WEB-INF/pages/includes/nav.jspf" %>
<div class="TabPanel">
    <div class="Tabs">
        <ul>
            <li class="<c:if test="${param.pageName=='Overview'}">current</c:if>"><a href="${ctx}/projects/${pid}"><fmt:message key="menu.project.overview"/></a></li>
            <li class="<c:if test="${param.pageName=='Roadmap'}">current</c:if>"><a href="${ctx}/projects/${pid}/roadmap"><fmt:message key="menu.project.roadmap"/></a></li>
            <li class="<c:if test="${param.pageName=='Changelog'}">current</c:if>"><a href="${ctx}/projects/${pid}/changelog"><fmt:message key="menu.project.changelog"/></a></li>
            <li class="<c:if test="${param.pageName=='Releasenotes'}">current</c:if>"><a href="${ctx}/projects/${pid}/releasenotes"><fmt:message key="menu.project.releasenotes"/></a></li>
            <li class="<c:if test="${param.pageName=='Timereports'}">current</c:if>"><a href="${ctx}/projects/${pid}/timereports"><fmt:message key="menu.project.timereports"/></a></li>
            <li><a href="${ctx}/issues?qProject=${pid}"><fmt:message key="menu.issues"/></a></li>
        </ul>
    </div>
    ${param.content}</div>
