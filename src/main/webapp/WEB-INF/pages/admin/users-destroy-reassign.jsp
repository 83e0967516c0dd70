<%-- Marker only: this page is served by the precompiled servlet jsp.WEB_002dINF.pages.admin.users_002ddestroy_002dreassign_jsp (src/main/java/jsp), mapped at this path in web.xml. --%>
