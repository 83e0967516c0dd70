<%-- Marker only: this page is served by the precompiled servlet jsp.WEB_002dINF.pages.iphone_002dindex_jsp (src/main/java/jsp), mapped at this path in web.xml. --%>
