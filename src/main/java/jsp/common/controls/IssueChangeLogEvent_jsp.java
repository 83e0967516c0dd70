/*
 * Renders one localized label for a change-log event, picked by the "event" request parameter, as
 * an HTML span whose CSS class names the event kind. _jspService sets up a page context and then
 * runs four steps in order: store the request context path as "ctx", store the localized date
 * pattern as "datePattern", store the localized version text as "webappVersion", then run a choose
 * block. Each step and each nested tag helper returns true when a tag asks to skip the rest of the
 * page, and every caller passes that straight up so output stops at once. Tag handlers are
 * borrowed from per-tag pools that _jspInit creates and _jspDestroy releases, so one handler
 * object is shared by all requests over time but used by one tag at a time.
 */
package jsp.common.controls;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet built on the Jasper runtime base class; the container calls _jspInit once, _jspService
 * per request, and _jspDestroy on unload, so the pool fields below live for the whole servlet
 * lifetime and are shared by concurrent requests.
 */
public final class IssueChangeLogEvent_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Process-wide factory that hands out and reclaims PageContext objects and gives access to the
   * application's JSP context.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Page paths this page depends on; the container reads the list through getDependants to track
   * changes in the included taglib declarations.
   */
  private static java.util.List _jspx_dependants;

  static {
    // Filled once at class load with the single dependency, so the list never changes afterwards.
    _jspx_dependants = new java.util.ArrayList(1);
    _jspx_dependants.add("/common/taglibs.jsp");
  }

  /**
   * Pool for c:set tags that carry both var and value and have no body; only setContextPath draws
   * from it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_nobody;
  /**
   * Pool for c:set tags that take their value from the body; setDatePattern and setWebappVersion
   * both borrow from it, one after the other, so each returns its handler before the next borrows.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  /**
   * Pool for fmt:message tags with only a key; all eleven message helpers share it, and each
   * handler is returned before the next call.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  /**
   * The choose, when and otherwise pools are kept separate so the outer choose handler stays
   * borrowed while its when and otherwise children are borrowed and returned inside it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_otherwise;

  /**
   * EL expression factory of the web application, looked up once at init time.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Reports the dependency list so the container can see which other page sources this one pulls
   * in.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request; each pool is bound to this servlet's config so its sizing
   * follows the servlet's settings.
   */
  public void _jspInit() {
    _jspx_tagPool_c_set_var_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_otherwise = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Fetched from the application's JSP context rather than built here, so this page shares the
    // factory with the rest of the web application.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    // Read from a servlet-context attribute keyed by the class name; if the container set no such
    // attribute the field stays null.
    _jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext().getAttribute(org.apache.AnnotationProcessor.class.getName());
  }

  /**
   * Releases every pooled handler when the servlet is taken out of service; after this no request
   * may use the pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_set_var_value_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_fmt_message_key_nobody.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_c_otherwise.release();
  }

  /**
   * Per-request entry point; every step below writes through the page context's buffered writer,
   * and any failure is turned into a forward to the error page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Both pairs of locals start null so the catch block can tell whether the page context was
    // ever created before it tries to clear output or report the error.
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context is obtained, because the writer it creates picks up the
      // response character encoding, here UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Error page "/error.jsp", session joined, an 8192-character buffer and auto-flush on; the
      // buffer is what lets the catch block discard partial output before the error page renders.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // A copy of the top-level writer is kept because out may later point at a pushed body
      // buffer; the catch block restores it to reach the real response buffer.
      _jspx_out = out;

      // Sets page-scope "ctx" first; like the three calls below, a true result means a tag asked
      // to skip the page and nothing more is written.
      if (setContextPath(_jspx_page_context))
        return;
      // Stores the localized date pattern under "datePattern" in page scope; the message text is
      // captured into the variable, not written to the response.
      if (setDatePattern(_jspx_page_context))
        return;
      // Stores the localized version text under "webappVersion"; none of the when tests in
      // chooseEvent read this or the two variables above.
      if (setWebappVersion(_jspx_page_context))
        return;
      // Only this last step writes visible output, the event span or nothing at all.
      if (chooseEvent(_jspx_page_context))
        return;
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so it is swallowed without
      // forwarding to the error page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards whatever is still buffered so the error page does not render after a
        // half-written span; if auto-flush already sent part of the output, that part stays sent.
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (java.io.IOException e) {}
        // Forwards to the error page named above; if the exception struck before the page context
        // existed, the request ends without an error page.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context and
      // its writers go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Stores the request's context path, the prefix before the servlet path such as "/app" for
   * "/app/issues/7", as "ctx"; with no scope attribute c:set uses page scope, so the value lives
   * only for this request's page.
   */
  private boolean setContextPath(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_var_value_nobody = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var_value_nobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_var_value_nobody.setPageContext(_jspx_page_context);
    _jspx_th_c_set_var_value_nobody.setParent(null);
    _jspx_th_c_set_var_value_nobody.setVar("ctx");
    // The EL expression is evaluated now and its result handed to the tag as a plain object; an
    // application deployed at the root gives an empty string.
    _jspx_th_c_set_var_value_nobody.setValue((java.lang.Object) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, (PageContext)_jspx_page_context, null, false));
    // A body-less c:set does its work in doEndTag; doStartTag is called only to keep the tag
    // lifecycle order.
    _jspx_th_c_set_var_value_nobody.doStartTag();
    // The handler goes back to its pool on both paths so a later request can borrow it; only the
    // return value differs.
    if (_jspx_th_c_set_var_value_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_var_value_nobody);
      return true;
    }
    _jspx_tagPool_c_set_var_value_nobody.reuse(_jspx_th_c_set_var_value_nobody);
    return false;
  }

  /**
   * Builds "datePattern" from a body: the c:set handler asks for a buffered body, the nested
   * fmt:message writes into that buffer, and doEndTag stores the buffer text as the variable.
   */
  private boolean setDatePattern(PageContext _jspx_page_context)
          throws Throwable {
    // Held so it can be pointed at the pushed body buffer and back; after this method the page
    // writer must again be the current writer.
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_var = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_var.setPageContext(_jspx_page_context);
    _jspx_th_c_set_var.setParent(null);
    _jspx_th_c_set_var.setVar("datePattern");
    // The start result picks one of three paths: skip the body, include it straight into the
    // current writer, or buffer it.
    int _jspx_eval_c_set_var = _jspx_th_c_set_var.doStartTag();
    if (_jspx_eval_c_set_var != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // For a buffered body a new BodyContent is pushed and becomes the page context's writer, so
      // anything the message tag writes lands in the variable instead of the response.
      if (_jspx_eval_c_set_var != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_var.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        // doInitBody runs once before the first pass of the body, after the buffer is attached to
        // the tag.
        _jspx_th_c_set_var.doInitBody();
      }
      // Body loop: one message render per pass, repeated only while doAfterBody asks for
      // EVAL_BODY_AGAIN; the default answer ends it after one pass.
      do {
        // The date-pattern message is rendered inside the c:set body, so its text becomes the
        // variable's value.
        if (messageDateKey(_jspx_th_c_set_var, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_var.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // The pop must mirror the push above; leaving it out would send every later write on this
      // page into the c:set buffer instead of the response.
      if (_jspx_eval_c_set_var != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag reads the buffered body and sets the variable, so the value exists only after this
    // call.
    if (_jspx_th_c_set_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_var);
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_var);
    return false;
  }

  /**
   * Renders the message for key "i18n.date.key" into whatever writer is current; called from
   * setDatePattern, that writer is the c:set body buffer.
   */
  private boolean messageDateKey(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_var, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    // The enclosing c:set is set as parent so the tag tree has the right shape for tags that look
    // up their ancestors.
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_var);
    _jspx_th_fmt_message_key_nobody.setKey("i18n.date.key");
    // fmt:message with no var and no body writes the looked-up text in doEndTag; if the key is
    // missing from the resource bundle, the key itself is written wrapped in "???" markers.
    _jspx_th_fmt_message_key_nobody.doStartTag();
    // Returns true only when the message tag ends the page, and the handler goes back to the
    // shared message pool either way.
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Same buffered-body pattern as setDatePattern, but for page variable "webappVersion", filled
   * from key "webapp.version".
   */
  private boolean setWebappVersion(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.rt.core.SetTag _jspx_th_c_set_var = (org.apache.taglibs.standard.tag.rt.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_set_var.setPageContext(_jspx_page_context);
    _jspx_th_c_set_var.setParent(null);
    _jspx_th_c_set_var.setVar("webappVersion");
    // As in setDatePattern, a buffered start means a BodyContent is pushed and the message text is
    // captured rather than written out.
    int _jspx_eval_c_set_var = _jspx_th_c_set_var.doStartTag();
    if (_jspx_eval_c_set_var != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_var != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_var.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_var.doInitBody();
      }
      do {
        // The version message is written into the pushed buffer and so becomes the value of
        // "webappVersion".
        if (messageWebappVersion(_jspx_th_c_set_var, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_var.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the page writer; the choose block that follows must write to the response, not to
      // this buffer.
      if (_jspx_eval_c_set_var != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The variable is set inside doEndTag from the captured text, and only then is the handler
    // returned to the pool.
    if (_jspx_th_c_set_var.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_var);
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_var);
    return false;
  }

  /**
   * Writes the message for key "webapp.version" to the current writer, which during
   * setWebappVersion is that tag's body buffer.
   */
  private boolean messageWebappVersion(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_var, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_var);
    _jspx_th_fmt_message_key_nobody.setKey("webapp.version");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Picks at most one branch: each when helper evaluates its own test, but the choose parent lets
   * only the first true branch render, and the otherwise branch renders only if none did.
   */
  private boolean chooseEvent(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_c_choose.setPageContext(_jspx_page_context);
    _jspx_th_c_choose.setParent(null);
    // The choose handler lets its body through, so the branch helpers below run in this order on
    // every request.
    int _jspx_eval_c_choose = _jspx_th_c_choose.doStartTag();
    if (_jspx_eval_c_choose != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Branch order matters only where tests overlap; since each test compares "event" with
        // different values, at most one can be true.
        if (whenIssueCreated(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenIssueModified(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenIssueDeleted(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenIssueClosed(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenIssueResolved(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenIssueUnresolved(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenIssueReopened(_jspx_th_c_choose, _jspx_page_context))
          return true;
        // One branch covers both comment events, so COMMENT_CREATED and COMMENT_MODIFIED produce
        // the same label and CSS class.
        if (whenCommentChanged(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenAttachmentCreated(_jspx_th_c_choose, _jspx_page_context))
          return true;
        if (whenTimeCreated(_jspx_th_c_choose, _jspx_page_context))
          return true;
        // Reached with no branch taken when "event" is missing or holds an unlisted value; then
        // the otherwise helper runs and writes nothing.
        if (otherwiseEvent(_jspx_th_c_choose, _jspx_page_context))
          return true;
        // The choose handler does not repeat its body, so the branch sequence runs once per
        // request.
        int evalDoAfterBody = _jspx_th_c_choose.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The choose handler is returned to its pool only after all branch handlers have been borrowed
    // and returned inside it.
    if (_jspx_th_c_choose.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose);
      return true;
    }
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose);
    return false;
  }

  /**
   * Branch for "ISSUE_CREATED": when its test holds and no earlier branch rendered, writes the
   * opening span, the localized label and the closing span to the page writer.
   */
  private boolean whenIssueCreated(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    // Captured once; inside a when body no buffer is pushed, so this stays the page writer that
    // the message tag also writes to.
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // The test is evaluated as a Boolean before doStartTag; for a missing "event" parameter the EL
    // comparison with null is false, so the branch is skipped.
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_CREATED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    // doStartTag returns SKIP_BODY when the test is false or when a previous branch of the same
    // choose already rendered.
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The wrapping span is written straight to the response buffer; for event=ISSUE_CREATED
        // the output is the span with class "event-type created-event", the label, then "</span>",
        // a newline and a tab.
        out.write("<span class=\"event-type created-event\">");
        // The label is rendered between the open and close tags, so a skip-page result here leaves
        // the span unclosed and stops the page.
        if (messageIssueCreated(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        // The when tag does not repeat, so the span is written once.
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Whether the branch rendered or not, the when handler goes back to its pool before the next
    // branch borrows from it.
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_created" to the page writer; the
   * enclosing when tag is its parent.
   */
  private boolean messageIssueCreated(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_created");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ISSUE_MODIFIED"; same render path as the created branch, with CSS class
   * "modified-event".
   */
  private boolean whenIssueModified(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // Evaluated on every request that reaches chooseEvent, even when an earlier branch already
    // matched; only the render is held back by the choose parent.
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_MODIFIED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // For event=ISSUE_MODIFIED the output is this open tag, the modified label, then the
        // closing span with newline and tab.
        out.write("<span class=\"event-type modified-event\">");
        if (messageIssueModified(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_modified" into the open span of its
   * caller.
   */
  private boolean messageIssueModified(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_modified");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ISSUE_DELETED", rendered with CSS class "deleted-event".
   */
  private boolean whenIssueDeleted(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // The comparison is an exact, case-sensitive string match, so "issue_deleted" does not select
    // this branch and falls to the otherwise branch.
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_DELETED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<span class=\"event-type deleted-event\">");
        if (messageIssueDeleted(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_deleted".
   */
  private boolean messageIssueDeleted(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_deleted");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ISSUE_CLOSED", rendered with CSS class "closed-event".
   */
  private boolean whenIssueClosed(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // Exact match only; a trailing space in the parameter means no branch renders.
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_CLOSED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<span class=\"event-type closed-event\">");
        if (messageIssueClosed(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_closed".
   */
  private boolean messageIssueClosed(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_closed");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ISSUE_RESOLVED", rendered with CSS class "resolved-event".
   */
  private boolean whenIssueResolved(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_RESOLVED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<span class=\"event-type resolved-event\">");
        if (messageIssueResolved(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_resolved".
   */
  private boolean messageIssueResolved(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_resolved");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ISSUE_UNRESOLVED", rendered with CSS class "un-resolved-event".
   */
  private boolean whenIssueUnresolved(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_UNRESOLVED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The class spelling here differs in form from the key name, so stylesheets must target
        // "un-resolved-event" exactly.
        out.write("<span class=\"event-type un-resolved-event\">");
        if (messageIssueUnresolved(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_unresolved".
   */
  private boolean messageIssueUnresolved(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_unresolved");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ISSUE_REOPENED", rendered with CSS class "re-opened-event".
   */
  private boolean whenIssueReopened(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ISSUE_REOPENED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // As with the unresolved branch, the CSS class is hyphenated differently from the event
        // value.
        out.write("<span class=\"event-type re-opened-event\">");
        if (messageIssueReopened(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.issue_reopened".
   */
  private boolean messageIssueReopened(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.issue_reopened");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch shared by two comment events; both map to CSS class "comment-event" and one label.
   */
  private boolean whenCommentChanged(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // The two comparisons are joined by EL's logical or; for event=COMMENT_MODIFIED the first is
    // false, the second true, so the branch renders.
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'COMMENT_CREATED' || param.event == 'COMMENT_MODIFIED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<span class=\"event-type comment-event\">");
        // One label serves both comment events, so the output cannot tell a new comment from an
        // edited one.
        if (messageComment(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.comment" for either comment event.
   */
  private boolean messageComment(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.comment");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "ATTACHMENT_CREATED", rendered with CSS class "attachment-event".
   */
  private boolean whenAttachmentCreated(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'ATTACHMENT_CREATED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<span class=\"event-type attachment-event\">");
        if (messageAttachment(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.attachment".
   */
  private boolean messageAttachment(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.attachment");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Branch for "TIME_CREATED", the last when branch, rendered with CSS class "time-event".
   */
  private boolean whenTimeCreated(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.rt.core.WhenTag _jspx_th_c_when_test = (org.apache.taglibs.standard.tag.rt.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.rt.core.WhenTag.class);
    _jspx_th_c_when_test.setPageContext(_jspx_page_context);
    _jspx_th_c_when_test.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // Checked last among the when branches; any event value not matched up to here reaches the
    // otherwise branch.
    _jspx_th_c_when_test.setTest((java.lang.Boolean) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${param.event == 'TIME_CREATED'}", java.lang.Boolean.class, (PageContext)_jspx_page_context, null, false));
    int _jspx_eval_c_when_test = _jspx_th_c_when_test.doStartTag();
    if (_jspx_eval_c_when_test != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("<span class=\"event-type time-event\">");
        if (messageTime(_jspx_th_c_when_test, _jspx_page_context))
          return true;
        out.write("</span>\n\t");
        int evalDoAfterBody = _jspx_th_c_when_test.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_test.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_test);
    return false;
  }

  /**
   * Writes the label for key "text.changelog.event.time".
   */
  private boolean messageTime(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_test, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_key_nobody = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_message_key_nobody.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_key_nobody.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_test);
    _jspx_th_fmt_message_key_nobody.setKey("text.changelog.event.time");
    _jspx_th_fmt_message_key_nobody.doStartTag();
    if (_jspx_th_fmt_message_key_nobody.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_key_nobody);
    return false;
  }

  /**
   * Fallback branch of the choose block; its body is empty, so an unknown or missing event writes
   * no span and no text.
   */
  private boolean otherwiseEvent(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
    _jspx_th_c_otherwise.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose);
    // The otherwise tag lets its body through only when no when branch in the same choose
    // rendered.
    int _jspx_eval_c_otherwise = _jspx_th_c_otherwise.doStartTag();
    if (_jspx_eval_c_otherwise != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The empty loop still consults doAfterBody so the tag lifecycle completes; nothing is
      // written on any pass.
      do {
      } while (_jspx_th_c_otherwise.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // Like every helper, returns true only on a skip-page result, after giving the handler back to
    // its pool.
    if (_jspx_th_c_otherwise.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise);
      return true;
    }
    // The normal path ends here; chooseEvent then calls the choose handler's doAfterBody and
    // doEndTag.
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise);
    return false;
  }
}
