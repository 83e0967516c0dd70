<%@ include file="/common/taglibs.jsp" %>
<c:redirect url="${ctx}/admin/projects/${model.id}${empty redirectView ? '' : '#'}${redirectView}"/>
