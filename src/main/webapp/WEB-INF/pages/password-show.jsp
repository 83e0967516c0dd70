<%-- Marker only: this page is served by the precompiled servlet jsp.WEB_002dINF.pages.password_002dshow_jsp (src/main/java/jsp), mapped at this path in web.xml. --%>
