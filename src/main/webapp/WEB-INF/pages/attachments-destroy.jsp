<%@ include file="/common/taglibs.jsp" %>
<c:redirect url="/issues/${issueId}#panelAttachments"/>
