<%@ page isErrorPage="true" contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsp/jstl/core" prefix="c" %>
<!DOCTYPE html PUBLIC "-//W3C//DTD XHTML 1.0 Strict//EN" "http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd">
<html xmlns="http://www.w3.org/1999/xhtml">
<head>
    <title>Error</title>
</head>
<body>
<h1>Error</h1>
<p>Sorry, something went wrong while handling your request.</p>
<c:if test="${not empty pageContext.exception}">
    <p><c:out value="${pageContext.exception}"/></p>
</c:if>
<p><a href="<c:out value="${pageContext.request.contextPath}"/>/dashboard">Back to the dashboard</a></p>
</body>
</html>
