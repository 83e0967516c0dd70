/*
 * Each request runs four steps in order: it stores the request's context path as the page variable
 * "ctx", fills "datePattern" and "webappVersion" with the localized messages for keys
 * "i18n.date.key" and "webapp.version", and then redirects to ctx followed by "/". Tag handlers
 * are borrowed from pools that _jspInit creates and _jspDestroy releases; a helper wires its
 * handler to the page context, runs the start and end callbacks, and returns the handler to its
 * pool when the tag finishes. A helper returns true when its tag asks to skip the rest of the
 * page, and _jspService then returns at once, so later steps do not run. Throwables other than
 * SkipPageException clear buffered output and go to the page's error handling.
 */
package jsp.WEB_002dINF.pages;

import java.util.ArrayList;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.IterationTag;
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
 * Redirect page. Sends the client to the application root.
 */
public final class issues_002ddashboard_002dredirect_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Shared by all instances; supplies page contexts per request and the application context used
     * for expression evaluation.
     */
    private static final JspFactory _jspxFactory;

    private static java.util.List _jspx_dependants;

    static {
      _jspxFactory = JspFactory.getDefaultFactory();
    
      _jspx_dependants = new ArrayList(1);
      // The one included file this page draws on; getDependants hands back this shared list
      // itself.
      _jspx_dependants.add("/common/taglibs.jsp");
    }

    public Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * Handlers are pooled by tag and attribute set: c:set with var and value serves "ctx", while
     * the var-only pool below is shared by the two c:set tags whose value comes from their body.
     */
    private TagHandlerPool _jspx_tagPool_c_set_var_value;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_fmt_message_key;
    private TagHandlerPool _jspx_tagPool_c_redirect_url;
    private ExpressionFactory el_expressionfactory;
    private AnnotationProcessor _jsp_annotationprocessor;

    /**
     * Must run before _jspService, because every pool field stays null until this point.
     */
    public void _jspInit() {
      _jspx_tagPool_c_set_var_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_fmt_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
      _jspx_tagPool_c_redirect_url = TagHandlerPool.getTagHandlerPool(getServletConfig());
      el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * Returns pooled handlers; the pools must not be used after this.
     */
    public void _jspDestroy() {
      _jspx_tagPool_c_set_var_value.release();
      _jspx_tagPool_c_set_var.release();
      _jspx_tagPool_fmt_message_key.release();
      _jspx_tagPool_c_redirect_url.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

      PageContext pageContext = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;


      try {
        response.setContentType("text/html;charset=utf-8");
        // The arguments give "/error.jsp" as error page, join the session, and use an 8192-byte
        // buffer with autoflush.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			"/error.jsp", true, 8192, true);
        _jspx_page_context = pageContext;
        javax.servlet.ServletContext application = pageContext.getServletContext();
        javax.servlet.ServletConfig config = pageContext.getServletConfig();
        javax.servlet.http.HttpSession session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

        // Order matters: "ctx" must be in place before redirectToContext evaluates ${ctx}.
        if (setContextVar(_jspx_page_context))
         {
          return;
        }

        if (setDatePatternVar(_jspx_page_context))
         {
          return;
        }

        if (setWebappVersionVar(_jspx_page_context))
         {
          return;
        }

        if (redirectToContext(_jspx_page_context))
         {
          return;
        }
      } catch (Throwable t) {
        // A SkipPageException ends the page quietly; for other errors, clearing the buffer keeps
        // partial output out of the error page's response.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            try {
              out.clearBuffer();
            } catch (java.io.IOException e) {}
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // Runs after every return and exception, so the page context is always handed back.
        _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }

    private boolean setContextVar(PageContext _jspx_page_context)
                throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        SetTag setCtxTag = (SetTag) _jspx_tagPool_c_set_var_value.get(SetTag.class);
        setCtxTag.setPageContext(_jspx_page_context);
        setCtxTag.setParent(null);

        setCtxTag.setVar("ctx");

        // Resolves to the request's context path, for example "/app", or "" when the application
        // is deployed at the root.
        setCtxTag.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, (PageContext)_jspx_page_context, null, false));

        // With a value attribute the tag has no body; doEndTag is where the value is stored under
        // "ctx".
        int _jspx_eval_c_set_0 = setCtxTag.doStartTag();
        // SKIP_PAGE from the end tag is passed up as true so _jspService stops.
        if (setCtxTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_c_set_var_value.reuse(setCtxTag);
          return true;
        }
        _jspx_tagPool_c_set_var_value.reuse(setCtxTag);
        return false;
    }

    private boolean setDatePatternVar(PageContext _jspx_page_context)
                throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        SetTag setDatePatternTag = (SetTag) _jspx_tagPool_c_set_var.get(SetTag.class);
        setDatePatternTag.setPageContext(_jspx_page_context);
        setDatePatternTag.setParent(null);

        setDatePatternTag.setVar("datePattern");

        int _jspx_eval_c_set_1 = setDatePatternTag.doStartTag();
        // SKIP_BODY bypasses the body; EVAL_BODY_INCLUDE writes the body straight to the current
        // writer; any other result pushes a body buffer so the nested message is captured as the
        // variable's value.
        if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
          if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
            setDatePatternTag.setBodyContent(_jspx_page_context.pushBody());
            setDatePatternTag.doInitBody();
          }
          do {
            // A true result from the nested message propagates immediately, so the page stops.
            if (datePatternMessage(setDatePatternTag, _jspx_page_context))
              return true;
          } while (setDatePatternTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);

          // Undoes the pushBody above, restoring the outer writer; the two calls must stay paired
          // under the same condition.
          if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }

        // The end tag stores the captured body under "datePattern".
        if (setDatePatternTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_c_set_var.reuse(setDatePatternTag);
          return true;
        }
        _jspx_tagPool_c_set_var.reuse(setDatePatternTag);
        return false;
    }

    private boolean datePatternMessage(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context)
                throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        MessageTag datePatternMsgTag = (MessageTag) _jspx_tagPool_fmt_message_key.get(MessageTag.class);
        datePatternMsgTag.setPageContext(_jspx_page_context);
        // The parent is the enclosing c:set, so the message text lands in that tag's body buffer.
        datePatternMsgTag.setParent((Tag) _jspx_th_c_set_0);

        // Looked up in the page's localization context; a key with no entry produces the library's
        // placeholder text instead of failing.
        datePatternMsgTag.setKey("i18n.date.key");

        int _jspx_eval_fmt_message_0 = datePatternMsgTag.doStartTag();
        if (datePatternMsgTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_fmt_message_key.reuse(datePatternMsgTag);
          return true;
        }
        _jspx_tagPool_fmt_message_key.reuse(datePatternMsgTag);
        return false;
    }

    private boolean setWebappVersionVar(PageContext _jspx_page_context)
                throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        SetTag setVersionTag = (SetTag) _jspx_tagPool_c_set_var.get(SetTag.class);
        setVersionTag.setPageContext(_jspx_page_context);
        setVersionTag.setParent(null);

        setVersionTag.setVar("webappVersion");

        int _jspx_eval_c_set_2 = setVersionTag.doStartTag();
        // Same body handling as setDatePatternVar, capturing the message into "webappVersion".
        if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
          if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
            setVersionTag.setBodyContent(_jspx_page_context.pushBody());
            setVersionTag.doInitBody();
          }
          do {
            if (webappVersionMessage(setVersionTag, _jspx_page_context))
              return true;
          } while (setVersionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);

          // Pairs with the pushBody above; skipping it would leave the body buffer as the page's
          // writer.
          if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }

        if (setVersionTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_c_set_var.reuse(setVersionTag);
          return true;
        }
        _jspx_tagPool_c_set_var.reuse(setVersionTag);
        return false;
    }

    private boolean webappVersionMessage(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
                throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  fmt:message
        org.apache.taglibs.standard.tag.rt.fmt.MessageTag versionMsgTag = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(MessageTag.class);
        versionMsgTag.setPageContext(_jspx_page_context);
        // Nested under the version c:set so its output becomes that variable's value.
        versionMsgTag.setParent((Tag) _jspx_th_c_set_1);

        // The resource bundle entry that holds the version text.
        versionMsgTag.setKey("webapp.version");

        int _jspx_eval_fmt_message_1 = versionMsgTag.doStartTag();
        if (versionMsgTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_fmt_message_key.reuse(versionMsgTag);
          return true;
        }
        _jspx_tagPool_fmt_message_key.reuse(versionMsgTag);
        return false;
    }

    private boolean redirectToContext(PageContext _jspx_page_context)
                throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  c:redirect
        RedirectTag redirectTag = (RedirectTag) _jspx_tagPool_c_redirect_url.get(RedirectTag.class);
        redirectTag.setPageContext(_jspx_page_context);
        redirectTag.setParent(null);

        // Builds the target from "ctx", for example "/app" gives "/app/" and a root deployment
        // gives "/".
        redirectTag.setUrl((String)PageContextImpl.proprietaryEvaluate("${ctx}/", java.lang.String.class, (PageContext)_jspx_page_context, null, false));

        int _jspx_eval_c_redirect_0 = redirectTag.doStartTag();
        // The redirect tag sends the redirect in its end callback and ends the page, which makes
        // _jspService return right away.
        if (redirectTag.doEndTag() == Tag.SKIP_PAGE) {
          _jspx_tagPool_c_redirect_url.reuse(redirectTag);
          return true;
        }
        _jspx_tagPool_c_redirect_url.reuse(redirectTag);
        return false;
    }
}
