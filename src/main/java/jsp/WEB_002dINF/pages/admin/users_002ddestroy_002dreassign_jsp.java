/*
 * Renders an admin page for deleting a user. It sets page variables for the context path, a date
 * pattern and a version string. It then writes a POST form whose main panel is built into the page
 * variable panelContent. That panel holds a heading, up to three conditional user pickers and a
 * delete button. An administration menu page is imported with panelContent passed as a parameter,
 * so where the panel appears depends on that included page. Each tag handler is taken from a
 * per-instance pool and given back after use, and any SKIP_PAGE result stops rendering at once.
 */
package jsp.WEB_002dINF.pages.admin;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.IfTag;
import org.apache.struts2.views.jsp.ui.FormTag;
import org.apache.struts2.views.jsp.ui.HiddenTag;
import org.apache.struts2.views.jsp.ui.SelectTag;
import org.apache.struts2.views.jsp.ui.SubmitTag;
import org.apache.taglibs.standard.tag.rt.core.ImportTag;
import org.apache.taglibs.standard.tag.rt.core.ParamTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * Servlet for one page. Every render helper returns true only when a tag asked to skip the rest of
 * the page, and each caller passes that true straight upward so _jspService stops writing output.
 */
public final class users_002ddestroy_002dreassign_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared factory that hands out and reclaims the PageContext for each request in _jspService.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Resources this page depends on, reported by getDependants; it holds the single taglib include
   * path added below.
   */
  private static List _jspx_dependants;

  static {
    // Capacity 1 matches the one dependency added on the next line.
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/taglibs.jsp");
  }

  /**
   * Handler pools, one for each distinct tag and attribute combination on the page. They are
   * created in _jspInit and released in _jspDestroy, so a helper must not run before init or after
   * destroy. Tags that use the same combination share a pool, for example the three user pickers.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fsetVarValue_00026_005fvar;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fform_0026_005faction_005fmethod;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fhidden_0026_005fvalue_005fname_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fif_0026_005ftest;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fsubmit_0026_005fkey;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fimport_0026_005furl;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody;

  /**
   * Expression factory for the web application, looked up once at init time.
   */
  private ExpressionFactory _el_expressionfactory;
  /**
   * Read from a servlet context attribute keyed by the AnnotationProcessor class name, so it is
   * null when no such attribute is set.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Returns the shared static list, not a copy, so callers see the single taglib dependency.
   */
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool is built from this servlet's configuration. This must run before the first request,
   * because every helper calls get and reuse on these fields.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fc_005fsetVarValue_00026_005fvar = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fform_0026_005faction_005fmethod = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fhidden_0026_005fvalue_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fif_0026_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fsubmit_0026_005fkey = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fimport_0026_005furl = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Resolves the EL factory through the JSP application context of this servlet's
    // ServletContext.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Releases every pool created in _jspInit. After this call no request may render the page.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fc_005fsetVarValue_00026_005fvar.release();
    _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.release();
    _005fjspx_005ftagPool_005fs_005fform_0026_005faction_005fmethod.release();
    _005fjspx_005ftagPool_005fs_005fhidden_0026_005fvalue_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.release();
    _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fs_005fsubmit_0026_005fkey.release();
    _005fjspx_005ftagPool_005fc_005fimport_0026_005furl.release();
    _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.release();
  }

  /**
   * Handles one request. It sets up the page context, runs the three variable-setting tags in
   * order, writes the head block, then renders the form. If any step returns true, the method
   * returns early. The page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html;charset=utf-8");
      // Arguments: "/error.jsp" is the error page, true means a session is needed, 8192 is the
      // buffer size in bytes, and the last true turns on auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // ctx, datePattern and webappVersion are set before any markup, so the form and the included
      // pages can read them as page-scope variables.
      if (_jspx_meth_c_005fsetVarValue_005f0(_jspx_page_context))
        return;
      if (_jspx_meth_c_005fset_005f0(_jspx_page_context))
        return;
      if (_jspx_meth_c_005fset_005f1(_jspx_page_context))
        return;
      // The meta tag named menu with content admin is written as static markup ahead of the form.
      out.write("<head>\n" +
                "    <meta name=\"menu\" content=\"admin\"/>\n" +
                "</head>\n");
      // The form comes last. Its body sets panelContent before importing the menu page, and that
      // order is what makes the panel available to the import.
      if (_jspx_meth_s_005fform_005f0(_jspx_page_context))
        return;
    } catch (Throwable t) {
      // A SkipPageException means a tag asked to stop, not that an error happened, so it is
      // swallowed and whatever output exists stays as it is.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Unsent buffered output is discarded so the error page does not start with a
        // half-rendered form. With a buffer size of 0 there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            out.clearBuffer();
          } catch (java.io.IOException e) {}
        // Passes the failure to the page context, which directs it to the error page given above.
        // If the failure came before the page context existed, nothing is reported here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, on early return and on failure. _jspx_page_context may still be null if
      // getPageContext threw.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Stores the request context path in the page variable ctx. Returns true only if the tag's end
   * asks to skip the page.
   */
  private boolean _jspx_meth_c_005fsetVarValue_005f0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fsetVarValue_005f0 = (SetTag) _005fjspx_005ftagPool_005fc_005fsetVarValue_00026_005fvar.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_005fsetVarValue_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fsetVarValue_005f0.setParent(null);
    _jspx_th_c_005fsetVarValue_005f0.setVar("ctx");
    // The EL expression is evaluated now and its result is passed as the value. Because a value is
    // given, the tag takes no body.
    _jspx_th_c_005fsetVarValue_005f0.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, (PageContext) _jspx_page_context, null, false));
    _jspx_th_c_005fsetVarValue_005f0.doStartTag();
    // The handler is returned to its pool on both branches, so a pooled handler is never left
    // checked out after this method ends.
    if (_jspx_th_c_005fsetVarValue_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fsetVarValue_00026_005fvar.reuse(_jspx_th_c_005fsetVarValue_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fsetVarValue_00026_005fvar.reuse(_jspx_th_c_005fsetVarValue_005f0);
    return false;
  }

  /**
   * Sets datePattern from the body of c:set, which is the text of one localized message. Returns
   * true if the page must stop.
   */
  private boolean _jspx_meth_c_005fset_005f0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f0 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent(null);
    _jspx_th_c_005fset_005f0.setVar("datePattern");
    int _jspx_eval_c_005fset_005f0 = _jspx_th_c_005fset_005f0.doStartTag();
    // With SKIP_BODY the body is never run and the variable is set from an empty body. Otherwise
    // the body runs at least once.
    if (_jspx_eval_c_005fset_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // For buffered evaluation, output is redirected into a new BodyContent. The message text is
      // then captured as the variable's value instead of going to the response.
      if (_jspx_eval_c_005fset_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_005fset_005f0.setBodyContent((BodyContent) out);
        _jspx_th_c_005fset_005f0.doInitBody();
      }
      // The body is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN. For c:set the
      // loop is expected to run once.
      do {
        // A true result here returns immediately without popping the body or returning this
        // handler to its pool. Rendering is ending anyway.
        if (_jspx_meth_fmt_005fmessage_005f0(_jspx_th_c_005fset_005f0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the writer that was active before pushBody. Without this step, later markup would
      // go into the captured body.
      if (_jspx_eval_c_005fset_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag is where c:set stores the captured text under datePattern.
    if (_jspx_th_c_005fset_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Writes the localized message for key i18n.date.key into whatever writer is current, which is
   * the c:set body buffer when called from the datePattern helper.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(JspTag _jspx_th_c_005fset_005f0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The enclosing c:set handler is set as parent so the message tag runs nested inside it.
    _jspx_th_fmt_005fmessage_005f0.setParent((Tag) _jspx_th_c_005fset_005f0);
    _jspx_th_fmt_005fmessage_005f0.setKey("i18n.date.key");
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.reuse(_jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.reuse(_jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Same pattern as the datePattern helper. Here the c:set body is the message for webapp.version,
   * and the result is stored in the page variable webappVersion.
   */
  private boolean _jspx_meth_c_005fset_005f1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f1 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent(null);
    _jspx_th_c_005fset_005f1.setVar("webappVersion");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_eval_c_005fset_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f1 != Tag.EVAL_BODY_INCLUDE) {
        // Output is redirected into a fresh body buffer so the message text becomes the value of
        // webappVersion.
        out = _jspx_page_context.pushBody();
        _jspx_th_c_005fset_005f1.setBodyContent((BodyContent) out);
        _jspx_th_c_005fset_005f1.doInitBody();
      }
      do {
        if (_jspx_meth_fmt_005fmessage_005f1(_jspx_th_c_005fset_005f1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_005fset_005f1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_005fset_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f1);
    return false;
  }

  /**
   * Writes the message for key webapp.version into the current writer, which is the webappVersion
   * body buffer when called from that helper.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(JspTag _jspx_th_c_005fset_005f1, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent((Tag) _jspx_th_c_005fset_005f1);
    _jspx_th_fmt_005fmessage_005f1.setKey("webapp.version");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.reuse(_jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.reuse(_jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Renders the delete form. Inside its body, in this order: the hidden method field, the c:set
   * that captures the panel, and a LeftPanel div holding the imported menu. Returns true if any
   * nested tag asks to skip the page.
   */
  private boolean _jspx_meth_s_005fform_005f0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:form
    FormTag _jspx_th_s_005fform_005f0 = (FormTag) _005fjspx_005ftagPool_005fs_005fform_0026_005faction_005fmethod.get(org.apache.struts2.views.jsp.ui.FormTag.class);
    _jspx_th_s_005fform_005f0.setPageContext(_jspx_page_context);
    _jspx_th_s_005fform_005f0.setParent(null);
    // The browser always submits with POST. The hidden field added below carries the intended
    // verb.
    _jspx_th_s_005fform_005f0.setMethod("post");
    // %{id} is an OGNL expression that the form tag resolves against the value stack. For example,
    // an id of 42 gives the action users/42.
    _jspx_th_s_005fform_005f0.setAction("users/%{id}");
    int _jspx_eval_s_005fform_005f0 = _jspx_th_s_005fform_005f0.doStartTag();
    // If the form tag skips its body, neither panelContent nor the menu import is produced, and
    // only the form's own start and end output remains.
    if (_jspx_eval_s_005fform_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_s_005fform_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_s_005fform_005f0.setBodyContent((BodyContent) out);
        _jspx_th_s_005fform_005f0.doInitBody();
      }
      do {
        // The hidden field is written first, directly inside the form, so it is submitted with
        // every post of this form.
        if (_jspx_meth_s_005fhidden_005f0(_jspx_th_s_005fform_005f0, _jspx_page_context))
          return true;
        // This call writes nothing visible. It only captures the panel markup into panelContent,
        // which the import further down reads.
        if (_jspx_meth_c_005fset_005f2(_jspx_th_s_005fform_005f0, _jspx_page_context))
          return true;
        // Only this LeftPanel wrapper and the imported menu are written into the form body
        // directly.
        out.write("<div class=\"LeftPanel\">\n" +
                  "        ");
        // Must come after the panelContent helper. The content parameter is evaluated from
        // ${panelContent} inside the import, and without the earlier c:set it would find no value.
        if (_jspx_meth_jsp_005fimport_005f0(_jspx_th_s_005fform_005f0, _jspx_page_context))
          return true;
        out.write("</div>\n" +
                  "\n");
        int evalDoAfterBody = _jspx_th_s_005fform_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops the form's buffered body, if one was pushed, before doEndTag writes the closing form
      // markup.
      if (_jspx_eval_s_005fform_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_s_005fform_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fform_0026_005faction_005fmethod.reuse(_jspx_th_s_005fform_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fform_0026_005faction_005fmethod.reuse(_jspx_th_s_005fform_005f0);
    return false;
  }

  /**
   * Adds a hidden field named _method with value delete. A handler that reads this field can treat
   * the POST as a delete request.
   */
  private boolean _jspx_meth_s_005fhidden_005f0(JspTag _jspx_th_s_005fform_005f0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:hidden
    HiddenTag _jspx_th_s_005fhidden_005f0 = (HiddenTag) _005fjspx_005ftagPool_005fs_005fhidden_0026_005fvalue_005fname_005fnobody.get(org.apache.struts2.views.jsp.ui.HiddenTag.class);
    _jspx_th_s_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_s_005fhidden_005f0.setParent((Tag) _jspx_th_s_005fform_005f0);
    // The name and value are fixed strings, so the field is the same on every render.
    _jspx_th_s_005fhidden_005f0.setName("_method");
    _jspx_th_s_005fhidden_005f0.setValue("delete");
    _jspx_th_s_005fhidden_005f0.doStartTag();
    if (_jspx_th_s_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fhidden_0026_005fvalue_005fname_005fnobody.reuse(_jspx_th_s_005fhidden_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fhidden_0026_005fvalue_005fname_005fnobody.reuse(_jspx_th_s_005fhidden_005f0);
    return false;
  }

  /**
   * Builds the whole panel as text and stores it in the page variable panelContent. The panel
   * holds a heading, up to three conditional user pickers and a submit list. Nothing here reaches
   * the response directly; it is shown only through the content parameter of the later import.
   */
  private boolean _jspx_meth_c_005fset_005f2(JspTag _jspx_th_s_005fform_005f0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f2 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent((Tag) _jspx_th_s_005fform_005f0);
    // The page variable panelContent is read later by ${panelContent} in the second import
    // parameter.
    _jspx_th_c_005fset_005f2.setVar("panelContent");
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_eval_c_005fset_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f2 != Tag.EVAL_BODY_INCLUDE) {
        // From here on, every write, including those in the nested helpers, goes into this buffer
        // until the popBody below.
        out = _jspx_page_context.pushBody();
        _jspx_th_c_005fset_005f2.setBodyContent((BodyContent) out);
        _jspx_th_c_005fset_005f2.doInitBody();
      }
      do {
        // Opens the Pane div and the h2 heading. The heading text comes from the next helper.
        out.write("<div class=\"Pane\">\n" +
                  "       \t\t<h2>");
        if (_jspx_meth_fmt_005fmessage_005f2(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        out.write("</h2>\n" +
                  "\t        ");
        // The three conditional pickers are evaluated independently. Zero, one, two or all three
        // of them can appear, depending on the three tests.
        if (_jspx_meth_s_005fif_005f0(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        if (_jspx_meth_s_005fif_005f1(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        if (_jspx_meth_s_005fif_005f2(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        // The actions list with the submit button is written whatever the three tests return.
        out.write("<div class=\"Actions\">\n" +
                  "\t\t\t    <ul>\n" +
                  "\t\t\t    \t<li>");
        if (_jspx_meth_s_005fsubmit_005f0(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        out.write("</li>\n" +
                  "\t\t\t    </ul>\n" +
                  "\t\t    </div>\n" +
                  "\t   </div>\n" +
                  "    ");
        // A result other than EVAL_BODY_AGAIN ends the loop after one pass, so the panel markup is
        // captured once.
        int evalDoAfterBody = _jspx_th_c_005fset_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the form body writer. Without it the LeftPanel markup would also end up inside
      // panelContent.
      if (_jspx_eval_c_005fset_005f2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag stores the captured panel text as the value of panelContent.
    if (_jspx_th_c_005fset_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_00026_005fvar_005fnobody.reuse(_jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * Writes the localized heading for key heading.user.delete.reassign inside the panel's h2
   * element.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent((Tag) _jspx_th_c_005fset_005f2);
    _jspx_th_fmt_005fmessage_005f2.setKey("heading.user.delete.reassign");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.reuse(_jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fmessage_0026_005fkey.reuse(_jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Shows the replacement-assignee picker only when the OGNL test userAssignedToIssues is true.
   * When it is false, doStartTag returns SKIP_BODY and neither the span nor the select is written.
   */
  private boolean _jspx_meth_s_005fif_005f0(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:if
    IfTag _jspx_th_s_005fif_005f0 = (IfTag) _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.get(org.apache.struts2.views.jsp.IfTag.class);
    _jspx_th_s_005fif_005f0.setPageContext(_jspx_page_context);
    _jspx_th_s_005fif_005f0.setParent((Tag) _jspx_th_c_005fset_005f2);
    // The %{...} expression is evaluated against the value stack when the tag starts.
    _jspx_th_s_005fif_005f0.setTest("%{userAssignedToIssues}");
    int _jspx_eval_s_005fif_005f0 = _jspx_th_s_005fif_005f0.doStartTag();
    if (_jspx_eval_s_005fif_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_s_005fif_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_s_005fif_005f0.setBodyContent((BodyContent) out);
        _jspx_th_s_005fif_005f0.doInitBody();
      }
      do {
        // Wraps the picker in a span with the classes Field and MediumField.
        out.write("<span class=\"Field MediumField\">\n" +
                  "\t                ");
        if (_jspx_meth_s_005fselect_005f0(_jspx_th_s_005fif_005f0, _jspx_page_context))
          return true;
        out.write("</span>\n" +
                  "\t        ");
        int evalDoAfterBody = _jspx_th_s_005fif_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_s_005fif_005f0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_s_005fif_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.reuse(_jspx_th_s_005fif_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.reuse(_jspx_th_s_005fif_005f0);
    return false;
  }

  /**
   * Writes a select named reAssignToUser, filled from the value-stack property userList. Each
   * option uses the item's id as its value and the item's fullName as its text.
   */
  private boolean _jspx_meth_s_005fselect_005f0(JspTag _jspx_th_s_005fif_005f0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:select
    SelectTag _jspx_th_s_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.get(org.apache.struts2.views.jsp.ui.SelectTag.class);
    _jspx_th_s_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_s_005fselect_005f0.setParent((Tag) _jspx_th_s_005fif_005f0);
    // The submitted parameter name is reAssignToUser. The chosen user's id is sent under this
    // name.
    _jspx_th_s_005fselect_005f0.setName("reAssignToUser");
    _jspx_th_s_005fselect_005f0.setList("userList");
    _jspx_th_s_005fselect_005f0.setListKey("id");
    _jspx_th_s_005fselect_005f0.setListValue("fullName");
    // The label is looked up through getText with a message key, so it follows the request's
    // locale.
    _jspx_th_s_005fselect_005f0.setLabel("%{getText('label.user.reassigntouser')}");
    // Marks the field as required for the xhtml theme set on the next line. That theme renders the
    // field together with its label.
    _jspx_th_s_005fselect_005f0.setRequired("true");
    _jspx_th_s_005fselect_005f0.setTheme("xhtml");
    _jspx_th_s_005fselect_005f0.doStartTag();
    if (_jspx_th_s_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.reuse(_jspx_th_s_005fselect_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.reuse(_jspx_th_s_005fselect_005f0);
    return false;
  }

  /**
   * Shows the replacement-creator picker only when userCreatorOfIssues is true. It is structured
   * the same as the assignee condition above.
   */
  private boolean _jspx_meth_s_005fif_005f1(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:if
    IfTag _jspx_th_s_005fif_005f1 = (IfTag) _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.get(org.apache.struts2.views.jsp.IfTag.class);
    _jspx_th_s_005fif_005f1.setPageContext(_jspx_page_context);
    _jspx_th_s_005fif_005f1.setParent((Tag) _jspx_th_c_005fset_005f2);
    // A false test skips the body, so no reCreateByUser field is rendered or submitted.
    _jspx_th_s_005fif_005f1.setTest("%{userCreatorOfIssues}");
    int _jspx_eval_s_005fif_005f1 = _jspx_th_s_005fif_005f1.doStartTag();
    if (_jspx_eval_s_005fif_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_s_005fif_005f1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_s_005fif_005f1.setBodyContent((BodyContent) out);
        _jspx_th_s_005fif_005f1.doInitBody();
      }
      do {
        out.write("<span class=\"Field MediumField\">\n" +
                  "\t                ");
        if (_jspx_meth_s_005fselect_005f1(_jspx_th_s_005fif_005f1, _jspx_page_context))
          return true;
        out.write("</span>\n" +
                  "\t        ");
        int evalDoAfterBody = _jspx_th_s_005fif_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_s_005fif_005f1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_s_005fif_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.reuse(_jspx_th_s_005fif_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.reuse(_jspx_th_s_005fif_005f1);
    return false;
  }

  /**
   * Writes a select named reCreateByUser over the same userList, using id as each option value and
   * fullName as its text.
   */
  private boolean _jspx_meth_s_005fselect_005f1(JspTag _jspx_th_s_005fif_005f1, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:select
    SelectTag _jspx_th_s_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.get(org.apache.struts2.views.jsp.ui.SelectTag.class);
    _jspx_th_s_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_s_005fselect_005f1.setParent((Tag) _jspx_th_s_005fif_005f1);
    // The chosen user's id is submitted under reCreateByUser.
    _jspx_th_s_005fselect_005f1.setName("reCreateByUser");
    _jspx_th_s_005fselect_005f1.setList("userList");
    _jspx_th_s_005fselect_005f1.setListKey("id");
    _jspx_th_s_005fselect_005f1.setListValue("fullName");
    _jspx_th_s_005fselect_005f1.setLabel("%{getText('label.user.recreatebyuser')}");
    _jspx_th_s_005fselect_005f1.setRequired("true");
    _jspx_th_s_005fselect_005f1.setTheme("xhtml");
    _jspx_th_s_005fselect_005f1.doStartTag();
    if (_jspx_th_s_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.reuse(_jspx_th_s_005fselect_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.reuse(_jspx_th_s_005fselect_005f1);
    return false;
  }

  /**
   * Shows the project-owner picker only when userOwnerOfProjects is true. It is structured the
   * same as the two conditions before it.
   */
  private boolean _jspx_meth_s_005fif_005f2(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:if
    IfTag _jspx_th_s_005fif_005f2 = (IfTag) _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.get(org.apache.struts2.views.jsp.IfTag.class);
    _jspx_th_s_005fif_005f2.setPageContext(_jspx_page_context);
    _jspx_th_s_005fif_005f2.setParent((Tag) _jspx_th_c_005fset_005f2);
    // A false test skips the body, so no reAssignProjectOwner field is rendered or submitted.
    _jspx_th_s_005fif_005f2.setTest("%{userOwnerOfProjects}");
    int _jspx_eval_s_005fif_005f2 = _jspx_th_s_005fif_005f2.doStartTag();
    if (_jspx_eval_s_005fif_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_s_005fif_005f2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_s_005fif_005f2.setBodyContent((BodyContent) out);
        _jspx_th_s_005fif_005f2.doInitBody();
      }
      do {
        out.write("<span class=\"Field MediumField\">\n" +
                  "\t                ");
        if (_jspx_meth_s_005fselect_005f2(_jspx_th_s_005fif_005f2, _jspx_page_context))
          return true;
        out.write("</span>\n" +
                  "\t        ");
        int evalDoAfterBody = _jspx_th_s_005fif_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_s_005fif_005f2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_s_005fif_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.reuse(_jspx_th_s_005fif_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fif_0026_005ftest.reuse(_jspx_th_s_005fif_005f2);
    return false;
  }

  /**
   * Writes a select named reAssignProjectOwner over userList, using id as each option value and
   * fullName as its text, with a localized label and the required marker.
   */
  private boolean _jspx_meth_s_005fselect_005f2(JspTag _jspx_th_s_005fif_005f2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:select
    SelectTag _jspx_th_s_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.get(org.apache.struts2.views.jsp.ui.SelectTag.class);
    _jspx_th_s_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_s_005fselect_005f2.setParent((Tag) _jspx_th_s_005fif_005f2);
    // The chosen user's id is submitted under reAssignProjectOwner.
    _jspx_th_s_005fselect_005f2.setName("reAssignProjectOwner");
    _jspx_th_s_005fselect_005f2.setList("userList");
    _jspx_th_s_005fselect_005f2.setListKey("id");
    _jspx_th_s_005fselect_005f2.setListValue("fullName");
    _jspx_th_s_005fselect_005f2.setLabel("%{getText('label.user.reassignprojectowner')}");
    _jspx_th_s_005fselect_005f2.setRequired("true");
    _jspx_th_s_005fselect_005f2.setTheme("xhtml");
    _jspx_th_s_005fselect_005f2.doStartTag();
    if (_jspx_th_s_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.reuse(_jspx_th_s_005fselect_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fselect_0026_005ftheme_005frequired_005flistValue_005flistKey_005flist_005flabel_005fname_005fnobody.reuse(_jspx_th_s_005fselect_005f2);
    return false;
  }

  /**
   * Writes the form's submit button. Its label comes from the message key action.delete.
   */
  private boolean _jspx_meth_s_005fsubmit_005f0(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:submit
    SubmitTag _jspx_th_s_005fsubmit_005f0 = (SubmitTag) _005fjspx_005ftagPool_005fs_005fsubmit_0026_005fkey.get(org.apache.struts2.views.jsp.ui.SubmitTag.class);
    _jspx_th_s_005fsubmit_005f0.setPageContext(_jspx_page_context);
    // Although the button sits inside the panelContent buffer, it is written inside the form only
    // if the included menu page places the content parameter inside that form.
    _jspx_th_s_005fsubmit_005f0.setParent((Tag) _jspx_th_c_005fset_005f2);
    _jspx_th_s_005fsubmit_005f0.setKey("action.delete");
    _jspx_th_s_005fsubmit_005f0.doStartTag();
    if (_jspx_th_s_005fsubmit_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fsubmit_0026_005fkey.reuse(_jspx_th_s_005fsubmit_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fsubmit_0026_005fkey.reuse(_jspx_th_s_005fsubmit_005f0);
    return false;
  }

  /**
   * Imports the administration menu page with two parameters: pageName set to Users and content
   * set to the captured panel. The pushed-body counter and the catch and finally blocks make sure
   * writers and the handler are restored on every path.
   */
  private boolean _jspx_meth_jsp_005fimport_005f0(JspTag _jspx_th_s_005fform_005f0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:import
    ImportTag _jspx_th_jsp_005fimport_005f0 = (ImportTag) _005fjspx_005ftagPool_005fc_005fimport_0026_005furl.get(org.apache.taglibs.standard.tag.rt.core.ImportTag.class);
    _jspx_th_jsp_005fimport_005f0.setPageContext(_jspx_page_context);
    _jspx_th_jsp_005fimport_005f0.setParent((Tag) _jspx_th_s_005fform_005f0);
    // A context-relative URL, so the page is fetched from the same web application.
    _jspx_th_jsp_005fimport_005f0.setUrl("/WEB-INF/pages/includes/administration/menu/default.jsp");
    // One-element array so that nested parameter helpers can share the count of bodies pushed for
    // this import. The catch block uses this count to pop exactly that many bodies.
    int[] _jspx_push_body_count_c_005fimport_005f0 = new int[] { 0 };
    try {
      int _jspx_eval_c_005fimport_005f0 = _jspx_th_jsp_005fimport_005f0.doStartTag();
      if (_jspx_eval_c_005fimport_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_c_005fimport_005f0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          // The count is raised right after pushBody, so the catch block pops only bodies that
          // were actually pushed.
          _jspx_push_body_count_c_005fimport_005f0[0]++;
          _jspx_th_jsp_005fimport_005f0.setBodyContent((BodyContent) out);
          _jspx_th_jsp_005fimport_005f0.doInitBody();
        }
        do {
          // The parameters are added in order: pageName first, then content. Both are handed to
          // the import before doEndTag fetches the page.
          if (_jspx_meth_c_005fparam_005f0(_jspx_th_jsp_005fimport_005f0, _jspx_page_context, _jspx_push_body_count_c_005fimport_005f0))
            return true;
          if (_jspx_meth_c_005fparam_005f1(_jspx_th_jsp_005fimport_005f0, _jspx_page_context, _jspx_push_body_count_c_005fimport_005f0))
            return true;
          int evalDoAfterBody = _jspx_th_jsp_005fimport_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_c_005fimport_005f0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
          // The count goes back to zero after a normal pop, so a later exception does not pop the
          // writer a second time.
          _jspx_push_body_count_c_005fimport_005f0[0]--;
        }
      }
      // Returning true here still runs the finally block, so the handler is returned to its pool
      // even when the page is being skipped.
      if (_jspx_th_jsp_005fimport_005f0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Unwinds any body still pushed for this import. For example, a count of 1 pops once and
      // leaves the form's writer current again.
      while (_jspx_push_body_count_c_005fimport_005f0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // The exception is handed to the tag's doCatch rather than rethrown here. Whether it
      // propagates further depends on that tag.
      _jspx_th_jsp_005fimport_005f0.doCatch(_jspx_exception);
    } finally {
      // doFinally always runs before the handler goes back to the pool, so the tag can reset its
      // state before it is reused.
      _jspx_th_jsp_005fimport_005f0.doFinally();
      _005fjspx_005ftagPool_005fc_005fimport_0026_005furl.reuse(_jspx_th_jsp_005fimport_005f0);
    }
    return false;
  }

  /**
   * Adds the parameter pageName with the fixed value Users to the enclosing import. The push-count
   * argument is accepted but not read here.
   */
  private boolean _jspx_meth_c_005fparam_005f0(JspTag _jspx_th_jsp_005fimport_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fimport_005f0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_005fparam_005f0 = (ParamTag) _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.get(org.apache.taglibs.standard.tag.rt.core.ParamTag.class);
    _jspx_th_c_005fparam_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fparam_005f0.setParent((Tag) _jspx_th_jsp_005fimport_005f0);
    // The name and value are fixed strings, so every render passes the same menu page name.
    _jspx_th_c_005fparam_005f0.setName("pageName");
    _jspx_th_c_005fparam_005f0.setValue("Users");
    _jspx_th_c_005fparam_005f0.doStartTag();
    if (_jspx_th_c_005fparam_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.reuse(_jspx_th_c_005fparam_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.reuse(_jspx_th_c_005fparam_005f0);
    return false;
  }

  /**
   * Adds the parameter content to the enclosing import. Its value is the panel text stored earlier
   * in panelContent.
   */
  private boolean _jspx_meth_c_005fparam_005f1(JspTag _jspx_th_jsp_005fimport_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fimport_005f0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_005fparam_005f1 = (ParamTag) _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.get(org.apache.taglibs.standard.tag.rt.core.ParamTag.class);
    _jspx_th_c_005fparam_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fparam_005f1.setParent((Tag) _jspx_th_jsp_005fimport_005f0);
    _jspx_th_c_005fparam_005f1.setName("content");
    // ${panelContent} is evaluated to a String at this moment. It depends on the panelContent
    // c:set having already finished inside the form body.
    _jspx_th_c_005fparam_005f1.setValue((java.lang.String) PageContextImpl.proprietaryEvaluate("${panelContent}", java.lang.String.class, (PageContext) _jspx_page_context, null, false));
    _jspx_th_c_005fparam_005f1.doStartTag();
    if (_jspx_th_c_005fparam_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.reuse(_jspx_th_c_005fparam_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fparam_0026_005fvalue_005fname_005fnobody.reuse(_jspx_th_c_005fparam_005f1);
    return false;
  }
}
