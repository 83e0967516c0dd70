/*
 * Serves a page that sets three page-scope variables and then writes a script sending the browser
 * to the context path plus "/iphone/dashboard". _jspService gets a PageContext and calls
 * setCtxVariable, setDatePatternVariable and setWebappVersionVariable in that order, stopping as
 * soon as one returns true. Each of the last two setters fills its variable from the output of a
 * nested message tag, which it captures in the set tag's body content. Tag handlers come from
 * three pools that _jspInit creates and _jspDestroy releases, so _jspInit must run before any
 * request.
 */
package jsp.WEB_002dINF.pages;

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
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * Runs as the servlet for the page, and reports the page's included files through getDependants.
 */
public final class iphone_002dindex_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Set once in the static initializer and shared by all instances; it creates and releases each
     * request's PageContext.
     */
    private static final JspFactory factory;
    /**
     * Holds one included path; getDependants returns this shared list itself.
     */
    private static List dependants;
    /**
     * Pool for the set tag that has a value attribute and no body, used only for "ctx".
     */
    private TagHandlerPool tagPoolSetVarValueNobody;
    /**
     * Shared by the two body-valued set tags, "datePattern" and "webappVersion".
     */
    private TagHandlerPool tagPoolSetVar;
    /**
     * Shared by both message tags that have only a key attribute.
     */
    private TagHandlerPool tagPoolFmtMessageKeyNobody;
    private ExpressionFactory elExpressionFactory;
    private AnnotationProcessor annotationProcessor;

    /**
     * Stores the request's context path in the page variable "ctx". Returns true only when the
     * tag's end asks to skip the rest of the page.
     */
    private boolean setCtxVariable(PageContext pageContext)
            throws Throwable {
        pageContext.getOut();

        // A pooled handler must get its page context and parent before doStartTag, because it may
        // still hold state from an earlier use.
        SetTag ctxTag = (SetTag)tagPoolSetVarValueNobody.get(SetTag.class);
        ctxTag.setPageContext(pageContext);
        ctxTag.setParent(null);
        ctxTag.setVar("ctx");
        // The EL expression is evaluated here, before doStartTag, so the tag receives a ready
        // value.
        ctxTag.setValue((Object)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", Object.class, pageContext, null, false));
        ctxTag.doStartTag();
        // A doEndTag result of Tag.SKIP_PAGE makes this return true, so _jspService stops
        // rendering. The handler goes back to its pool on either path.
        if(ctxTag.doEndTag() == Tag.SKIP_PAGE) {
            tagPoolSetVarValueNobody.reuse(ctxTag);
            return true;
        }
        tagPoolSetVarValueNobody.reuse(ctxTag);
        return false;
    }

    /**
     * Sets "datePattern" from its body rather than from a value attribute. The body is the
     * localized message for "i18n.date.key".
     */
    private boolean setDatePatternVariable(PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();

        SetTag datePatternTag = (SetTag)tagPoolSetVar.get(SetTag.class);
        datePatternTag.setPageContext(pageContext);
        datePatternTag.setParent(null);
        datePatternTag.setVar("datePattern");
        int evalDoStartTag = datePatternTag.doStartTag();
        // SKIP_BODY means the body is never run. EVAL_BODY_INCLUDE writes it straight to
        // the current writer. Any other value pushes a BodyContent, so the message text becomes
        // the variable's value.
        if(evalDoStartTag != Tag.SKIP_BODY) {
            if(evalDoStartTag != Tag.EVAL_BODY_INCLUDE) {
                // pushBody swaps the page writer for a BodyContent, so the nested message writes
                // into the variable instead of the response. The popBody below restores the writer
                // for later output.
                datePatternTag.setBodyContent(pageContext.pushBody());
                datePatternTag.doInitBody();
            }
            do {
                if(messageDateKey((JspTag)datePatternTag, pageContext))
                    return true;
                int evalDoAfterBody = datePatternTag.doAfterBody();
                // EVAL_BODY_AGAIN runs the body again; any other result ends the loop.
                if(evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while(true);
            if(evalDoStartTag != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if(datePatternTag.doEndTag() == Tag.SKIP_PAGE) {
            tagPoolSetVar.reuse(datePatternTag);
            return true;
        }
        tagPoolSetVar.reuse(datePatternTag);
        return false;
    }

    /**
     * Writes the localized text for "i18n.date.key" to the current writer. During
     * setDatePatternVariable that writer is the pushed body content.
     */
    private boolean messageDateKey(JspTag parentTag, PageContext pageContext)
            throws Throwable {
        pageContext.getOut();

        MessageTag messageTag = (MessageTag)tagPoolFmtMessageKeyNobody.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        // The parent link lets the message tag find its enclosing tags.
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("i18n.date.key");
        messageTag.doStartTag();
        if(messageTag.doEndTag() == Tag.SKIP_PAGE) {
            tagPoolFmtMessageKeyNobody.reuse(messageTag);
            return true;
        }
        tagPoolFmtMessageKeyNobody.reuse(messageTag);
        return false;
    }

    /**
     * Works the same way as setDatePatternVariable, but sets "webappVersion" from the message for
     * "webapp.version".
     */
    private boolean setWebappVersionVariable(PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();

        SetTag webappVersionTag = (SetTag)tagPoolSetVar.get(SetTag.class);
        webappVersionTag.setPageContext(pageContext);
        webappVersionTag.setParent(null);
        webappVersionTag.setVar("webappVersion");
        int evalDoStartTag = webappVersionTag.doStartTag();
        if(evalDoStartTag != Tag.SKIP_BODY) {
            if(evalDoStartTag != Tag.EVAL_BODY_INCLUDE) {
                webappVersionTag.setBodyContent(pageContext.pushBody());
                webappVersionTag.doInitBody();
            }
            do {
                if(messageWebappVersion((JspTag)webappVersionTag, pageContext))
                    return true;
                int evalDoAfterBody = webappVersionTag.doAfterBody();
                if(evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while(true);
            if(evalDoStartTag != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if(webappVersionTag.doEndTag() == Tag.SKIP_PAGE) {
            tagPoolSetVar.reuse(webappVersionTag);
            return true;
        }
        tagPoolSetVar.reuse(webappVersionTag);
        return false;
    }

    /**
     * Writes the localized text for "webapp.version" into the enclosing set tag's body.
     */
    private boolean messageWebappVersion(JspTag parentTag, PageContext pageContext)
            throws Throwable {
        pageContext.getOut();

        MessageTag messageTag = (MessageTag)tagPoolFmtMessageKeyNobody.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag)parentTag);
        messageTag.setKey("webapp.version");
        messageTag.doStartTag();
        if(messageTag.doEndTag() == Tag.SKIP_PAGE) {
            tagPoolFmtMessageKeyNobody.reuse(messageTag);
            return true;
        }
        tagPoolFmtMessageKeyNobody.reuse(messageTag);
        return false;
    }

    public iphone_002dindex_jsp() {
    }

    public Object getDependants() {
        return dependants;
    }

    /**
     * Each pool is created separately, so a handler configured for one attribute set is never
     * handed to a tag with a different one.
     */
    public void _jspInit() {
        tagPoolSetVarValueNobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tagPoolSetVar = TagHandlerPool.getTagHandlerPool(getServletConfig());
        tagPoolFmtMessageKeyNobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        elExpressionFactory = factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        annotationProcessor = (AnnotationProcessor)getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * Gives pooled handlers back when the servlet is taken out of service.
     */
    public void _jspDestroy() {
        tagPoolSetVarValueNobody.release();
        tagPoolSetVar.release();
        tagPoolFmtMessageKeyNobody.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter jspxOut = null;
        PageContext jspxPageContext = null;
        try {
            response.setContentType("text/html;charset=utf-8");
            // The arguments name "/error.jsp" as the error page, request a session, and set an
            // 8192-character buffer with autoflush.
            pageContext = factory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            jspxPageContext = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            jspxOut = out;
            // "ctx" must be set first because the redirect below reads it. The || short-circuits,
            // so a true result skips the later setters and all output.
            if(setCtxVariable(jspxPageContext) || setDatePatternVariable(jspxPageContext) || setWebappVersionVariable(jspxPageContext))
                return;
            out.write("<script type=\"text/javascript\">window.location='");
            // For a context path of "/app", this writes window.location='/app/iphone/dashboard'.
            out.write((String)PageContextImpl.proprietaryEvaluate("${ctx}", String.class, jspxPageContext, null, false));
            out.write("/iphone/dashboard';</script>");
        }
        catch(Throwable t) {
            // A SkipPageException only stops the page, so it is neither cleared nor forwarded to
            // the error page.
            if(!(t instanceof SkipPageException)) {
                out = jspxOut;
                // Clears buffered partial output before the error page runs. A failure to clear is
                // ignored so the error can still be handled.
                if(out != null && out.getBufferSize() != 0)
                    try {
                        out.clearBuffer();
                    }
                    catch(IOException _ex) { }
                if(jspxPageContext != null)
                    jspxPageContext.handlePageException(t);
            }
        }
        finally {
            // This also runs after the early return above, so the page context is released on
            // every exit from the try block.
            factory.releasePageContext(jspxPageContext);
        }
    }

    static  {
        // The single dependant is the shared taglib include that the page pulls in.
        factory = JspFactory.getDefaultFactory();
        dependants = new ArrayList(1);
        dependants.add("/common/taglibs.jsp");
    }
}
