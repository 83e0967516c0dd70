/*
 * Renders a page telling the user they have no access to a project. _jspService first sets the
 * page variables ctx, datePattern and webappVersion through JSTL set tags, then writes a head with
 * a localized title and a feedback panel holding a localized message. Three tag handler pools are
 * created in _jspInit and released in _jspDestroy, and they supply the set and message handlers.
 * Each private helper borrows a handler, runs it, returns it to its pool, and returns true when
 * the tag asks to skip the rest of the page. On true, _jspService stops writing at once.
 */
package jsp.WEB_002dINF.pages;

import javax.el.ExpressionFactory;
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
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

public final class issues_002dnoprojectaccess_jsp extends HttpJspBase implements JspSourceDependent {

    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Holds the included files this page relies on; getDependants hands the list to the container
     * through JspSourceDependent.
     */
    private static java.util.List dependants;

    static {
        dependants = new java.util.ArrayList(1);
        dependants.add("/common/taglibs.jsp");
    }

    /**
     * Pool for set tags that take a value attribute and have no body; only setContextPathVar
     * borrows from it.
     */
    private TagHandlerPool _tagPoolSetStringValueNoBody;

    /**
     * Pool shared by setDatePatternVar and setWebappVersionVar. Both are set tags whose value
     * comes from their evaluated body rather than an attribute.
     */
    private TagHandlerPool _tagPoolSetStringVar;

    /**
     * Pool for message tags that carry only a key; all four message helpers draw from it.
     */
    private TagHandlerPool _tagPoolMessageKeyNoBody;

    private ExpressionFactory _el_expressionfactory;

    /**
     * Read from the servlet context attribute named after the AnnotationProcessor class; it is
     * null when that attribute is absent.
     */
    private AnnotationProcessor _jsp_annotationprocessor;

    public Object getDependants() {
        return dependants;
    }

    /**
     * Must run before _jspService, because every helper calls get on these pools and would fail on
     * a null field.
     */
    public void _jspInit() {

        _tagPoolSetStringValueNoBody = TagHandlerPool.getTagHandlerPool(getServletConfig());

        _tagPoolSetStringVar = TagHandlerPool.getTagHandlerPool(getServletConfig());

        _tagPoolMessageKeyNoBody = TagHandlerPool.getTagHandlerPool(getServletConfig());

        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())

        .getExpressionFactory();

        _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig()

        .getServletContext().getAttribute(AnnotationProcessor.class.getName());

    }

    /**
     * Lets the pools release the handlers they hold; the pools must not be used after this.
     */
    public void _jspDestroy() {

        _tagPoolSetStringValueNoBody.release();

        _tagPoolSetStringVar.release();

        _tagPoolMessageKeyNoBody.release();

    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,

    ServletException {

        PageContext _jspx_page_context = null;

        javax.servlet.jsp.JspWriter out = null;

        javax.servlet.jsp.JspWriter _jspx_out = null;

        PageContext pageContext = null;

        try {

            response.setContentType("text/html;charset=utf-8");

            // Requests /error.jsp as the error page, a session, an 8192-byte buffer and autoflush.
            // The buffer is what lets the catch block discard partial markup.
            pageContext = _jspxFactory.getPageContext(this, request, response,

            "/error.jsp", true, 8192, true);

            _jspx_page_context = pageContext;

            pageContext.getServletContext();

            pageContext.getServletConfig();

            pageContext.getSession();

            out = pageContext.getOut();

            _jspx_out = out;

            // Variables are set before any markup is written. Each true result means a tag
            // returned SKIP_PAGE, so the method returns and leaves the rest of the page unwritten;
            // the finally block still releases the context.
            if (setContextPathVar((PageContext) _jspx_page_context))
                return;

            if (setDatePatternVar((PageContext) _jspx_page_context))
                return;

            if (setWebappVersionVar((PageContext) _jspx_page_context))
                return;

            out.write("<head>\n" + "     <title>");

            // The localized title is written between the title tags that surround this call.
            if (messageTitle((PageContext) _jspx_page_context))
                return;

            out.write("</title>\n" + " </head>" + "\n <div class=\"fullContent TabPanel\">\n"

            + " \t<div class=\"Pane\">\n" + "        <div class=\"feedback\">\n"

            + "            <ul>\n" + "                <li>\n"

            + "                    ");

            // The message text lands inside the single list item of the feedback panel.
            if (messageText((PageContext) _jspx_page_context))
                return;

            out.write("</li>\n" + "             </ul>\n" + "        </div>\n" + "\t</div>\n" + " </div>\n");

        } catch (Throwable t) {

            // A SkipPageException is a requested stop, not an error, so it gets no buffer clearing
            // and no error page.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;

                // A buffer size of 0 means the output is unbuffered and there is nothing to clear.
                // Clearing drops the half-written panel so the error page output is not mixed with
                // it, and an IOException from clearing is ignored.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        out.clearBuffer();
                    } catch (java.io.IOException e) {
                    }

                // The page context is null when getPageContext threw before assignment; in that
                // case the throwable is not handled further here.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }

        } finally {

            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);

        }

    }

    /**
     * Evaluates the EL expression for the request context path and stores it under ctx; with no
     * scope given, JSTL uses page scope. For a webapp deployed at /tracker, ctx becomes
     * "/tracker".
     */
    private boolean setContextPathVar(PageContext _jspx_page_context) throws Throwable {

        _jspx_page_context.getOut();

        {

            SetTag _jspx_th_c_set_0 = (SetTag) _tagPoolSetStringValueNoBody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);

            _jspx_th_c_set_0.setPageContext(_jspx_page_context);

            _jspx_th_c_set_0.setParent(null);

            _jspx_th_c_set_0.setVar("ctx");

            _jspx_th_c_set_0.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",

            java.lang.Object.class, (PageContext) _jspx_page_context, null, false));

            _jspx_th_c_set_0.doStartTag();

            // The handler goes back to the pool on both branches; true tells _jspService to stop
            // rendering.
            if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolSetStringValueNoBody.reuse(_jspx_th_c_set_0);

                return true;
            }

            _tagPoolSetStringValueNoBody.reuse(_jspx_th_c_set_0);

            return false;
        }

    }

    /**
     * Sets datePattern from the tag body, which is the localized text for key i18n.date.key
     * produced by messageDateKey.
     */
    private boolean setDatePatternVar(PageContext _jspx_page_context) throws Throwable {

        JspWriter out = _jspx_page_context.getOut();

        {

            SetTag _jspx_th_c_set_1 = (SetTag) _tagPoolSetStringVar.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);

            _jspx_th_c_set_1.setPageContext(_jspx_page_context);

            _jspx_th_c_set_1.setParent(null);

            _jspx_th_c_set_1.setVar("datePattern");

            int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();

            // SKIP_BODY skips the body entirely. EVAL_BODY_INCLUDE writes the body straight to the
            // current writer. Any other result, the buffered case, gets a pushed BodyContent so
            // the set tag can read the message text as its value.
            if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {

                if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {

                    out = _jspx_page_context.pushBody();

                    _jspx_th_c_set_1.setBodyContent((BodyContent) out);

                    _jspx_th_c_set_1.doInitBody();
                }

                do {

                    // The set tag is passed as parent so the nested message tag runs inside it; a
                    // true result ends the page.
                    if (messageDateKey((JspTag) _jspx_th_c_set_1, (PageContext) _jspx_page_context))
                        return true;

                    // Only EVAL_BODY_AGAIN repeats the body; any other result leaves the loop.
                    int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();

                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;

                } while (true);

                // Uses the same condition as the pushBody above, so every pushed body is popped
                // and out again points at the enclosing writer.
                if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {

                    out = _jspx_page_context.popBody();

                }
            }

            if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolSetStringVar.reuse(_jspx_th_c_set_1);

                return true;
            }

            _tagPoolSetStringVar.reuse(_jspx_th_c_set_1);

            return false;
        }

    }

    /**
     * Writes the localized text for i18n.date.key to the current writer. When the enclosing set
     * tag buffered its body, that writer is the set tag's BodyContent, and the text becomes
     * datePattern.
     */
    private boolean messageDateKey(JspTag parent, PageContext _jspx_page_context) throws Throwable {

        _jspx_page_context.getOut();

        {

            MessageTag _jspx_th_fmt_message_0 = (MessageTag) _tagPoolMessageKeyNoBody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);

            _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);

            _jspx_th_fmt_message_0.setParent((Tag) parent);

            _jspx_th_fmt_message_0.setKey("i18n.date.key");

            _jspx_th_fmt_message_0.doStartTag();

            if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_0);

                return true;
            }

            _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_0);

            return false;
        }

    }

    /**
     * Follows the same body-driven pattern as setDatePatternVar, but stores the text for key
     * webapp.version under webappVersion.
     */
    private boolean setWebappVersionVar(PageContext _jspx_page_context) throws Throwable {

        JspWriter out = _jspx_page_context.getOut();

        {

            SetTag _jspx_th_c_set_2 = (SetTag) _tagPoolSetStringVar.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);

            _jspx_th_c_set_2.setPageContext(_jspx_page_context);

            _jspx_th_c_set_2.setParent(null);

            _jspx_th_c_set_2.setVar("webappVersion");

            int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();

            if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {

                if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {

                    out = _jspx_page_context.pushBody();

                    _jspx_th_c_set_2.setBodyContent((BodyContent) out);

                    _jspx_th_c_set_2.doInitBody();
                }

                do {

                    // The nested message tag supplies the body text; a true result means it asked
                    // to skip the page.
                    if (messageWebappVersion((JspTag) _jspx_th_c_set_2, (PageContext) _jspx_page_context))
                        return true;

                    int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();

                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;

                } while (true);

                if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {

                    // Restores the writer that was active before pushBody, so later output goes to
                    // the page and not the discarded body.
                    out = _jspx_page_context.popBody();

                }
            }

            if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolSetStringVar.reuse(_jspx_th_c_set_2);

                return true;
            }

            _tagPoolSetStringVar.reuse(_jspx_th_c_set_2);

            return false;
        }

    }

    /**
     * Writes the localized text for webapp.version into the enclosing set tag's body.
     */
    private boolean messageWebappVersion(JspTag parent, PageContext _jspx_page_context) throws Throwable {

        _jspx_page_context.getOut();

        {

            MessageTag _jspx_th_fmt_message_1 = (MessageTag) _tagPoolMessageKeyNoBody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);

            _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);

            _jspx_th_fmt_message_1.setParent((Tag) parent);

            _jspx_th_fmt_message_1.setKey("webapp.version");

            _jspx_th_fmt_message_1.doStartTag();

            if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_1);

                return true;
            }

            _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_1);

            return false;
        }

    }

    /**
     * With no parent, the message for title.noprojectaccess is written straight to the page output
     * inside the title element.
     */
    private boolean messageTitle(PageContext _jspx_page_context) throws Throwable {

        _jspx_page_context.getOut();

        {

            MessageTag _jspx_th_fmt_message_2 = (MessageTag) _tagPoolMessageKeyNoBody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);

            _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);

            _jspx_th_fmt_message_2.setParent(null);

            _jspx_th_fmt_message_2.setKey("title.noprojectaccess");

            _jspx_th_fmt_message_2.doStartTag();

            if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_2);

                return true;
            }

            _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_2);

            return false;
        }

    }

    /**
     * With no parent, the message for text.noprojectaccess is written straight to the page output
     * inside the feedback list item.
     */
    private boolean messageText(PageContext _jspx_page_context) throws Throwable {

        _jspx_page_context.getOut();

        {

            MessageTag _jspx_th_fmt_message_3 = (MessageTag) _tagPoolMessageKeyNoBody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);

            _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);

            _jspx_th_fmt_message_3.setParent(null);

            _jspx_th_fmt_message_3.setKey("text.noprojectaccess");

            _jspx_th_fmt_message_3.doStartTag();

            if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
                _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_3);

                return true;
            }

            _tagPoolMessageKeyNoBody.reuse(_jspx_th_fmt_message_3);

            return false;
        }

    }
}
