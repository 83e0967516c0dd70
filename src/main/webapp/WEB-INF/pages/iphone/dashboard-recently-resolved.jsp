<%-- Marker only: this page is served by the precompiled servlet jsp.WEB_002dINF.pages.iphone.dashboard_002drecently_002dresolved_jsp (src/main/java/jsp), mapped at this path in web.xml. --%>
