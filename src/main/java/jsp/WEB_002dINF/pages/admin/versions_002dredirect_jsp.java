/*
 * Serves a request by filling three page variables and then sending the browser to a project's
 * version-management anchor. The request path runs through four tag helpers in a fixed order, each
 * borrowing a tag handler from an instance pool and returning it afterwards. Each helper returns
 * true when its tag asks to end the page, and _jspService then stops at once. The redirect URL
 * reads the ctx variable, so the context-path step must run before the redirect step.
 */
package jsp.WEB_002dINF.pages.admin;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;

@SuppressWarnings("all")
public final class versions_002dredirect_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * One shared factory supplies the page context, the EL expression factory and the release of
   * page contexts for all requests.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Names the included taglib page this page depends on, so the container can tell when that file
   * has changed and the page is stale.
   */
  private static java.util.List _jspx_dependants;

  static {
    _jspx_dependants = new java.util.ArrayList(1);
    _jspx_dependants.add("/common/taglibs.jsp");
  }

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handlers are pooled per tag and attribute combination, so a SetTag given both var and value
   * never shares a pool with one given only var.
   */
  private TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;

  private TagHandlerPool _jspx_tagPool_c_set_var;

  private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_redirect_url_nobody;

  // -- ELContext
  private ExpressionFactory elExpressionFactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Runs once before any request and must precede _jspService, since every tag helper reads these
   * pools.
   */
  public void _jspInit() {
    _jspx_tagPool_c_set_var_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_redirect_url_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Kept for EL evaluation; the annotation processor is looked up from a servlet context
    // attribute and may be null if none was registered.
    elExpressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Releases the pooled handlers; after this the pools must not be used by further requests.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_set_var_value_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_fmt_message_key_nobody.release();
    _jspx_tagPool_c_redirect_url_nobody.release();
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html;charset=utf-8");
      // Requests /error.jsp as the error page, joins the session, uses an 8192-byte buffer and
      // flushes automatically when it fills.
      pageContext = jspFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Each helper returns true only when its tag's doEndTag returned SKIP_PAGE, and the page
      // then ends without running later tags.
      if (_jspx_meth_c_set_0((PageContext)_jspx_page_context))
        return;
      if (_jspx_meth_c_set_1((PageContext)_jspx_page_context))
        return;
      if (_jspx_meth_c_set_2((PageContext)_jspx_page_context))
        return;
      // The redirect tag ends the page, so nothing after it would run.
      if (_jspx_meth_c_redirect_0((PageContext)_jspx_page_context))
        return;
    } catch (final Throwable t) {
      // A SkipPageException is a normal way to end the page and is swallowed without reaching the
      // error page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clears any buffered output so the error page does not follow partial content; a failure
        // to clear is ignored.
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (final java.io.IOException e) {}
        // Hands the failure to the page context, which routes it to the configured /error.jsp.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a skipped page, so the page context
      // is always released.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets ctx to the request's context path, for example "/app" when deployed there, or an empty
   * string at the root.
   */
  private boolean _jspx_meth_c_set_0(final PageContext _jspx_page_context)
        throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // c:set
    final org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_0_nested = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var_value_nobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_0_nested.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0_nested.setParent(null);
    _jspx_th_c_set_0_nested.setVar("ctx");
    _jspx_th_c_set_0_nested.setValue(
    		PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, pageContext, null, false)
    );
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0_nested.doStartTag();
    // The handler is returned to its pool on both paths so the pool can hand it out again.
    if (_jspx_th_c_set_0_nested.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0_nested);
      return true;
    }
    _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_0_nested);
    return false;
  }

  /**
   * Sets datePattern to the localized text for i18n.date.key, captured from the nested message tag
   * instead of from a value attribute.
   */
  private boolean _jspx_meth_c_set_1(final PageContext _jspx_page_context)
        throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:set
    final org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_1_nested = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_1_nested.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1_nested.setParent(null);
    _jspx_th_c_set_1_nested.setVar("datePattern");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1_nested.doStartTag();
    // With no value attribute, the standard SetTag asks for its body to be buffered, so the body
    // output becomes the stored value.
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE) {
        // Output from the nested message goes into this pushed body buffer instead of the
        // response.
        _jspx_th_c_set_1_nested.setBodyContent(_jspx_page_context.pushBody());
        _jspx_th_c_set_1_nested.doInitBody();
      }
      do {
        if (_jspx_meth_fmt_message_0(_jspx_th_c_set_1_nested,_jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1_nested.doAfterBody();
        // The body is evaluated once unless the tag asks for another pass with EVAL_BODY_AGAIN.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer so later output reaches the page again.
      if (_jspx_eval_c_set_1 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The standard SetTag stores the captured body text as the variable here, in page scope since
    // no scope was given.
    if (_jspx_th_c_set_1_nested.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1_nested);
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1_nested);
    return false;
  }

  /**
   * Writes the message for i18n.date.key, resolved for the current locale, into the parent
   * SetTag's body buffer.
   */
  private boolean _jspx_meth_fmt_message_0(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1,
        final PageContext _jspx_page_context)
        throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // fmt:message
    final org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_0_nested = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_0_nested.setPageContext(_jspx_page_context);
    // The parent link ties this message to the enclosing set tag whose body is being captured.
    _jspx_th_fmt_message_0_nested.setParent((Tag) _jspx_th_c_set_1);
    _jspx_th_fmt_message_0_nested.setKey("i18n.date.key");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0_nested.doStartTag();
    if (_jspx_th_fmt_message_0_nested.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0_nested);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0_nested);
    return false;
  }

  /**
   * Works like the datePattern step but stores the webapp.version message as webappVersion; both
   * steps take handlers from the same var-only pool.
   */
  private boolean _jspx_meth_c_set_2(final PageContext _jspx_page_context)
        throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:set
    final org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("webappVersion");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_2.setBodyContent(_jspx_page_context.pushBody());
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_fmt_message_1(_jspx_th_c_set_2,_jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Writes the webapp.version message into the enclosing set tag's buffered body, which becomes
   * webappVersion.
   */
  private boolean _jspx_meth_fmt_message_1(final javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2,
        final PageContext _jspx_page_context)
        throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // fmt:message
    final org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((Tag) _jspx_th_c_set_2);
    _jspx_th_fmt_message_1.setKey("webapp.version");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Sends the client to the project's admin page, for example ctx "/app" and project id 7 give
   * "/app/admin/projects/7#manageVersions".
   */
  private boolean _jspx_meth_c_redirect_0(final PageContext _jspx_page_context)
        throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // c:redirect
    final org.apache.taglibs.standard.tag.rt.core.RedirectTag _jspx_th_c_redirect_0 = (org.apache.taglibs.standard.tag.rt.core.RedirectTag) _jspx_tagPool_c_redirect_url_nobody.get(org.apache.taglibs.standard.tag.rt.core.RedirectTag.class);
    _jspx_th_c_redirect_0.setPageContext(_jspx_page_context);
    _jspx_th_c_redirect_0.setParent(null);
    // model is resolved from any scope by EL; a missing model or project becomes an empty id
    // segment rather than an error.
    _jspx_th_c_redirect_0.setUrl(
    		(String) PageContextImpl.proprietaryEvaluate("${ctx}/admin/projects/${model.project.id}#manageVersions", java.lang.String.class, pageContext, null, false)
    );
    int _jspx_eval_c_redirect_0 = _jspx_th_c_redirect_0.doStartTag();
    // The standard RedirectTag sends the redirect and returns SKIP_PAGE, so this returns true and
    // _jspService stops here.
    if (_jspx_th_c_redirect_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_c_redirect_url_nobody.reuse(_jspx_th_c_redirect_0);
      return true;
    }
    _jspx_tagPool_c_redirect_url_nobody.reuse(_jspx_th_c_redirect_0);
    return false;
  }
}
