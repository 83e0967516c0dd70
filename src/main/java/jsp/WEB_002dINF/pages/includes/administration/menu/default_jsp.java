/*
 * Renders the administration tab bar as HTML: a div with eight list items, each linking to an
 * admin section, followed inside the same panel by the content request parameter written as is.
 * _jspService writes the fixed markup in order and calls one private helper at each point where a
 * tag's output belongs. Each helper borrows a handler from one of five TagHandlerPool fields, sets
 * it up, runs its start and end callbacks, and hands it back. A helper returns true only when
 * doEndTag answers SKIP_PAGE, and _jspService then returns at once, leaving the rest of the markup
 * unwritten. Which tab is marked current depends only on the pageName request parameter. The pools
 * are built in _jspInit and released in _jspDestroy, so _jspInit must run before any request.
 */
package jsp.WEB_002dINF.pages.includes.administration.menu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.URLTag;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * One servlet instance serves many requests, so only the pools and lookups live in fields; all
 * per-request state stays in locals and the PageContext.
 */
public final class default_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Static factory that hands out and takes back the PageContext for each request. It also
     * supplies the application's EL expression factory in _jspInit.
     */
    private final static JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static List dependants;

    static {
        // Sized for its single entry, the one included path this page depends on. getDependants
        // exposes it so the container can tell when that include has changed.
        dependants = new ArrayList<>(1);
        dependants.add("/common/taglibs.jsp");
    }

    /**
     * Returns the static list object itself, so every instance hands back the same list.
     */
    public Object getDependants() {
        return dependants;
    }

    /**
     * Five pools, one for each distinct tag-and-attribute shape. setVarValuePool serves the set
     * tag given both var and value, and setVarPool serves the set tag given only var plus a body.
     */
    private TagHandlerPool setVarValuePool;
    private TagHandlerPool setVarPool;
    /**
     * Shared by all nine message lookups: the two nested in set bodies and the seven tab labels.
     */
    private TagHandlerPool messageKeyPool;
    /**
     * Shared by the eight tab tests, one per list item.
     */
    private TagHandlerPool ifTestPool;
    /**
     * Shared by the eight tab links.
     */
    private TagHandlerPool urlPool;
    /**
     * Looked up once per servlet instance in _jspInit from the application's JSP context.
     */
    private ExpressionFactory elExpressionFactory;
    /**
     * Read from a servlet-context attribute named after the class; getAttribute yields null when
     * no such attribute exists.
     */
    private AnnotationProcessor annotationProcessor;

    /**
     * Runs once before the first request. Every pool must exist by then, because each helper calls
     * get on one of them.
     */
    public void _jspInit() {
        setVarValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        setVarPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageKeyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        ifTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        urlPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        annotationProcessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * Drops each pool's cached handlers when the servlet leaves service; no helper may run after
     * this.
     */
    public void _jspDestroy() {
        setVarValuePool.release();
        setVarPool.release();
        messageKeyPool.release();
        ifTestPool.release();
        urlPool.release();
    }

    /**
     * Writes the menu top to bottom. The order of the write calls and helper calls is the order of
     * the HTML, so moving a helper call moves its output to a different spot in the markup.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            // Set before the page context obtains its writer, so the UTF-8 charset applies to
            // every character written below.
            response.setContentType("text/html;charset=utf-8");
            // Page context with /error.jsp as the error page, a session, an 8192-character buffer
            // and autoflush on. Buffering is what lets the catch block below discard output not
            // yet sent.
            pageContext = jspFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            _jspx_page_context = pageContext;
            // Results are not kept; only the session call has any possible effect, since the page
            // context was asked for a session.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Stores the three page variables ctx, datePattern and webappVersion before any markup
            // is written. A true result means a tag asked to skip the page, and the response ends
            // here.
            if (setContextPath(_jspx_page_context))
                return;
            if (setDatePattern(_jspx_page_context))
                return;
            if (setWebappVersion(_jspx_page_context))
                return;
            // Opens the panel and leaves the first item's class attribute open, so
            // ifProjectsCurrent's output lands inside its quotes.
            out.write("<div class=\"TabPanel\">\n    <div class=\"Tabs\">\n        <ul class=\"\">\n            <li class=\"");
            if (ifProjectsCurrent(_jspx_page_context))
                return;
            // Closes the class attribute and opens href; the Struts url tag fills it, and the
            // single-character writes that follow close the quote and the tag.
            out.write("\"><a\n                    href=\"");
            if (urlProjects(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            // The tab label comes from the resource bundle, so its text follows the request's
            // locale.
            if (messageMenuProjects(_jspx_page_context))
                return;
            // The Users and Clients items carry an extra shift class. With pageName=Users this
            // item's class becomes shift current; with pageName absent it stays shift followed by
            // a space.
            out.write("</a></li>\n            <li class=\"shift ");
            if (ifUsersCurrent(_jspx_page_context))
                return;
            out.write("\"><a\n                    href=\"");
            if (urlUsers(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            if (messageMenuUsers(_jspx_page_context))
                return;
            out.write("</a></li>\n            <li class=\"shift ");
            if (ifClientsCurrent(_jspx_page_context))
                return;
            out.write("\"><a\n                    href=\"");
            if (urlClients(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            if (messageMenuClients(_jspx_page_context))
                return;
            // From here on the items carry no shift class, so a match yields exactly current.
            out.write("</a></li>\n            <li class=\"");
            if (ifPrioritiesCurrent(_jspx_page_context))
                return;
            out.write("\"><a\n                    href=\"");
            if (urlPriorities(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            if (messageMenuPriorities(_jspx_page_context))
                return;
            out.write("</a></li>\n            <li class=\"");
            if (ifMigrationCurrent(_jspx_page_context))
                return;
            out.write("\"><a\n                    href=\"");
            if (urlMigration(_jspx_page_context))
                return;
            // The Import tab's label is fixed text, unlike the other seven tabs, whose labels are
            // message lookups.
            out.write("\">Import</a></li>\n            <li class=\"");
            if (ifBackupRestoreCurrent(_jspx_page_context))
                return;
            out.write("\"><a\n                    href=\"");
            if (urlBackupRestore(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            if (messageMenuBackupRestore(_jspx_page_context))
                return;
            out.write("</a></li>\n            <li class=\"");
            if (ifSettingsCurrent(_jspx_page_context))
                return;
            // The tab inside this literal is just whitespace in the HTML and does not affect the
            // attribute.
            out.write("\"><a\n            \t\thref=\"");
            if (urlSettings(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            if (messageMenuSettings(_jspx_page_context))
                return;
            out.write("</a></li>\n            <li class=\"");
            if (ifLicenseCurrent(_jspx_page_context))
                return;
            out.write("\"><a\n            \t\thref=\"");
            if (urlLicense(_jspx_page_context))
                return;
            out.write('"');
            out.write('>');
            if (messageMenuLicense(_jspx_page_context))
                return;
            out.write("</a></li>\n        </ul>\n    </div>\n    ");
            // Evaluates the content parameter through EL into a String and writes it unchanged.
            // With the parameter absent, EL coerces null to an empty string, so the panel closes
            // with nothing inside.
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.content}", java.lang.String.class, (PageContext) _jspx_page_context, null, false));
            out.write("</div>");
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                // Points back at the top-level writer, then drops buffered output so the error
                // page does not follow a half-written menu. Anything already flushed has been sent
                // and stays.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        out.clearBuffer();
                    } catch (IOException ex) {
                    }
                }
                // Hands t to the error-page machinery for /error.jsp. This is skipped when no page
                // context was obtained, as when getPageContext itself throws.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE and the error path,
            // so the page context goes back to the factory once per request.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Stores the request's context path in the page variable ctx. EL evaluates the value before
     * doStartTag, so the tag only assigns it; with an application at the server root, ctx holds an
     * empty string.
     */
    private boolean setContextPath(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        SetTag _jspx_th_s_0026_005fset_005f0 = (SetTag) setVarValuePool.get(SetTag.class);
        _jspx_th_s_0026_005fset_005f0.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f0.setParent(null);
        _jspx_th_s_0026_005fset_005f0.setVar("ctx");
        _jspx_th_s_0026_005fset_005f0.setValue((java.lang.Object) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, (PageContext) _jspx_page_context, null, false));
        _jspx_th_s_0026_005fset_005f0.doStartTag();
        if (_jspx_th_s_0026_005fset_005f0.doEndTag() == Tag.SKIP_PAGE) {
            // The handler goes back to the pool on both exits so later requests can borrow it
            // again.
            setVarValuePool.reuse(_jspx_th_s_0026_005fset_005f0);
            return true;
        }
        setVarValuePool.reuse(_jspx_th_s_0026_005fset_005f0);
        return false;
    }

    /**
     * Sets datePattern from its body rather than a value attribute: the text written by the nested
     * message tag is captured and becomes the variable's value. If the bundle maps i18n.date.key
     * to some pattern string, datePattern ends up holding that string.
     */
    private boolean setDatePattern(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        SetTag _jspx_th_s_0026_005fset_005f1 = (SetTag) setVarPool.get(SetTag.class);
        _jspx_th_s_0026_005fset_005f1.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f1.setParent(null);
        _jspx_th_s_0026_005fset_005f1.setVar("datePattern");
        int _jspx_eval_s_0026_005fset_005f1 = _jspx_th_s_0026_005fset_005f1.doStartTag();
        // A start result other than SKIP_BODY means the body runs. Anything but EVAL_BODY_INCLUDE
        // means buffered evaluation, so a body writer is pushed and the message text is captured
        // instead of reaching the response.
        if (_jspx_eval_s_0026_005fset_005f1 != Tag.SKIP_BODY) {
            if (_jspx_eval_s_0026_005fset_005f1 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_s_0026_005fset_005f1.setBodyContent(_jspx_page_context.pushBody());
                _jspx_th_s_0026_005fset_005f1.doInitBody();
            }
            // Runs the message lookup, then repeats only while doAfterBody returns
            // EVAL_BODY_AGAIN; for a plain body this is one pass.
            do {
                if (messageDateKey(_jspx_th_s_0026_005fset_005f1, _jspx_page_context))
                    return true;
                int n = _jspx_th_s_0026_005fset_005f1.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pops the writer pushed above so later output reaches the response again. It pairs
            // with pushBody and comes before doEndTag, which stores the captured body as the
            // variable.
            if (_jspx_eval_s_0026_005fset_005f1 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_s_0026_005fset_005f1.doEndTag() == Tag.SKIP_PAGE) {
            setVarPool.reuse(_jspx_th_s_0026_005fset_005f1);
            return true;
        }
        setVarPool.reuse(_jspx_th_s_0026_005fset_005f1);
        return false;
    }

    /**
     * Looks up i18n.date.key with the enclosing set tag as parent. The text goes to the current
     * writer, which at this point is the body pushed by setDatePattern. For a key missing from the
     * bundle, the standard message tag writes the key wrapped in question marks, and that becomes
     * datePattern.
     */
    private boolean messageDateKey(JspTag _jspx_th_s_0026_005fset_005f1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f2 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f2.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_0026_005fset_005f1);
        _jspx_th_s_0026_005fset_005f2.setKey("i18n.date.key");
        _jspx_th_s_0026_005fset_005f2.doStartTag();
        if (_jspx_th_s_0026_005fset_005f2.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f2);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f2);
        return false;
    }

    /**
     * Builds webappVersion from the webapp.version message, step for step like setDatePattern, and
     * borrows from the same setVarPool. The handler setDatePattern returned may be handed out
     * again here.
     */
    private boolean setWebappVersion(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        SetTag _jspx_th_s_0026_005fset_005f3 = (SetTag) setVarPool.get(SetTag.class);
        _jspx_th_s_0026_005fset_005f3.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f3.setParent(null);
        _jspx_th_s_0026_005fset_005f3.setVar("webappVersion");
        int _jspx_eval_s_0026_005fset_005f3 = _jspx_th_s_0026_005fset_005f3.doStartTag();
        if (_jspx_eval_s_0026_005fset_005f3 != Tag.SKIP_BODY) {
            if (_jspx_eval_s_0026_005fset_005f3 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_s_0026_005fset_005f3.setBodyContent(_jspx_page_context.pushBody());
                _jspx_th_s_0026_005fset_005f3.doInitBody();
            }
            do {
                // Any true result from the nested lookup is passed straight up to _jspService,
                // which then stops the page.
                if (messageWebappVersion(_jspx_th_s_0026_005fset_005f3, _jspx_page_context))
                    return true;
                int n = _jspx_th_s_0026_005fset_005f3.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_s_0026_005fset_005f3 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_s_0026_005fset_005f3.doEndTag() == Tag.SKIP_PAGE) {
            setVarPool.reuse(_jspx_th_s_0026_005fset_005f3);
            return true;
        }
        setVarPool.reuse(_jspx_th_s_0026_005fset_005f3);
        return false;
    }

    /**
     * Looks up webapp.version inside the set body. The parent link ties this tag to the set tag
     * whose buffered body receives its text.
     */
    private boolean messageWebappVersion(JspTag _jspx_th_s_0026_005fset_005f3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f4 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f4.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_s_0026_005fset_005f3);
        _jspx_th_s_0026_005fset_005f4.setKey("webapp.version");
        _jspx_th_s_0026_005fset_005f4.doStartTag();
        if (_jspx_th_s_0026_005fset_005f4.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f4);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f4);
        return false;
    }

    /**
     * Marks the Projects tab. The EL test compares the pageName parameter with Projects as
     * strings: pageName=Projects gives true and current is written into the open class attribute,
     * while projects in lower case or an absent parameter gives false and nothing is written.
     */
    private boolean ifProjectsCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f0 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f0.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f0.setParent(null);
        // EL's == always yields a Boolean, so the cast and unboxing get a non-null value even when
        // the parameter is missing.
        _jspx_th_s_0026_005fif_005f0.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='Projects'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f0 = _jspx_th_s_0026_005fif_005f0.doStartTag();
        // The body is the literal current, written to the response writer because the if tag
        // includes its body directly instead of buffering it. The loop runs once unless
        // doAfterBody asks to repeat.
        if (_jspx_eval_s_0026_005fif_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f0.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f0.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f0);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f0);
        return false;
    }

    /**
     * Emits the Projects href through the Struts url tag, and the URL text is written during
     * doEndTag. The %{...} value is an OGNL expression the tag resolves itself. includeParams none
     * keeps the current request's parameters, such as pageName or content, out of the link.
     */
    private boolean urlProjects(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f0 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f0.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f0.setParent(null);
        _jspx_th_s_0026_005furl_005f0.setValue("%{#request.contextPath}/admin/projects/");
        _jspx_th_s_0026_005furl_005f0.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f0.doStartTag();
        if (_jspx_th_s_0026_005furl_005f0.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f0);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f0);
        return false;
    }

    /**
     * Writes the localized label for menu.projects straight into the link text. The parent is null
     * because this tag is not nested in another.
     */
    private boolean messageMenuProjects(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f5 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f5.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f5.setParent(null);
        _jspx_th_s_0026_005fset_005f5.setKey("menu.projects");
        _jspx_th_s_0026_005fset_005f5.doStartTag();
        if (_jspx_th_s_0026_005fset_005f5.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f5);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f5);
        return false;
    }

    /**
     * Same exact-string test as ifProjectsCurrent, against Users. Its output follows the fixed
     * shift class, so pageName=Users renders class shift current.
     */
    private boolean ifUsersCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f1 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f1.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f1.setParent(null);
        _jspx_th_s_0026_005fif_005f1.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='Users'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f1 = _jspx_th_s_0026_005fif_005f1.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f1 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f1.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f1.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f1);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f1);
        return false;
    }

    /**
     * Users link built like urlProjects, with /admin/users/ as the target path.
     */
    private boolean urlUsers(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f1 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f1.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f1.setParent(null);
        _jspx_th_s_0026_005furl_005f1.setValue("%{#request.contextPath}/admin/users/");
        _jspx_th_s_0026_005furl_005f1.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f1.doStartTag();
        if (_jspx_th_s_0026_005furl_005f1.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f1);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f1);
        return false;
    }

    /**
     * Label text for the Users tab, looked up under menu.users.
     */
    private boolean messageMenuUsers(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f6 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f6.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f6.setParent(null);
        _jspx_th_s_0026_005fset_005f6.setKey("menu.users");
        _jspx_th_s_0026_005fset_005f6.doStartTag();
        if (_jspx_th_s_0026_005fset_005f6.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f6);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f6);
        return false;
    }

    /**
     * Clients tab test; a match appends current after shift, as for Users.
     */
    private boolean ifClientsCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f2 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f2.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f2.setParent(null);
        _jspx_th_s_0026_005fif_005f2.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='Clients'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f2 = _jspx_th_s_0026_005fif_005f2.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f2.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f2.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f2);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f2);
        return false;
    }

    /**
     * Clients link to /admin/clients/, with the request's own parameters left off.
     */
    private boolean urlClients(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f2 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f2.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f2.setParent(null);
        _jspx_th_s_0026_005furl_005f2.setValue("%{#request.contextPath}/admin/clients/");
        _jspx_th_s_0026_005furl_005f2.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f2.doStartTag();
        if (_jspx_th_s_0026_005furl_005f2.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f2);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f2);
        return false;
    }

    /**
     * Label text for the Clients tab from menu.clients.
     */
    private boolean messageMenuClients(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f7 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f7.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f7.setParent(null);
        _jspx_th_s_0026_005fset_005f7.setKey("menu.clients");
        _jspx_th_s_0026_005fset_005f7.doStartTag();
        if (_jspx_th_s_0026_005fset_005f7.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f7);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f7);
        return false;
    }

    /**
     * Priorities tab test; this item has no shift class, so a match gives the class exactly
     * current.
     */
    private boolean ifPrioritiesCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f3 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f3.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f3.setParent(null);
        _jspx_th_s_0026_005fif_005f3.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='Priorities'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f3 = _jspx_th_s_0026_005fif_005f3.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f3 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f3.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f3.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f3);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f3);
        return false;
    }

    /**
     * Priorities link to /admin/priorities/, with parameters excluded as for every tab.
     */
    private boolean urlPriorities(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f3 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f3.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f3.setParent(null);
        _jspx_th_s_0026_005furl_005f3.setValue("%{#request.contextPath}/admin/priorities/");
        _jspx_th_s_0026_005furl_005f3.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f3.doStartTag();
        if (_jspx_th_s_0026_005furl_005f3.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f3);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f3);
        return false;
    }

    /**
     * Label for the Priorities tab from menu.priorities.
     */
    private boolean messageMenuPriorities(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f8 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f8.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f8.setParent(null);
        _jspx_th_s_0026_005fset_005f8.setKey("menu.priorities");
        _jspx_th_s_0026_005fset_005f8.doStartTag();
        if (_jspx_th_s_0026_005fset_005f8.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f8);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f8);
        return false;
    }

    /**
     * Import tab test. It matches pageName=Migration, a value that differs from the fixed Import
     * label written after the link.
     */
    private boolean ifMigrationCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f4 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f4.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f4.setParent(null);
        _jspx_th_s_0026_005fif_005f4.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='Migration'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f4 = _jspx_th_s_0026_005fif_005f4.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f4.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f4.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f4);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f4);
        return false;
    }

    /**
     * Import link to /admin/migration/. No label helper follows, since _jspService writes the
     * label as fixed text.
     */
    private boolean urlMigration(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f4 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f4.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f4.setParent(null);
        _jspx_th_s_0026_005furl_005f4.setValue("%{#request.contextPath}/admin/migration/");
        _jspx_th_s_0026_005furl_005f4.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f4.doStartTag();
        if (_jspx_th_s_0026_005furl_005f4.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f4);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f4);
        return false;
    }

    /**
     * Backup and restore tab test. It matches only the single word BackupRestore with exactly that
     * capitalization.
     */
    private boolean ifBackupRestoreCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f5 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f5.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f5.setParent(null);
        _jspx_th_s_0026_005fif_005f5.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='BackupRestore'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f5 = _jspx_th_s_0026_005fif_005f5.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f5.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f5.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f5);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f5);
        return false;
    }

    /**
     * Backup and restore link to /admin/backuprestore/, all in lower case unlike the pageName
     * value tested above.
     */
    private boolean urlBackupRestore(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f5 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f5.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f5.setParent(null);
        _jspx_th_s_0026_005furl_005f5.setValue("%{#request.contextPath}/admin/backuprestore/");
        _jspx_th_s_0026_005furl_005f5.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f5.doStartTag();
        if (_jspx_th_s_0026_005furl_005f5.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f5);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f5);
        return false;
    }

    /**
     * Label for the backup and restore tab from menu.backuprestore.
     */
    private boolean messageMenuBackupRestore(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f9 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f9.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f9.setParent(null);
        _jspx_th_s_0026_005fset_005f9.setKey("menu.backuprestore");
        _jspx_th_s_0026_005fset_005f9.doStartTag();
        if (_jspx_th_s_0026_005fset_005f9.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f9);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f9);
        return false;
    }

    /**
     * Settings tab test, matching pageName=Settings exactly.
     */
    private boolean ifSettingsCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f6 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f6.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f6.setParent(null);
        _jspx_th_s_0026_005fif_005f6.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='Settings'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f6 = _jspx_th_s_0026_005fif_005f6.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f6 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f6.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f6.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f6);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f6);
        return false;
    }

    /**
     * Settings link to /admin/settings/.
     */
    private boolean urlSettings(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f6 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f6.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f6.setParent(null);
        _jspx_th_s_0026_005furl_005f6.setValue("%{#request.contextPath}/admin/settings/");
        _jspx_th_s_0026_005furl_005f6.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f6.doStartTag();
        if (_jspx_th_s_0026_005furl_005f6.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f6);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f6);
        return false;
    }

    /**
     * Label for the Settings tab from menu.settings.
     */
    private boolean messageMenuSettings(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f10 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f10.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f10.setParent(null);
        _jspx_th_s_0026_005fset_005f10.setKey("menu.settings");
        _jspx_th_s_0026_005fset_005f10.doStartTag();
        if (_jspx_th_s_0026_005fset_005f10.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f10);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f10);
        return false;
    }

    /**
     * License tab test, matching pageName=License exactly. With any pageName that matches none of
     * the eight tests, no tab is marked current.
     */
    private boolean ifLicenseCurrent(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_s_0026_005fif_005f7 = (IfTag) ifTestPool.get(IfTag.class);
        _jspx_th_s_0026_005fif_005f7.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fif_005f7.setParent(null);
        _jspx_th_s_0026_005fif_005f7.setTest((boolean) ((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.pageName=='License'}", java.lang.Boolean.class, (PageContext) _jspx_page_context, null, false)).booleanValue());
        int _jspx_eval_s_0026_005fif_005f7 = _jspx_th_s_0026_005fif_005f7.doStartTag();
        if (_jspx_eval_s_0026_005fif_005f7 != Tag.SKIP_BODY) {
            do {
                out.write("current");
                int n = _jspx_th_s_0026_005fif_005f7.doAfterBody();
                if (n != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_s_0026_005fif_005f7.doEndTag() == Tag.SKIP_PAGE) {
            ifTestPool.reuse(_jspx_th_s_0026_005fif_005f7);
            return true;
        }
        ifTestPool.reuse(_jspx_th_s_0026_005fif_005f7);
        return false;
    }

    /**
     * License link to /admin/license/, the last of the eight tab links.
     */
    private boolean urlLicense(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        URLTag _jspx_th_s_0026_005furl_005f7 = (URLTag) urlPool.get(URLTag.class);
        _jspx_th_s_0026_005furl_005f7.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005furl_005f7.setParent(null);
        _jspx_th_s_0026_005furl_005f7.setValue("%{#request.contextPath}/admin/license/");
        _jspx_th_s_0026_005furl_005f7.setIncludeParams("none");
        _jspx_th_s_0026_005furl_005f7.doStartTag();
        if (_jspx_th_s_0026_005furl_005f7.doEndTag() == Tag.SKIP_PAGE) {
            urlPool.reuse(_jspx_th_s_0026_005furl_005f7);
            return true;
        }
        urlPool.reuse(_jspx_th_s_0026_005furl_005f7);
        return false;
    }

    /**
     * Label for the License tab from menu.license. Its end callback is the last tag step before
     * _jspService writes the closing list markup and the content parameter.
     */
    private boolean messageMenuLicense(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        MessageTag _jspx_th_s_0026_005fset_005f11 = (MessageTag) messageKeyPool.get(MessageTag.class);
        _jspx_th_s_0026_005fset_005f11.setPageContext(_jspx_page_context);
        _jspx_th_s_0026_005fset_005f11.setParent(null);
        _jspx_th_s_0026_005fset_005f11.setKey("menu.license");
        _jspx_th_s_0026_005fset_005f11.doStartTag();
        if (_jspx_th_s_0026_005fset_005f11.doEndTag() == Tag.SKIP_PAGE) {
            messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f11);
            return true;
        }
        messageKeyPool.reuse(_jspx_th_s_0026_005fset_005f11);
        return false;
    }
}
