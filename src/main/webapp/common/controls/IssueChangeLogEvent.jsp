<%-- Marker only: this page is served by the precompiled servlet jsp.common.controls.IssueChangeLogEvent_jsp (src/main/java/jsp), mapped at this path in web.xml. --%>
