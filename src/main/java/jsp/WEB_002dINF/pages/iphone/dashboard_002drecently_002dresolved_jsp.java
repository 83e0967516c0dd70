/*
 * Renders an HTML fragment for a "Recently Resolved" screen: a toolbar with a back link to the
 * dashboard, and a list of three links that select the all, assigned-to-me and watching views.
 * `_jspInit` creates four tag-handler pools that the private helper methods borrow from, and
 * `_jspDestroy` releases them, so every request runs between those two calls. `_jspService` first
 * runs three `c:set` helpers that store `ctx`, `datePattern` and `webappVersion` as page
 * variables, then writes markup with tag output spliced in. Each helper returns true when its tag
 * asks to skip the rest of the page, and the service method then stops writing at once.
 */
package jsp.WEB_002dINF.pages.iphone;

import com.wellavel.fixx.webapp.taglib.CacheFreeUrlTag;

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

public final class dashboard_002drecently_002dresolved_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Shared factory used both to obtain and release each request's page context and to reach the
   * application's EL context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Names the taglib include this page depends on; `getDependants` hands the list back to the
   * container.
   */
  private static List _jspx_dependants;
  
  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/taglibs.jsp");
  }

  
  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Separate pools exist per tag and attribute set, so `c:set` with `var` and `value` and `c:set`
   * with only `var` never share handler instances.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_005fvar;
  private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005ffixx_005fcacheFreeUrl_005furl_005fnobody;

  private ExpressionFactory _el_expressionfactory;
  /**
   * Looked up as a servlet context attribute; it is null if no attribute is stored under that
   * class name.
   */
  private AnnotationProcessor _jsp_annotationprocessor;

  /**
   * Must run before any request, because every helper dereferences these pools without a null
   * check.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fset_005fvar = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ffixx_005fcacheFreeUrl_005furl_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Counterpart of `_jspInit`; after it, the pools hold no handlers.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fset_005fvar.release();
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005ffixx_005fcacheFreeUrl_005furl_005fnobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context and its writer exist, so all output is declared as UTF-8 HTML.
      response.setContentType("text/html;charset=utf-8");
      // Uncaught errors go to `/error.jsp`, a session is requested, and output is buffered in 8192
      // characters with automatic flushing when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // `ctx` must be set first, because the later `${ctx}` expressions read it from page scope; a
      // true result means a tag returned `SKIP_PAGE`, so nothing further is written.
      if (_jspx_meth_c_005fset_005f0(_jspx_page_context))
        return;
      if (_jspx_meth_c_005fset_005f1(_jspx_page_context))
        return;
      if (_jspx_meth_c_005fset_005f2(_jspx_page_context))
        return;
      // Leaves the `href` attribute open so the cache-free URL tag's output fills it in.
      out.write("<head>\n    <title>\n        Recently Resolved\n    </title>\n</head>\n\n<div class=\"toolbar\">\n      <h1 id=\"pageTitle\">\n          Recently Resolved\n      </h1>\n      <a id=\"backButton\" class=\"button\" href=\"");
      if (_jspx_meth_fixx_005fcacheFreeUrl_005f0(_jspx_page_context))
        return;
      // Closes the `href` value and the opening anchor tag before the link label is written.
      out.write('"');
      out.write('>');
      // The back link's label comes from the message bundle rather than being fixed text.
      if (_jspx_meth_fmt_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</a>\n</div>\n\n    <ul title=\"");
      // The list's title attribute is also looked up from the bundle, using the key "Recently
      // Resolved".
      if (_jspx_meth_fmt_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\" selected=\"true\">\n        <li>\n            <a href=\"");
      // With a context path of `/app`, this link becomes
      // `/app/iphone/dashboard?view=recently-resolved-all`; the next two links follow the same
      // pattern with `-mine` and `-watching`.
      out.write((String) PageContextImpl.proprietaryEvaluate("${ctx}", String.class, _jspx_page_context, null, false));
      out.write("/iphone/dashboard?view=recently-resolved-all\">\n                All\n            </a>\n        </li>\n        <li>\n            <a href=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${ctx}", String.class, _jspx_page_context, null, false));
      out.write("/iphone/dashboard?view=recently-resolved-mine\">\n                Assigned to me\n            </a>\n        </li>\n        <li>\n            <a href=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${ctx}", String.class, _jspx_page_context, null, false));
      out.write("/iphone/dashboard?view=recently-resolved-watching\">\n                Watching \n            </a>\n        </li>\n    </ul>\n\n");
    } catch (Throwable t) {
      // `SkipPageException` ends the page quietly; any other error discards buffered partial HTML
      // and hands the throwable to the error page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after `SKIP_PAGE`, so the page context is
      // always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Stores the request's context path in the page variable `ctx`; the tag has no body, so only
   * start and end are called, and the handler goes back to its pool on both outcomes.
   */
  private boolean _jspx_meth_c_005fset_005f0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f0 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody.get(SetTag.class);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent(null);
    _jspx_th_c_005fset_005f0.setVar(("ctx"));
    // The value is evaluated before `doStartTag`, so the stored value is the context path as it
    // stands at that moment.
    _jspx_th_c_005fset_005f0.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", Object.class, _jspx_page_context, null, false));
    _jspx_th_c_005fset_005f0.doStartTag();
    if (_jspx_th_c_005fset_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody.reuse(_jspx_th_c_005fset_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody.reuse(_jspx_th_c_005fset_005f0);
    return false;
  }

  /**
   * Sets `datePattern` from its tag body, which holds the message looked up under `i18n.date.key`.
   */
  private boolean _jspx_meth_c_005fset_005f1(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f1 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_005fvar.get(SetTag.class);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent(null);
    _jspx_th_c_005fset_005f1.setVar(("datePattern"));
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    // `SetTag` buffers its body: unless start returns `EVAL_BODY_INCLUDE`, a `BodyContent` is
    // pushed so the nested message writes into it rather than into the page, and `c:set` takes
    // that text as its value at `doEndTag`.
    if (_jspx_eval_c_005fset_005f1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f1 != BodyTag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_005fset_005f1.setBodyContent(_jspx_page_context.pushBody());
        _jspx_th_c_005fset_005f1.doInitBody();
      }
      do {
        if (_jspx_meth_fmt_005fmessage_005f0(_jspx_th_c_005fset_005f1, _jspx_page_context))
          return true;
        // The body is rendered again only while `doAfterBody` returns `EVAL_BODY_AGAIN`; any other
        // result leaves the loop after one pass.
        int evalDoAfterBody = _jspx_th_c_005fset_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_005fset_005f1 != BodyTag.EVAL_BODY_INCLUDE) {
        // Restores the page writer that was current before the push, so later markup reaches the
        // response again.
        out = _jspx_page_context.popBody();
      }
    }
    // `doEndTag` is where the buffered body text is actually stored in the variable.
    if (_jspx_th_c_005fset_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_005fvar.reuse(_jspx_th_c_005fset_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_005fvar.reuse(_jspx_th_c_005fset_005f1);
    return false;
  }

  /**
   * Writes the `i18n.date.key` message to the current writer, which is the enclosing `c:set` body
   * buffer. The parent is set so the handler can locate that tag.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f0(JspTag _jspx_th_c_005fset_005f1, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_fmt_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f0.setParent((Tag) _jspx_th_c_005fset_005f1);
    _jspx_th_fmt_005fmessage_005f0.setKey("i18n.date.key");
    _jspx_th_fmt_005fmessage_005f0.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f0);
    return false;
  }

  /**
   * Same pattern as the `datePattern` helper, storing the `webapp.version` message text in
   * `webappVersion`.
   */
  private boolean _jspx_meth_c_005fset_005f2(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f2 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_005fvar.get(SetTag.class);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent(null);
    _jspx_th_c_005fset_005f2.setVar(("webappVersion"));
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    if (_jspx_eval_c_005fset_005f2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f2 != BodyTag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_005fset_005f2.setBodyContent(_jspx_page_context.pushBody());
        _jspx_th_c_005fset_005f2.doInitBody();
      }
      do {
        if (_jspx_meth_fmt_005fmessage_005f1(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_005fset_005f2 != BodyTag.EVAL_BODY_INCLUDE) {
        // Without this pop, the rest of the page would be written into the discarded body buffer.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_005fset_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_005fvar.reuse(_jspx_th_c_005fset_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_005fvar.reuse(_jspx_th_c_005fset_005f2);
    return false;
  }

  /**
   * Writes the `webapp.version` message into the enclosing `webappVersion` body buffer.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f1(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_fmt_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f1.setParent((Tag) _jspx_th_c_005fset_005f2);
    _jspx_th_fmt_005fmessage_005f1.setKey("webapp.version");
    _jspx_th_fmt_005fmessage_005f1.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f1);
    return false;
  }

  /**
   * Produces the back button's target from `${ctx}/iphone/dashboard/`, for example
   * `/app/iphone/dashboard/` under context `/app`. Whatever the tag writes lands inside the open
   * `href` attribute.
   */
  private boolean _jspx_meth_fixx_005fcacheFreeUrl_005f0(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fixx:cacheFreeUrl
    CacheFreeUrlTag _jspx_th_fixx_005fcacheFreeUrl_005f0 = (CacheFreeUrlTag) _005fjspx_005ftagPool_005ffixx_005fcacheFreeUrl_005furl_005fnobody.get(CacheFreeUrlTag.class);
    _jspx_th_fixx_005fcacheFreeUrl_005f0.setPageContext(_jspx_page_context);
    _jspx_th_fixx_005fcacheFreeUrl_005f0.setParent(null);
    // Needs `ctx` to be set already; evaluated before it is set, `ctx` would not yield the context
    // path.
    _jspx_th_fixx_005fcacheFreeUrl_005f0.setUrl((String) PageContextImpl.proprietaryEvaluate("${ctx}/iphone/dashboard/", String.class, _jspx_page_context, null, false));
    _jspx_th_fixx_005fcacheFreeUrl_005f0.doStartTag();
    if (_jspx_th_fixx_005fcacheFreeUrl_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005ffixx_005fcacheFreeUrl_005furl_005fnobody.reuse(_jspx_th_fixx_005fcacheFreeUrl_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005ffixx_005fcacheFreeUrl_005furl_005fnobody.reuse(_jspx_th_fixx_005fcacheFreeUrl_005f0);
    return false;
  }

  /**
   * Writes the label for the back button using the `menu.dashboard` key, as a top-level tag with
   * no parent.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f2(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_fmt_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f2.setParent(null);
    _jspx_th_fmt_005fmessage_005f2.setKey("menu.dashboard");
    _jspx_th_fmt_005fmessage_005f2.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the list title looked up under the key "Recently Resolved", a key that contains a
   * space.
   */
  private boolean _jspx_meth_fmt_005fmessage_005f3(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  fmt:message
    MessageTag _jspx_th_fmt_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_fmt_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_005fmessage_005f3.setParent(null);
    // The key is passed as given, so the bundle must hold an entry under exactly this text for it
    // to resolve.
    _jspx_th_fmt_005fmessage_005f3.setKey("Recently Resolved");
    _jspx_th_fmt_005fmessage_005f3.doStartTag();
    if (_jspx_th_fmt_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f3);
      return true;
    }
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.reuse(_jspx_th_fmt_005fmessage_005f3);
    return false;
  }
}
