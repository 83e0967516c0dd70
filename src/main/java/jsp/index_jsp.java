/*
 * Answers a request by running four tag steps in a fixed order. It stores the request's context
 * path as the page variable ctx, fills datePattern and webappVersion from localized message keys,
 * then redirects to the dashboard under ctx. Tag handlers come from per-tag pools that _jspInit
 * creates and _jspDestroy releases. Each step returns true when a tag ends the page with
 * SKIP_PAGE, which breaks the do/while in _jspService. Any other throwable clears buffered output
 * and goes to the page context's error handling, and the page context is released on every path.
 */
package jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.rt.core.RedirectTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

public final class index_jsp extends HttpJspBase implements JspSourceDependent {

  private static final JspFactory factory;
  /**
   * Names the included source the page relies on; it is reported through getDependants so the
   * container can relate the page to that file.
   */
  private static List dependants = new ArrayList(1);

  /**
   * One pool per tag kind; handlers are borrowed with get and must be handed back with reuse.
   */
  private TagHandlerPool ctxSetValuePool;
  private TagHandlerPool setVarPool;
  private TagHandlerPool messageKeyPool;
  private TagHandlerPool redirectUrlPool;
  private org.apache.AnnotationProcessor annotationProcessor;
  private ExpressionFactory elExpressionFactory;

  static {
    factory = JspFactory.getDefaultFactory();
    dependants.add("/common/taglibs.jsp");
  }

  public Object getDependants() {
    return dependants;
  }

  /**
   * Creates the four pools from this servlet's config and looks up the EL expression factory and
   * the annotation processor from the servlet context; all must exist before _jspService runs.
   */
  public void _jspInit() {
    ctxSetValuePool = TagHandlerPool.getTagHandlerPool(
                                    getServletConfig());
    setVarPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageKeyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    redirectUrlPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    elExpressionFactory = factory.getJspApplicationContext(getServletConfig().
         getServletContext()).getExpressionFactory();
    annotationProcessor = (org.apache.AnnotationProcessor) getServletConfig().
         getServletContext().getAttribute(org.apache.AnnotationProcessor.class.
                                          getName());
  }

  /**
   * Frees the handlers still held by each pool when the servlet is taken down.
   */
  public void _jspDestroy() {
    ctxSetValuePool.release();
    setVarPool.release();
    messageKeyPool.release();
    redirectUrlPool.release();
  }

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
      throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html;charset=utf-8");
      // Arguments set "/error.jsp" as the error page, ask for a session, use an 8192-byte buffer
      // and autoflush it.
      pageContext = factory.getPageContext(this, request, response,
                        "/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// Each step returns true when the rest of the page must be skipped

do {

// Start setting the ctx variable

      if (setCtx(_jspx_page_context))
        break;

// Start setting up datePattern variable

      if (setDatePattern(_jspx_page_context))
        break;

// Start setting up webappVersion variable

      if (setWebappVersion(_jspx_page_context))
        break;

// Start doing the webapp redirection to the dashboard

      if (redirectDashboard(_jspx_page_context))
        break;

} while (false);

    } catch (Throwable t) {
      // SkipPageException just means the page stopped early, so it gets no error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Discards partial page output so the error page starts clean; a failure here is
            // ignored so the original throwable is still handled.
            out.clearBuffer();
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after success, early stop or error, so the page context is always given back.
      factory.releasePageContext(_jspx_page_context);
    }
  }

/**
 * Stores the context path in the page-scoped variable ctx; it must run before redirectDashboard,
 * which reads ${ctx}.
 */
private boolean setCtx( PageContext _jspx_page_context )
        throws Throwable {
    _jspx_page_context.getOut();

    SetTag ctxSet_Value_VarName = (SetTag) ctxSetValuePool.get(SetTag.class);
    ctxSet_Value_VarName.setPageContext( _jspx_page_context );
    ctxSet_Value_VarName.setParent(null);
    ctxSet_Value_VarName.setVar( "ctx" );
    ctxSet_Value_VarName.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", Object.class, (PageContext)_jspx_page_context, null, false));

      ctxSet_Value_VarName.doStartTag();
      // The handler goes back to the pool on both branches, so a SKIP_PAGE result leaks nothing.
      if (ctxSet_Value_VarName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        ctxSetValuePool.reuse(ctxSet_Value_VarName);
        return true;
      }

    ctxSetValuePool.reuse(ctxSet_Value_VarName);
return false;
  }

/**
 * Sets datePattern to the text the nested message tag writes; with no value attribute the set tag
 * takes its evaluated body as the value.
 */
private boolean setDatePattern( PageContext _jspx_page_context )
        throws Throwable {
    JspWriter out = _jspx_page_context.getOut();

    SetTag setVar_VarName = (SetTag) setVarPool.get(SetTag.class);
    setVar_VarName.setPageContext( _jspx_page_context );
    setVar_VarName.setParent(null);
    setVar_VarName.setVar( "datePattern" );

      int _jspx_eval_fmt_setBundle_0 = setVar_VarName.doStartTag();
      if (_jspx_eval_fmt_setBundle_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Unless the tag asks for its body to go straight to the page, a fresh body buffer is
        // pushed so the message output is captured for the tag instead of written out.
        if (_jspx_eval_fmt_setBundle_0 != BodyTag.EVAL_BODY_INCLUDE) {
          setVar_VarName.setBodyContent(_jspx_page_context.pushBody());
          setVar_VarName.doInitBody();
        }
        do {
          if (dateMessage(setVar_VarName, _jspx_page_context))
            return true;
          int evalDoAfterBody = setVar_VarName.doAfterBody();
          // The body runs again only while doAfterBody returns EVAL_BODY_AGAIN; any other result
          // ends the loop.
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
        } while (true);
        // Pops the buffer pushed above so later output goes back to the enclosing writer; pushes
        // and pops must pair up.
        if (_jspx_eval_fmt_setBundle_0 != BodyTag.EVAL_BODY_INCLUDE) out = _jspx_page_context.popBody();
      }
      if (setVar_VarName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        setVarPool.reuse(setVar_VarName);
        return true;
      }

    setVarPool.reuse(setVar_VarName);
return false;
  }

/**
 * Writes the localized message for key "i18n.date.key" into the current writer, which is the
 * parent's body buffer, making that text the parent set tag's value.
 */
private boolean dateMessage( JspTag parent,  PageContext _jspx_page_context )
        throws Throwable {
    _jspx_page_context.getOut();

    MessageTag messageKey_Key_KeyValue = (MessageTag) messageKeyPool.get(MessageTag.class);
    messageKey_Key_KeyValue.setPageContext( _jspx_page_context );
    messageKey_Key_KeyValue.setParent((Tag)parent);
    messageKey_Key_KeyValue.setKey("i18n.date.key");

      messageKey_Key_KeyValue.doStartTag();
      if (messageKey_Key_KeyValue.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        messageKeyPool.reuse(messageKey_Key_KeyValue);
        return true;
      }

    messageKeyPool.reuse(messageKey_Key_KeyValue);
return false;
  }

/**
 * Same flow as setDatePattern, but fills webappVersion from the webapp.version message.
 */
private boolean setWebappVersion( PageContext _jspx_page_context )
        throws Throwable {
    JspWriter out = _jspx_page_context.getOut();

    SetTag setVar_VarName = (SetTag) setVarPool.get(SetTag.class);
    setVar_VarName.setPageContext( _jspx_page_context );
    setVar_VarName.setParent(null);
    setVar_VarName.setVar( "webappVersion" );

      int _jspx_eval_fmt_setBundle_0 = setVar_VarName.doStartTag();
      if (_jspx_eval_fmt_setBundle_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_fmt_setBundle_0 != BodyTag.EVAL_BODY_INCLUDE) {
          setVar_VarName.setBodyContent(_jspx_page_context.pushBody());
          setVar_VarName.doInitBody();
        }
        do {
          if (webappMessage(setVar_VarName, _jspx_page_context))
            return true;
          int evalDoAfterBody = setVar_VarName.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) break;
        } while (true);
        if (_jspx_eval_fmt_setBundle_0 != BodyTag.EVAL_BODY_INCLUDE) out = _jspx_page_context.popBody();
      }
      if (setVar_VarName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        setVarPool.reuse(setVar_VarName);
        return true;
      }

    setVarPool.reuse(setVar_VarName);
return false;
  }

/**
 * Writes the "webapp.version" message into the enclosing set tag's body buffer.
 */
private boolean webappMessage( JspTag parent,  PageContext _jspx_page_context )
        throws Throwable {
    _jspx_page_context.getOut();

    MessageTag messageKey_Key_KeyValue = (MessageTag) messageKeyPool.get(MessageTag.class);
    messageKey_Key_KeyValue.setPageContext( _jspx_page_context );
    messageKey_Key_KeyValue.setParent((Tag)parent);
    messageKey_Key_KeyValue.setKey("webapp.version");

      messageKey_Key_KeyValue.doStartTag();
      if (messageKey_Key_KeyValue.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        messageKeyPool.reuse(messageKey_Key_KeyValue);
        return true;
      }

    messageKeyPool.reuse(messageKey_Key_KeyValue);
return false;
  }

/**
 * Redirects to ctx plus "/dashboard": a context path of "/app" gives "/app/dashboard", and a root
 * context with empty ctx gives "/dashboard".
 */
private boolean redirectDashboard( PageContext _jspx_page_context )
        throws Throwable {
    _jspx_page_context.getOut();

    RedirectTag redirectUrl = (RedirectTag) redirectUrlPool.get(RedirectTag.class);
    redirectUrl.setPageContext( _jspx_page_context );
    redirectUrl.setParent(null);
    redirectUrl.setUrl((String) PageContextImpl.proprietaryEvaluate("${ctx}/dashboard", String.class, (PageContext)_jspx_page_context, null, false));

      redirectUrl.doStartTag();
      // A SKIP_PAGE result here makes _jspService stop, so nothing is written after the redirect.
      if (redirectUrl.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        redirectUrlPool.reuse(redirectUrl);
        return true;
      }

    redirectUrlPool.reuse(redirectUrl);
return false;
  }
}
