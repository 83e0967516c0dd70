/*
 * Handles a request by storing three values in page scope (the context path, a localized date
 * pattern and a localized version string) and then redirecting the client to the attachments
 * section of an issue page. _jspService gets a page context and calls the four helper steps in a
 * fixed order. Each step borrows a tag handler from a pool, runs it, and returns the handler with
 * reuse. A step returns true when its tag's doEndTag asks to skip the rest of the page, and that
 * ends the service at once. The redirect URL reads "ctx", which only setCtx sets, so setCtx must
 * run before redirectToIssue.
 */
package jsp.WEB_002dINF.pages;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.rt.core.RedirectTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * The value returned by getDependants lists the included page this one relies on, so the container
 * can tell when that file changes.
 */
public final class attachments_002dshow_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    private static java.util.List<String> _jspx_dependants;

    static {
        // The list is sized for its single entry, the shared taglib include.
        _jspx_dependants = new java.util.ArrayList<String>(1);
        _jspx_dependants.add("/common/taglibs.jsp");
    }

    /**
     * There is one pool per tag and attribute combination. The pool for c:set with only var serves
     * both the date pattern and the version steps.
     */
    private TagHandlerPool _jspx_tagPool_c_set_var_value;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_c_redirect_url_nobody;
    private javax.el.ExpressionFactory _jsp_el_expressionfactory;
    private AnnotationProcessor _jsp_annotationprocessor;

    public Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * This must run before any request, because each helper calls get on these pools and would
     * fail on a null field.
     */
    public void _jspInit() {
        _jspx_tagPool_c_set_var_value = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_fmt_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_c_redirect_url_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jsp_el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * The pools are released only here, once the servlet is taken out of service. Between requests
     * the handlers stay pooled for reuse.
     */
    public void _jspDestroy() {
        _jspx_tagPool_c_set_var_value.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_fmt_message_key_nobody.release();
        _jspx_tagPool_c_redirect_url_nobody.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws java.io.IOException, ServletException {
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html;charset=utf-8");
            // The arguments give "/error.jsp" as the error page, ask for a session, and request an
            // 8192-byte buffer with automatic flushing.
            pageContext = _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Each step returns true only when its tag ends the page. Returning here skips the
            // remaining steps while still running the finally block.
            if (setCtx(_jspx_page_context)) return;
            if (setDatePattern(_jspx_page_context)) return;
            if (setWebappVersion(_jspx_page_context)) return;
            if (redirectToIssue(_jspx_page_context)) return;
        } catch (Throwable t) {
            // SkipPageException means the page was stopped on purpose, for example by a tag, so it
            // is not passed to the error page.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // The buffered output is cleared so partial page text does not come before the
                // error page's output. A buffer size of zero means nothing is held to clear.
                if (out != null && out.getBufferSize() != 0) try {
                    out.clearBuffer();
                } catch (java.io.IOException e) {}
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including the early returns above and
            // after an exception has been handled.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Stores the request context path in "ctx".
    private boolean setCtx(PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var_value.get(SetTag.class);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("ctx");
        // The expression reads the request's context path. For example, an application mounted at
        // "/tracker" stores "/tracker" in "ctx".
        _jspx_th_c_set_0.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, (PageContext) _jspx_page_context, null, false));
        _jspx_th_c_set_0.doStartTag();
        // The handler goes back to its pool in both branches, so a skipped page does not leak it.
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
            return true;
        }
        _jspx_tagPool_c_set_var_value.reuse(_jspx_th_c_set_0);
        return false;
    }

    // Stores the localized date pattern in "datePattern".
    private boolean setDatePattern(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        final SetTag _jspx_th_c_set_1 = (SetTag) _jspx_tagPool_c_set_var.get(SetTag.class);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        _jspx_th_c_set_1.setVar("datePattern");
        // The start tag's result picks how the body runs. SKIP_BODY ignores it, EVAL_BODY_INCLUDE
        // writes it straight to the page, and any other result pushes a BodyContent that captures
        // the message text as the variable's value.
        final int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
        if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_c_set_1.setBodyContent((BodyContent) out);
                _jspx_th_c_set_1.doInitBody();
            }
            // The body runs once, and again only while doAfterBody returns EVAL_BODY_AGAIN.
            do {
                if (messageDateKey(_jspx_th_c_set_1, _jspx_page_context)) return true;
                final int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
            // The page writer is restored before doEndTag, which stores the captured body text in
            // "datePattern".
            if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
        }
        if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
        return false;
    }

    /**
     * Writes the message for key "i18n.date.key" to the current writer, which is the enclosing
     * c:set's body buffer. The parent link lets the tag find its enclosing tag.
     */
    private boolean messageDateKey(final JspTag _jspx_th_c_set_1, final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_8 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((Tag) _jspx_th_c_set_1);
        _jspx_th_fmt_message_8.setKey("i18n.date.key");
        _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_8);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_8);
        return false;
    }

    // Stores the localized application version in "webappVersion".
    private boolean setWebappVersion(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        final SetTag _jspx_th_c_set_2 = (SetTag) _jspx_tagPool_c_set_var.get(SetTag.class);
        _jspx_th_c_set_2.setPageContext(_jspx_page_context);
        _jspx_th_c_set_2.setParent(null);
        _jspx_th_c_set_2.setVar("webappVersion");
        final int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
        // This follows the same body protocol as setDatePattern: the localized text is captured
        // and stored in "webappVersion" when doEndTag runs.
        if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_c_set_2.setBodyContent((BodyContent) out);
                _jspx_th_c_set_2.doInitBody();
            }
            do {
                if (messageWebappVersion(_jspx_th_c_set_2, _jspx_page_context)) return true;
                final int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
            if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
        }
        if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
        return false;
    }

    /**
     * Writes the message for "webapp.version" into the body of the enclosing c:set passed in as
     * the parent.
     */
    private boolean messageWebappVersion(final JspTag _jspx_th_c_set_2, final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final MessageTag _jspx_th_fmt_message_9 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((Tag) _jspx_th_c_set_2);
        _jspx_th_fmt_message_9.setKey("webapp.version");
        _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_9);
            return true;
        }
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_9);
        return false;
    }

    // Redirects to the attachments panel of the issue.
    private boolean redirectToIssue(final PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        final RedirectTag _jspx_th_c_redirect_0 = (RedirectTag) _jspx_tagPool_c_redirect_url_nobody.get(RedirectTag.class);
        _jspx_th_c_redirect_0.setPageContext(_jspx_page_context);
        _jspx_th_c_redirect_0.setParent(null);
        // The URL is built from "ctx" and an "issueId" value found in the page's scopes, which
        // this page does not set. For example, "/tracker" and 42 give
        // "/tracker/issues/42#panelAttachments".
        _jspx_th_c_redirect_0.setUrl((java.lang.String) PageContextImpl.proprietaryEvaluate("${ctx}/issues/${issueId}#panelAttachments", java.lang.String.class, (PageContext) _jspx_page_context, null, false));
        _jspx_th_c_redirect_0.doStartTag();
        // After it sends the redirect, the standard redirect tag ends with SKIP_PAGE, so this
        // normally returns true and the service stops with nothing rendered.
        if (_jspx_th_c_redirect_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_c_redirect_url_nobody.reuse(_jspx_th_c_redirect_0);
            return true;
        }
        _jspx_tagPool_c_redirect_url_nobody.reuse(_jspx_th_c_redirect_0);
        return false;
    }
}
