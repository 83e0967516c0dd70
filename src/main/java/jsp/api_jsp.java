/*
 * Renders a static HTML reference page for the application's REST API as a servlet that the JSP
 * container drives through _jspInit, _jspService and _jspDestroy. Each request first stores three
 * page-scope variables through JSTL c:set tags: the context path, a date pattern and a version
 * string. It then writes the page head. The context path goes into three asset URLs, and the
 * webapp.version message goes after each asset URL and into the title and heading. The rest of the
 * body is fixed markup. Tag handlers come from three pools created once at init and shared by all
 * requests, and the builder methods borrow handlers from them and hand them back after the tag's
 * end step.
 */
package jsp;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * An instance lives for the servlet's lifetime. The container calls _jspInit once, then
 * _jspService for each request, possibly on several threads at once, and _jspDestroy at shutdown.
 * Per-request state lives only in locals and the PageContext. The request path reads the instance
 * fields but never reassigns them, so concurrent requests share the pools and the factory.
 */
public final class api_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * One factory shared by the whole class. _jspService uses it to obtain and release a
     * PageContext for each request, and _jspInit uses it to reach the application-wide JSP
     * context.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Holds the paths of other page files this one rests on and is handed to the container through
     * getDependants. It is sized for the single entry added in the static block below.
     */
    private static java.util.List _jspx_dependants = new java.util.ArrayList<>(1);

    static {
        _jspx_dependants.add("/common/taglibs.jsp");
    }

    /**
     * Handler pool used only by buildCtxSet, for a c:set that takes both var and value attributes
     * and has no body. Each pool serves tags with one fixed attribute set, so a reused handler
     * always gets the same setters called before it runs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody;

    /**
     * Handler pool shared by buildDatePatternSet and buildWebappVersionSet. Their c:set tags take
     * only var and get their value from the evaluated body, so the two can share handlers without
     * one leaving an unset attribute for the other.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar;

    /**
     * Pool for every fmt:message handler in this class. All seven message builders set only the
     * key attribute and have no body, so they can share it.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody;

    /**
     * Set once in _jspInit from the JSP application context of this servlet's context.
     */
    private javax.el.ExpressionFactory _el_expressionfactory;

    /**
     * Looked up in _jspInit as the servlet-context attribute named after AnnotationProcessor's
     * class name. It is null when the context has no such attribute.
     */
    private org.apache.AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Returns the static list itself rather than a copy, so a caller that changes it changes what
     * every later call sees.
     */
    public Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any _jspService call. The builder methods call get on the three pools, and
     * those fields are null until this method assigns them. Each pool is built from the same
     * ServletConfig.
     */
    public void _jspInit() {
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar =
                org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody =
                org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Reaches the application-wide JSP context through the shared factory, keyed by this
        // servlet's ServletContext.
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                .getExpressionFactory();
        _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(
                org.apache.AnnotationProcessor.class.getName());
    }

    /**
     * Releases the handlers held by each of the three pools, pairing with _jspInit. No request
     * should borrow from the pools after this has run.
     */
    public void _jspDestroy() {
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody.release();
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar.release();
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody.release();
    }

    /**
     * Writes the whole page for one request. The setup tags run first, then the head and title
     * with the context path and version inserted, then the fixed body. When a builder returns
     * true, a tag has asked to skip the rest of the page, so the method returns at once, and the
     * finally block still releases the page context. Any failure other than SkipPageException is
     * sent on to the error page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        final javax.servlet.jsp.PageContext pageContext;
        // out and _jspx_out are declared outside the try and start as null, so the catch block can
        // tell whether a writer was ever obtained. _jspx_out keeps the page writer even if out is
        // reassigned.
        javax.servlet.jsp.JspWriter out = null;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // Set before the page context exists and before anything is written, because a charset
            // set after the response writer has been obtained no longer takes effect.
            response.setContentType("text/html;charset=utf-8");
            // The arguments send errors to /error.jsp, make the page take part in an HTTP session,
            // buffer output in 8192 characters, and flush a full buffer instead of raising an
            // overflow error. Because of that buffer size, clearBuffer in the catch block can only
            // discard output that has not been flushed yet. Once more than 8192 characters have
            // gone out, part of the page is already with the client.
            pageContext =
                    _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            _jspx_page_context = pageContext;
            // The results of these three calls are discarded. The session requirement is expressed
            // through the true argument to getPageContext above.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // All fixed page text goes through this writer. The tag builders fetch the writer
            // again from the page context, so they write to whichever writer is current there, and
            // while a c:set body is open that is a body buffer.
            out = pageContext.getOut();
            _jspx_out = out;

            // The order matters because ctx must be stored before the first ${ctx} lookup in the
            // head. None of the three set tags writes anything itself, so the page text still
            // begins with the DOCTYPE.
            if (buildCtxSet(_jspx_page_context))
                return;

            // The date pattern goes through a c:set that evaluates its body, so the nested message
            // output is captured as the value and never reaches the page.
            if (buildDatePatternSet(_jspx_page_context))
                return;

            // Stores webappVersion the same way as datePattern, through a body-evaluating c:set
            // that wraps the version message.
            if (buildWebappVersionSet(_jspx_page_context))
                return;

            out
                    .write("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\"\n");
            out
                    .write("\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n\n<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\" lang=\"en\">\n<head>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n    <link href=\"");
            // Reads the page-scope ctx stored by buildCtxSet and writes it as a string. For an
            // application deployed at /tracker, the link starts /tracker/styles/api/styling.css?.
            // At the root context the context path is empty, so it starts
            // /styles/api/styling.css?.
            out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate(
                    "${ctx}", String.class, _jspx_page_context, null, false));
            out.write("/styles/api/styling.css?");
            // Writes the webapp.version message right after the question mark, which makes the
            // version the query string. If the bundle maps that key to 3.2, the href ends in
            // styling.css?3.2. A new version then gives a new URL, and browsers fetch the file
            // again instead of reusing a cached copy.
            if (buildStylingVersionParam(_jspx_page_context))
                return;
            out.write("\" type=\"text/css\" rel=\"stylesheet\"/>\n    <link href=\"");
            out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate(
                    "${ctx}", String.class, _jspx_page_context, null, false));
            out.write("/styles/api/prettify.css?");
            // Same pattern for the second stylesheet: context path, fixed path, then the version
            // as the query string. Each part is written by a separate step.
            if (buildPrettifyVersionParam(_jspx_page_context))
                return;
            out.write("\" type=\"text/css\" rel=\"stylesheet\"/>\n    <script type=\"text/javascript\" src=\"");
            out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate(
                    "${ctx}", String.class, _jspx_page_context, null, false));
            out.write("/scripts/prettify.js?");
            // The script URL carries the same version query, so it changes along with the two
            // stylesheet URLs.
            if (buildScriptVersionParam(_jspx_page_context))
                return;
            out.write("\"></script>\n    <title>fixx API - Version ");
            // The version also appears in the title. A missing key does not fail the request:
            // JSTL's message tag then writes the key wrapped in three question marks on each side,
            // here ???webapp.version???, and that text shows up in the title and in every asset
            // URL.
            if (buildTitleVersion(_jspx_page_context))
                return;
            // The body's onload handler calls prettyPrint, which the script linked above is
            // expected to provide. It runs over the pre elements with class prettyprint that hold
            // the curl and XML samples further down.
            out.write("</title>\n\n\n</head>\n\n<body onload=\"prettyPrint()\">\n\n<div class=\"container\">\n    <div id=\"header\"></div>\n</div>\n\n<div class=\"band\">\n    <h1>fixx API - Version ");
            // This is the last dynamic output of the page: the version inside the h1 heading.
            // After it, every write is fixed text, so no tag can end the page early from here on.
            if (buildHeadingVersion(_jspx_page_context))
                return;
            // Everything from here to the end is fixed text, with the XML samples escaped as &lt;
            // and &gt; so browsers show them instead of parsing them. How the text is split across
            // write calls does not affect the output.
            out
                    .write("</h1>\n</div>\n\n<div class=\"container\">\n<div class=\"content\">\n\n<h2>Introduction</h2>\n\n<p>The fixx API is based on the concepts of <a\n        href=\"http://en.wikipedia.org/wiki/Representational_State_Transfer\">REST</a> and supports four key verbs to\n    perform operations on fixx objects.</p>\n\n<p>Example :</p>\n<ul>\n    <li>GET /api/issues - Retrieve all issue objects</li>\n    <li>GET /api/issues/1 - Retrieve issue 1</li>\n    <li>POST /api/issues - Create a new issue by posting the values</li>\n    <li>PUT /api/issues/1 - Edit/modify an existing issue by posting new values</li>\n    <li>DELETE /api/issues/1 - Delete issue 1</li>\n</ul>\n<p>\n    The fixx API currently supports 2 output formats, <strong><a\n        href=\"http://en.wikipedia.org/wiki/XML\">XML</a></strong> and <strong><a\n        href=\"http://en.wikipedia.org/wiki/JSON\">JSON</a></strong>.\n    You can control the format the data is returned in by setting the <strong>Accept</strong> and </strong><strong>Content-Type</strong>\n    HTTP Header in your HTTP Request to either <strong>application/xml</strong> or <strong>application/json</strong>.\n");
            out
                    .write("</p>\n\n<h2>Authentication</h2>\n\n<p>Authentication to the fixx API is currently performed using an existing user account. The user account used to access\n    the API will determine the permissions and objects you have access to. For example, if you\n    authenticate with an administrator account, you will have the option to access and read any project or issue in the\n    system, where as, if you authenticate with a client account, you get to see only projects/issues the client has\n    access to.</p>\n\n<p>fixx currently supports <a href=\"http://en.wikipedia.org/wiki/Basic_access_authentication\">HTTP Basic\n    Authentication</a>, which means each HTTP request needs to be accompanied by the username and password to access\n    fixx.</p>\n\n<p>Note: Browser-based tools that access the API can use the JSESSIONID cookie but this is not officially documented nor\n    supported.</p>\n\n<p>Here is how you would authenticate using <em>curl</em>:</p>\n    <pre class=\"prettyprint lang-sh\">\n        curl -H 'Accept: application/xml' -H 'Content-Type: application/xml' \\\n");
            out
                    .write("        -u user:password http://localhost:9000/api/projects  \n    </pre>\n\n<h2>Projects</h2>\n\n<h3>Get projects</h3>\n\n<p><strong>GET /api/projects</strong></p>\n\n<p>Returns all available projects for the logged in user.</p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;projects&gt;\n            &lt;project&gt;\n                .........\n            &lt;/project&gt;\n            &lt;project&gt;\n                .........\n            &lt;/project&gt;\n            &lt;project&gt;\n                .........\n            &lt;/project&gt;\n        &lt;/projects&gt;\n    </pre>\n\n<h3>Get specific project</h3>\n\n<p><strong>GET /api/projects/{project_id}</strong></p>\n\n    <pre class=\"prettyprint lang-xml\">\n        &lt;project&gt;\n            &lt;id&gt;1&lt;/id&gt;\n            &lt;name&gt;fixx&lt;/name&gt;\n            &lt;description&gt;bug tracking and issue tracking for the enterprise&lt;/description&gt;\n            &lt;projectLead&gt;Jane Doe&lt;/projectLead&gt;\n            &lt;forceUsersToLogTime&gt;false&lt;/forceUsersToLogTime&gt;\n");
            out
                    .write("            &lt;hideTimeLogsFromClient&gt;false&lt;/hideTimeLogsFromClient&gt;\n            &lt;restricted&gt;false&lt;/restricted&gt;\n            &lt;archived&gt;false&lt;/archived&gt;\n        &lt;/project&gt;\n    </pre>\n\n<h3>Update a project</h3>\n\n<p>Update an existing project. To update a project without losing it's data, you need to ensure all the following\n    attributes are included in the PUT request. Any other attribute not mentioned in the list below will be ignored or set to defaults.</p>\n<p>Returns the updated project if the put is successful.</p>\n\n<p><strong>PUT /api/projects/{project_id}</strong></p>\n<pre class=\"prettyprint lang-xml\">\n        &lt;project&gt;\n            &lt;id&gt;1&lt;/id&gt;\n            &lt;name&gt;fixx&lt;/name&gt;\n            &lt;description&gt;bug tracking and issue tracking for the enterprise&lt;/description&gt;\n            &lt;projectLead&gt;Jane Doe&lt;/projectLead&gt;\n            &lt;forceUsersToLogTime&gt;false&lt;/forceUsersToLogTime&gt;\n            &lt;hideTimeLogsFromClient&gt;false&lt;/hideTimeLogsFromClient&gt;\n");
            out
                    .write("            &lt;restricted&gt;false&lt;/restricted&gt;\n            &lt;archived&gt;false&lt;/archived&gt;\n        &lt;/project&gt;\n    </pre>\n\n\n<h2>Resolutions</h2>\n\n<h3>Get all resolutions for a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/resolutions</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;resolutions&gt;\n            &lt;resolution&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;name&gt;Resolved - Won't fix&lt;/name&gt;\n            &lt;/resolution&gt;\n            &lt;resolution&gt;\n                ..........\n            &lt;/resolution&gt;\n        &lt;/resolutions&gt;\n    </pre>\n\n<h3>Issue Types</h3>\n\n<h3>Get all issue types for a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/issue-types</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;issueTypes&gt;\n            &lt;issueType&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;name&gt;Bug&lt;/name&gt;\n                &lt;description&gt;A problem&lt;/name&gt;\n            &lt;/issueType&gt;\n");
            out
                    .write("            &lt;issueType&gt;\n                ..........\n            &lt;/issueType&gt;\n        &lt;/issueTypes&gt;\n    </pre>\n\n<h2>Areas</h2>\n\n<h3>Get all areas for a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/areas</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;areas&gt;\n            &lt;area&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;name&gt;Java&lt;/name&gt;\n                &lt;description&gt;Java-related problems&lt;/name&gt;\n            &lt;/area&gt;\n            &lt;area&gt;\n                ..........\n            &lt;/area&gt;\n        &lt;/areas&gt;\n    </pre>\n\n<h2>Versions</h2>\n\n<h3>Get all versions for a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/versions</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;versions&gt;\n            &lt;version&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;name&gt;0.1&lt;/name&gt;\n                &lt;released&gt;false&lt;/released&gt;\n            &lt;/version&gt;\n            &lt;version&gt;\n");
            out
                    .write("                ..........\n            &lt;/version&gt;\n        &lt;/version&gt;\n    </pre>\n\n<h3>Get only released versions for a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/versions?type=fixfor</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;versions&gt;\n            &lt;version&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;name&gt;0.1&lt;/name&gt;\n                &lt;released&gt;true&lt;/released&gt;\n            &lt;/version&gt;\n            &lt;version&gt;\n                ..........\n            &lt;/version&gt;\n        &lt;/version&gt;\n    </pre>\n\n<h2>Issues</h2>\n\n<h3>Get all issues for a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/issues</strong></p>\n\n<p>Returns all issues for a project identified by project_id</p>\n\n      <pre class=\"prettyprint lang-xml\">\n          &lt;issues&gt;\n            &lt;issue&gt;\n                .........\n            &lt;/issue&gt;\n            &lt;issue&gt;\n                .........\n            &lt;/issue&gt;\n            &lt;issue&gt;\n");
            out
                    .write("                .........\n            &lt;/issue&gt;\n          &lt;/issues&gt;\n      </pre>\n\n<h3>Get specific issue</h3>\n\n<p><strong>GET /api/issues/{issue_id}</strong></p>\n\n<p>Returns a specific issue identified by issue_id</p>\n\n      <pre class=\"prettyprint lang-xml\">\n            &lt;issue&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;title&gt;Alpha issue in fixx&lt;/title&gt;\n                &lt;description&gt;A test description&lt;/description&gt;\n                &lt;assignedTo&gt;1&lt;/assignedTo&gt;\n                &lt;type&gt;1&lt;/type&gt;\n                &lt;priority&gt;1&lt;/priority&gt;\n                &lt;area&gt;1&lt;/area&gt;\n                &lt;dueOn&gt;2008-01-14T00:02:00Z&lt;/dueOn&gt;\n                &lt;createdBy&gt;1&lt;/createdBy&gt;\n                &lt;estimatedTime&gt;0&lt;/estimatedTime&gt;\n                &lt;closed&gt;false&lt;/closed&gt;\n            &lt;/issue>\n      </pre>\n\n<h3>Create a new issue</h3>\n\n<p><strong>POST /api/issues</strong></p>\n\n<p>Create a new issue. Any attributes that are not passed in the post are set to defaults.</p>\n");
            out
                    .write("\n<p>Returns the newly created issue if the post is successful.</p>\n\n      <pre class=\"prettyprint lang-xml\">\n            &lt;issue&gt;\n                &lt;title&gt;.......&lt;/title&gt;\n                &lt;description&gt;.........&lt;/description&gt;\n                &lt;assignedTo&gt;1&lt;/assignedTo&gt;\n                &lt;type&gt;1&lt;/type&gt;\n                &lt;priority&gt;1&lt;/priority&gt;\n                &lt;area&gt;1&lt;/area&gt;\n                &lt;dueOn&gt;2008-01-14T00:02:00Z&lt;/dueOn&gt;\n                &lt;estimatedTime&gt;0&lt;/estimatedTime&gt;\n                &lt;affected&gt;1&lt;/affected&gt;\n                &lt;fixfor&gt;2&lt;/fixfor&gt;\n                &lt;closed&gt;false&lt;closed&gt;\n            &lt;/issue&gt;\n      </pre>\n\n<h3>Update an existing issue</h3>\n\n<p><strong>PUT /api/issues</strong></p>\n\n<p>Update an existing issue. To update an issue without losing it's data, you need to ensure all the following\n    attributes are included in the PUT request. Any attributes from the following list that are not passed in the put\n");
            out
                    .write("    request are set to null. Any other attribute not mentioned in the list below will be ignored or set to defaults.</p>\n\n<p>Returns the updated issue if the put is successful.</p>\n\n      <pre class=\"prettyprint lang-xml\">\n            &lt;issue&gt;\n                &lt;title&gt;.......&lt;/title&gt;\n                &lt;description&gt;.........&lt;/description&gt;\n                &lt;assignedTo&gt;1&lt;/assignedTo&gt;\n                &lt;type&gt;1&lt;/type&gt;\n                &lt;priority&gt;1&lt;/priority&gt;\n                &lt;area&gt;1&lt;/area&gt;\n                &lt;dueOn&gt;2008-01-14T00:02:00Z&lt;/dueOn&gt;\n                &lt;estimatedTime&gt;0&lt;/estimatedTime&gt;\n                &lt;affected&gt;1&lt;/affected&gt;\n                &lt;fixfor&gt;2&lt;/fixfor&gt;\n                &lt;resolution&gt;1&lt;/resolution&gt;\n                &lt;resolvedBy&gt;1&lt;/resolvedBy&gt;\n                &lt;resolvedOn&gt;2008-01-14T00:02:00Z&lt;/resolvedOn&gt;\n                &lt;closed&gt;false&lt;closed&gt;\n                &lt;closedOn&gt;2008-01-14T00:02:00Z&lt;/closedOn&gt;\n");
            out
                    .write("            &lt;/issue&gt;\n      </pre>\n\n<h3>Delete an existing issue</h3>\n\n<p>Delete an existing issue if it exists. Returns HTTP Status 200 if successful.</p>\n\n<p><strong>DELETE /api/issues/{issue_id}</strong></p>\n\n<h2>Comments</h2>\n\n<h3>Get all comments for an issue</h3>\n\n<p><strong>GET /api/issues/{issue_id}/comments</strong></p>\n\n<p>Returns all comments for an issue identified by issue_id</p>\n\n      <pre class=\"prettyprint lang-xml\">\n          &lt;comments&gt;\n            &lt;comment&gt;\n                &lt;id&gt;3&lt;/id&gt;\n                &lt;text&gt;\n                    This bug was reported by 2 people over the last week.\n                &lt;/text&gt;\n                &lt;createdAt&gt;2008-12-23T18:35:02.045Z&lt;/createdAt&gt;\n                &lt;createdBy&gt;1&lt;/createdBy&gt;\n                &lt;issue&gt;1&lt;/issue&gt;\n            &lt;/comment&gt;\n            &lt;comment&gt;\n              ............\n            &lt;/comment&gt;\n            &lt;comment&gt;\n              ............\n            &lt;/comment&gt;\n");
            out
                    .write("         &lt;/comments&gt;\n      </pre>\n\n<h3>Add a comment to an issue</h3>\n\n<p><strong>POST /api/issues/{issue_id}/comments</strong></p>\n\n<p>Create a new comment on the issue specified by issue_id. Only the follow attributes are accepted on comment creation.\n    Any other attribute will be ignored or set to defaults.</p>\n\n<p>Returns the newly created comment if the post is successful.</p>\n\n      <pre class=\"prettyprint lang-xml\">\n            &lt;comment&gt;\n                &lt;text&gt;Adding a comment through the API&lt;/text&gt;\n            &lt;/comment&gt;\n      </pre>\n\n<h3>Delete an existing comment</h3>\n\n<p>Delete an existing comment if it exists. Returns HTTP Status 200 if successful.</p>\n\n<p><strong>DELETE /api/issues/{issue_id}/comments/{comment_id}</strong></p>\n\n<h2>Timelogs</h2>\n\n<h3>Get all timelogs for an issue</h3>\n\n<p><strong>GET /api/issues/{issue_id}/timelogs</strong></p>\n\n<p>Returns all timelogs for an issue identified by issue_id</p>\n\n      <pre class=\"prettyprint lang-xml\">\n          &lt;timelogs&gt;\n");
            out
                    .write("            &lt;timelog&gt;\n                &lt;id&gt;3&lt;/id&gt;\n                &lt;effort&gt;2&lt;/effort&gt;\n                &lt;description&gt;Added new CSS code for this view&lt;/description&gt;\n                &lt;issue&gt;1&lt;/issue&gt;\n                &lt;createdAt&gt;2008-12-23T18:35:02.045Z&lt;/createdAt&gt;\n                &lt;createdBy&gt;1&lt;/createdBy&gt;\n            &lt;/timelog&gt;\n            &lt;timelog&gt;\n              ............\n            &lt;/timelog&gt;\n            &lt;timelog&gt;\n              ............\n            &lt;/timelog&gt;\n         &lt;/timelogs&gt;\n      </pre>\n\n<h3>Add a timelog to an issue</h3>\n\n<p><strong>POST /api/issues/{issue_id}/timelogs</strong></p>\n\n<p>Create a new timelog on the issue specified by issue_id. Only the follow attributes are accepted on timelog creation.\n    Any other attribute will be ignored or set to defaults.</p>\n\n<p>Returns the newly created timelog if the post is successful.</p>\n\n      <pre class=\"prettyprint lang-xml\">\n            &lt;timelog&gt;\n");
            out
                    .write("                &lt;effort&gt;2.5&lt;/effort&gt;\n                &lt;description&gt;Did something interesting&lt;/description&gt;\n            &lt;/timelog&gt;\n      </pre>\n\n<h3>Delete an existing timelog</h3>\n\n<p>Delete an existing timelog from an issue if it exists. Returns HTTP Status 200 if successful.</p>\n\n<p><strong>DELETE /api/issues/{issue_id}/timelogs/{timelog_id}</strong></p>\n\n\n<h2>Tags</h2>\n\n<h3>Get all tags for an issue</h3>\n\n<p><strong>GET /api/issues/{issue_id}/tags</strong></p>\n\n<p>Returns all tags for an issue identified by issue_id</p>\n\n      <pre class=\"prettyprint lang-xml\">\n          &lt;tags&gt;\n            &lt;tag&gt;\n                &lt;id&gt;2&lt;/id&gt;\n                &lt;label&gt;how to&lt;/label&gt;\n            &lt;/tag&gt;\n            &lt;tag&gt;\n              ............\n            &lt;/tag&gt;\n            &lt;tag&gt;\n              ............\n            &lt;/tag&gt;\n         &lt;/tags&gt;\n      </pre>\n\n<h3>Add a tag to an issue</h3>\n\n<p><strong>POST /api/issues/{issue_id}/tags</strong></p>\n");
            out
                    .write("\n<p>Create a new tag on the issue specified by issue_id. If the tag already exists, fixx will re-use it. Only the follow\n    attributes are accepted on tag creation. Any other attribute will be ignored or set to defaults.</p>\n\n<p>Returns the newly created tag if the post is successful.</p>\n\n          <pre class=\"prettyprint lang-xml\">\n                &lt;tag&gt;\n                    &lt;label&gt;bug&lt;/label&gt;\n                &lt;/tag&gt;\n          </pre>\n\n<h3>Delete an existing tag</h3>\n\n<p>Delete an existing tag from an issue if it exists. Returns HTTP Status 200 if successful.</p>\n\n<p><strong>DELETE /api/issues/{issue_id}/tags/{tag_id}</strong></p>\n\n<h2>Changelogs</h2>\n\n<h3>Get all changelogs for an issue</h3>\n\n<p><strong>GET /api/issues/{issue_id}/changelogs</strong></p>\n        <pre class=\"prettyprint lang-xml\">\n            &lt;changelogs&gt;\n                &lt;changelog&gt;\n                    &lt;id&gt;1&lt;/id&gt;\n                    &lt;event&gt;COMMENT_CREATED&lt;/event&gt;\n                    &lt;comment&gt;This has been reassigned to Mark.&lt;/comment&gt;\n");
            out
                    .write("                    &lt;createdAt&gt;2008-12-23T19:59:06.923Z&lt;/createAt&gt;\n                    &lt;createdBy&gt;1&lt;/createdBy&gt;\n                &lt;/changelog&gt;\n                &lt;changelog&gt;\n                    ..........\n                &lt;/changelog&gt;\n            &lt;/changelogs&gt;\n        </pre>\n\n<h2>Users</h2>\n\n<h3>Get all users in the system</h3>\n\n<p><strong>GET /users</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;users&gt;\n            &lt;user&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;firstName&gt;Jane&lt;/firstName&gt;\n                &lt;lastName&gt;Doe&lt;/lastName&gt;\n                &lt;username&gt;jdoe&lt;/username&gt;\n                &lt;email&gt;jdoe@mail.example&lt;/email&gt;\n                &lt;openid&gt;&lt;/openid&gt;\n                &lt;phoneNumber&gt;111111&lt;/phoneNumber&gt;\n                &lt;website&gt;http://www.company.example&lt;/website&gt;\n                &lt;enabled&gt;true&lt;/enabled&gt;\n            &lt;/user&gt;\n            &lt;user&gt;\n");
            out
                    .write("                ..........\n            &lt;/user&gt;\n        &lt;/users&gt;\n    </pre>\n\n<h3>Get a specific user in the system</h3>\n<p>Allows you to pass either a user id or username to retrieve details.</p>\n\n<p><strong>GET /users/{user_id}</strong> or <strong>GET /users/{username}</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n            &lt;user&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;firstName&gt;Jane&lt;/firstName&gt;\n                &lt;lastName&gt;Doe&lt;/lastName&gt;\n                &lt;username&gt;jdoe&lt;/username&gt;\n                &lt;email&gt;jdoe@mail.example&lt;/email&gt;\n                &lt;openid&gt;&lt;/openid&gt;\n                &lt;phoneNumber&gt;111111&lt;/phoneNumber&gt;\n                &lt;website&gt;http://www.company.example&lt;/website&gt;\n                &lt;enabled&gt;true&lt;/enabled&gt;\n            &lt;/user&gt;\n    </pre>\n\n<h3>Get all users assigned specifically to a project (only applicable to restricted projects)</h3>\n\n<p><strong>GET /api/projects/{project_id}/users</strong></p>\n");
            out
                    .write("    <pre class=\"prettyprint lang-xml\">\n        &lt;users&gt;\n            &lt;user&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;firstName&gt;Jane&lt;/firstName&gt;\n                &lt;lastName&gt;Doe&lt;/lastName&gt;\n                &lt;username&gt;jdoe&lt;/username&gt;\n                &lt;email&gt;jdoe@mail.example&lt;/email&gt;\n                &lt;openid&gt;&lt;/openid&gt;\n                &lt;phoneNumber&gt;111111&lt;/phoneNumber&gt;\n                &lt;website&gt;http://www.company.example&lt;/website&gt;\n                &lt;enabled&gt;true&lt;/enabled&gt;\n            &lt;/user&gt;\n            &lt;user&gt;\n                ..........\n            &lt;/user&gt;\n        &lt;/users&gt;\n    </pre>\n\n<h3>Get all clients assigned to a project</h3>\n\n<p><strong>GET /api/projects/{project_id}/clients</strong></p>\n    <pre class=\"prettyprint lang-xml\">\n        &lt;users&gt;\n            &lt;user&gt;\n                &lt;id&gt;1&lt;/id&gt;\n                &lt;firstName&gt;Jane&lt;/firstName&gt;\n                &lt;lastName&gt;Doe&lt;/lastName&gt;\n");
            out
                    .write("                &lt;username&gt;jdoe&lt;/username&gt;\n                &lt;email&gt;jdoe@mail.example&lt;/email&gt;\n                &lt;openid&gt;&lt;/openid&gt;\n                &lt;phoneNumber&gt;111111&lt;/phoneNumber&gt;\n                &lt;website&gt;http://www.company.example&lt;/website&gt;\n                &lt;enabled&gt;true&lt;/enabled&gt;\n            &lt;/user&gt;\n            &lt;user&gt;\n                ..........\n            &lt;/user&gt;\n        &lt;/users&gt;\n    </pre>\n\n<h3>Get all users watching an issue</h3>\n\n<p><strong>GET /api/issues/{issue_id}/watchers</strong></p>\n        <pre class=\"prettyprint lang-xml\">\n            &lt;users&gt;\n                &lt;user&gt;\n                    &lt;id&gt;1&lt;/id&gt;\n                    &lt;firstName&gt;Jane&lt;/firstName&gt;\n                    &lt;lastName&gt;Doe&lt;/lastName&gt;\n                    &lt;username&gt;jdoe&lt;/username&gt;\n                    &lt;email&gt;jdoe@mail.example&lt;/email&gt;\n                    &lt;openid&gt;&lt;/openid&gt;\n                    &lt;phoneNumber&gt;111111&lt;/phoneNumber&gt;\n");
            out
                    .write("                    &lt;website&gt;http://www.company.example&lt;/website&gt;\n                    &lt;enabled&gt;true&lt;/enabled&gt;\n                &lt;/user&gt;\n                &lt;user&gt;\n                    ..........\n                &lt;/user&gt;\n            &lt;/users&gt;\n        </pre>\n\n<h3>Subscribe a user to watch issue notifications</h3>\n<p><strong>PUT /api/issues/{issue_id}/watchers/{watcher_id}</strong></p>\n\n<p>Returns the updated list of watchers if successful.</p>\n\n<h2>Priorities</h2>\n\n<h3>Get all priorities in the system</h3>\n\n<p><strong>GET /priorities</strong></p>\n        <pre class=\"prettyprint lang-xml\">\n            &lt;priorities&gt;\n                &lt;priority&gt;\n                    &lt;id&gt;1&lt;/id&gt;\n                    &lt;name&gt;Minor&lt;/name&gt;\n                    &lt;description&gt;Minor task&lt;/description&gt;\n                    &lt;weight&gt;jdoe&lt;/weight&gt;\n                &lt;/priority&gt;\n                &lt;priority&gt;\n                    ..........\n                &lt;/priority&gt;\n");
            out
                    .write("            &lt;/priorities&gt;\n        </pre>\n\n<h3>Get a specific priority in the system</h3>\n\n<p><strong>GET /priorities/{priority_id}</strong></p>\n        <pre class=\"prettyprint lang-xml\">\n                &lt;priority&gt;\n                    &lt;id&gt;1&lt;/id&gt;\n                    &lt;name&gt;Minor&lt;/name&gt;\n                    &lt;description&gt;Minor task&lt;/description&gt;\n                    &lt;weight&gt;jdoe&lt;/weight&gt;\n                &lt;/priority&gt;\n        </pre>\n\n\n</div>\n\n</div>\n\n<div class=\"footer\">\n\n</div>\n\n</body>\n</html>\n");
        } catch (Throwable t) {
            // SkipPageException is a normal way to end the page early and is swallowed here. Any
            // other throwable discards buffered output and is passed to the page context for error
            // handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A buffer size of zero means output goes straight to the client, so there is
                // nothing to clear. An IOException from clearBuffer is ignored, so the original
                // throwable, not the clearing failure, is what gets handled below.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        out.clearBuffer();
                    } catch (java.io.IOException e) {
                    }
                // _jspx_page_context is null only when getPageContext itself failed. Otherwise
                // handlePageException takes the throwable and routes it to the /error.jsp page
                // named when the context was obtained.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after a skip request, so each page
            // context obtained above goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Stores the request's context path in the page-scope variable ctx through a bodyless c:set.
     * It returns true only when the tag's end step answers SKIP_PAGE. On both paths the handler
     * goes back to its pool before the method returns, so this method never keeps a handler
     * between requests.
     */
    private boolean buildCtxSet(javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        // The writer fetched here is not used, because the set tag writes nothing.
        _jspx_page_context.getOut();
        // c:set
        org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_005fset_005f0 =
                (org.apache.taglibs.standard.tag.rt.core.SetTag) _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
        _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
        // The parent is null because this tag is not nested inside another tag.
        _jspx_th_c_005fset_005f0.setParent(null);
        _jspx_th_c_005fset_005f0.setVar("ctx");
        // The expression is evaluated before the tag runs. ${pageContext.request.contextPath}
        // yields, for example, /tracker, or the empty string at the root context, and the result
        // is passed to the tag as a plain Object.
        _jspx_th_c_005fset_005f0
                .setValue(org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate(
                        "${pageContext.request.contextPath}", java.lang.Object.class,
                        _jspx_page_context, null, false));
        // The return value is ignored: with no body there is nothing to evaluate, and the variable
        // is stored in doEndTag.
        _jspx_th_c_005fset_005f0.doStartTag();
        // SKIP_PAGE from doEndTag is the only answer that stops the page. Any other answer lets
        // _jspService carry on with the next setup step.
        if (_jspx_th_c_005fset_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody
                    .reuse(_jspx_th_c_005fset_005f0);
            return true;
        }
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fnobody
                .reuse(_jspx_th_c_005fset_005f0);
        return false;
    }

    /**
     * Stores the date pattern from the message bundle in the page-scope variable datePattern. This
     * c:set has no value attribute, so its body, which is the output of the nested message tag,
     * becomes the value. Returns true when the nested tag or this tag asks to skip the rest of the
     * page.
     */
    private boolean buildDatePatternSet(javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();

        // c:set
        org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_005fset_005f1 =
                (org.apache.taglibs.standard.tag.rt.core.SetTag) _005fjspx_005ftagPool_005fc_005fset_0026_005fvar
                        .get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
        _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f1.setParent(null);
        _jspx_th_c_005fset_005f1.setVar("datePattern");
        // doStartTag decides how the body is handled. SKIP_BODY leaves it out, EVAL_BODY_INCLUDE
        // writes it straight to the current writer, and any other answer means buffered
        // evaluation.
        int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
        if (_jspx_eval_c_005fset_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_005fset_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // For buffered evaluation, a fresh BodyContent is pushed onto the page context.
                // The message written inside then lands in that buffer instead of the response,
                // and c:set reads it as its value.
                _jspx_th_c_005fset_005f1
                        .setBodyContent(_jspx_page_context.pushBody());
                _jspx_th_c_005fset_005f1.doInitBody();
            }
            // The body runs at least once and repeats only while doAfterBody answers
            // EVAL_BODY_AGAIN.
            do {
                // A true result from the nested message is passed up at once, and the rest of this
                // method does not run.
                if (buildDateKeyMessage(_jspx_th_c_005fset_005f1, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_c_005fset_005f1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pops the BodyContent pushed above and restores the previous writer. Without the pop,
            // all later page text would go into the body buffer and never reach the response. The
            // condition mirrors the push, so a pop happens only after a push.
            if (_jspx_eval_c_005fset_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        // doEndTag stores the buffered text under datePattern in page scope. The handler then goes
        // back to the pool whether or not the page is to be skipped.
        if (_jspx_th_c_005fset_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fc_005fset_0026_005fvar
                    .reuse(_jspx_th_c_005fset_005f1);
            return true;
        }
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar
                .reuse(_jspx_th_c_005fset_005f1);
        return false;
    }

    /**
     * Writes the localized text for the key i18n.date.key to the current writer. At this point
     * that writer is the BodyContent pushed by buildDatePatternSet, so the text becomes the
     * datePattern value rather than page output. The enclosing c:set handler is passed in so the
     * message tag knows its parent.
     */
    private boolean buildDateKeyMessage(
            javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fset_005f1,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        // fmt:message
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f0 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
        // The parent arrives typed as JspTag and is cast to Tag. It is the c:set handler created
        // by the caller.
        _jspx_th_fmt_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fset_005f1);
        _jspx_th_fmt_005fmessage_005f0.setKey("i18n.date.key");
        _jspx_th_fmt_005fmessage_005f0.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f0);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f0);
        return false;
    }

    /**
     * Works like buildDatePatternSet but stores webappVersion. The version message is written into
     * a pushed BodyContent, and the buffered text becomes the variable's value. It borrows from
     * the same pool, since both tags set only var.
     */
    private boolean buildWebappVersionSet(javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        // c:set
        org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_005fset_005f2 =
                (org.apache.taglibs.standard.tag.rt.core.SetTag) _005fjspx_005ftagPool_005fc_005fset_0026_005fvar
                        .get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
        _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
        _jspx_th_c_005fset_005f2.setParent(null);
        _jspx_th_c_005fset_005f2.setVar("webappVersion");
        int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
        if (_jspx_eval_c_005fset_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_005fset_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_c_005fset_005f2
                        .setBodyContent(_jspx_page_context.pushBody());
                _jspx_th_c_005fset_005f2.doInitBody();
            }
            do {
                // This message runs nested inside the set tag, so, unlike the head builders, its
                // output never reaches the response.
                if (buildWebappVersionMessage(_jspx_th_c_005fset_005f2, _jspx_page_context))
                    return true;
                int evalDoAfterBody = _jspx_th_c_005fset_005f2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Restores the writer before doEndTag, so the head markup that _jspService writes next
            // goes to the response and not into this tag's buffer.
            if (_jspx_eval_c_005fset_005f2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        // doEndTag stores webappVersion in page scope. A SKIP_PAGE answer still returns the
        // handler to the pool first.
        if (_jspx_th_c_005fset_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fc_005fset_0026_005fvar
                    .reuse(_jspx_th_c_005fset_005f2);
            return true;
        }
        _005fjspx_005ftagPool_005fc_005fset_0026_005fvar
                .reuse(_jspx_th_c_005fset_005f2);
        return false;
    }

    /**
     * Looks up webapp.version with the enclosing c:set as parent. Its output is captured by that
     * tag's BodyContent and does not appear in the page.
     */
    private boolean buildWebappVersionMessage(
            javax.servlet.jsp.tagext.JspTag _jspx_th_c_005fset_005f2,
            javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        // fmt:message
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f1 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_005fset_005f2);
        _jspx_th_fmt_005fmessage_005f1.setKey("webapp.version");
        _jspx_th_fmt_005fmessage_005f1.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f1);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f1);
        return false;
    }

    /**
     * Writes the webapp.version text directly into the response, between styling.css? and the
     * closing quote of the href. The parent is null because this message stands alone in the page
     * rather than inside a tag. Returns true only on SKIP_PAGE, after giving the handler back to
     * the pool.
     */
    private boolean buildStylingVersionParam(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f2 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f2.setParent(null);
        // Same key as in buildWebappVersionMessage, but it is resolved again here through the
        // message tag rather than read from the webappVersion variable. The same lookup happens
        // once for each of the five version insertions in the head and heading.
        _jspx_th_fmt_005fmessage_005f2.setKey("webapp.version");
        _jspx_th_fmt_005fmessage_005f2.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f2);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f2);
        return false;
    }

    /**
     * Matches buildStylingVersionParam, except that its output follows prettify.css? in the second
     * stylesheet link. The handler it borrows may be the very instance the previous builder
     * released, so every setter is called again before the tag runs.
     */
    private boolean buildPrettifyVersionParam(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f3 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f3.setParent(null);
        _jspx_th_fmt_005fmessage_005f3.setKey("webapp.version");
        _jspx_th_fmt_005fmessage_005f3.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f3);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f3);
        return false;
    }

    /**
     * Inserts the version into the script URL after prettify.js?. Like the other top-level
     * messages, it writes straight to the response writer, because no BodyContent is pushed at
     * this point.
     */
    private boolean buildScriptVersionParam(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f4 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f4.setParent(null);
        _jspx_th_fmt_005fmessage_005f4.setKey("webapp.version");
        _jspx_th_fmt_005fmessage_005f4.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f4);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the version into the title element, right after the fixed text that ends in Version
     * and a space.
     */
    private boolean buildTitleVersion(javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f5 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f5.setParent(null);
        _jspx_th_fmt_005fmessage_005f5.setKey("webapp.version");
        _jspx_th_fmt_005fmessage_005f5.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f5);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f5);
        return false;
    }

    /**
     * Writes the version into the h1 heading, the last tag-driven output of the page. It follows
     * the same borrow, run and return steps as the title builder.
     */
    private boolean buildHeadingVersion(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_005fmessage_005f6 =
                (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                        .get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        _jspx_th_fmt_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_005fmessage_005f6.setParent(null);
        _jspx_th_fmt_005fmessage_005f6.setKey("webapp.version");
        _jspx_th_fmt_005fmessage_005f6.doStartTag();
        if (_jspx_th_fmt_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                    .reuse(_jspx_th_fmt_005fmessage_005f6);
            return true;
        }
        _005fjspx_005ftagPool_005ffmt_005fmessage_0026_005fkey_005fnobody
                .reuse(_jspx_th_fmt_005fmessage_005f6);
        return false;
    }
}
