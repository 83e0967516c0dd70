/*
 * Renders one HTML anchor for an issue change-log entry on the iphone pages: the link target is
 * the context path plus /iphone/issues/ plus the escaped object_reference, the text is the escaped
 * comment, and a time span shows either the user's full name or staticUserName, then the created
 * date. _jspService runs fixed steps in order: it sets the page variables ctx, datePattern and
 * webappVersion, imports IssueChangeLogEvent.jsp with an event parameter, and then writes the
 * markup. Each do* helper borrows a tag handler from its pool, runs the tag through its start,
 * body and end calls, and returns the handler to the pool. A helper returns true when a tag asks
 * to skip the rest of the page, and _jspService then stops at once. The pools are created in
 * _jspInit and released in _jspDestroy, so every request between those two calls shares them.
 */
package jsp.WEB_002dINF.pages.iphone;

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
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.DateTag;
import org.apache.taglibs.standard.functions.Functions;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.rt.core.ImportTag;
import org.apache.taglibs.standard.tag.rt.core.ParamTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.core.WhenTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;

/**
 * A servlet page class: the container calls _jspInit once, _jspService for each request, and
 * _jspDestroy at the end, and the pool fields hold state across requests.
 */
public final class changelog_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Binds the EL call fn:escapeXml to Functions.escapeXml(String). Every evaluation that uses
     * that call receives this mapper, so characters such as < and " in the values are escaped
     * before they reach the HTML.
     */
    private static ProtectedFunctionMapper _jspx_fnmap_0;
    static {
      _jspx_fnmap_0= ProtectedFunctionMapper.getMapForFunction("fn:escapeXml", Functions.class, "escapeXml", new Class[] {String.class});
    }

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * A one-entry list naming the shared taglib declarations file. getDependants reports it as the
   * file this page's output relies on.
   */
  private static List _jspx_dependants;

  static {
    _jspx_dependants = new ArrayList(1);
    _jspx_dependants.add("/common/taglibs.jsp");
  }

  /**
   * Each pool holds handlers for one tag with one set of attributes. The two c:set forms differ
   * because one takes value as an attribute and the other takes its value from a body. The
   * yyyyMMdd and HHmmZ date tags share the name/format pool. The relative date has its own pool
   * because it also sets nice.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_005fvar;
  private TagHandlerPool _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fimport_005furl;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fparam_005fvalue_005fname_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fchoose;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fwhen_005ftest;
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fotherwise;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody;
  private TagHandlerPool _005fjspx_005ftagPool_005fs_005fdate_005fnice_005fname_005fformat_005fnobody;

  private ExpressionFactory _el_expressionfactory;
  private AnnotationProcessor _jsp_annotationprocessor;

  public Object getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before the first request, because every helper calls get and reuse on these pools and
   * would fail on a null field.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fset_005fvar = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fimport_005furl = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fparam_005fvalue_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fchoose = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fwhen_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fotherwise = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fs_005fdate_005fnice_005fname_005fformat_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    // Reads the processor from a servlet context attribute. This is null when no such attribute
    // has been set.
    _jsp_annotationprocessor = (AnnotationProcessor) getServletConfig().getServletContext().getAttribute(AnnotationProcessor.class.getName());
  }

  /**
   * Releases every pool. After this runs, no helper can borrow a handler.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fset_005fvar.release();
    _005fjspx_005ftagPool_005ffmt_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fimport_005furl.release();
    _005fjspx_005ftagPool_005fc_005fparam_005fvalue_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fchoose.release();
    _005fjspx_005ftagPool_005fc_005fwhen_005ftest.release();
    _005fjspx_005ftagPool_005fc_005fotherwise.release();
    _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.release();
    _005fjspx_005ftagPool_005fs_005fdate_005fnice_005fname_005fformat_005fnobody.release();
  }

  /**
   * Builds the page for one request. The order of the helper calls matters, because ctx must
   * already be set when it is written into the href.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before getPageContext obtains the writer, so that the output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Uses /error.jsp as the error page, enables the session, and sets an 8192-character buffer
      // that flushes itself when full. Output is held in the buffer until the buffer fills or the
      // page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Each helper returns true only when its tag ended with SKIP_PAGE. The return then leaves
      // the rest of the anchor unwritten, and the finally block still releases the page context.
      if (doSetCtxVariable(_jspx_page_context))
        return;
      if (doSetDatePatternVariable(_jspx_page_context))
        return;
      if (doSetWebappVersionVariable(_jspx_page_context))
        return;
      if (doImportChangeLogEvent(_jspx_page_context))
        return;
      // Builds the href from ctx, /iphone/issues/ and the escaped object_reference. For example, a
      // context path of /tracker and an object_reference of ABC-12 give
      // /tracker/iphone/issues/ABC-12. Only object_reference passes through escapeXml.
      out.write("<a href=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${ctx}", String.class, _jspx_page_context, null, false));
      out.write("/iphone/issues/");
      out.write((String) PageContextImpl.proprietaryEvaluate("${fn:escapeXml(object_reference)}", String.class, _jspx_page_context, _jspx_fnmap_0, false));
      out.write('"');
      out.write('>');
      out.write((String) PageContextImpl.proprietaryEvaluate("${fn:escapeXml(comment)}", String.class, _jspx_page_context, _jspx_fnmap_0, false));
      out.write("<span class=\"time\">\n                        ");
      // Writes the name of the person shown for the entry, inside the time span.
      if (doChooseUser(_jspx_page_context))
        return;
      // The title joins two renderings of created with a literal T. yyyyMMdd gives eight date
      // digits, and HHmmZ gives four time digits plus a zone offset such as +0100, so the title
      // has the shape yyyyMMddTHHmm followed by the offset.
      out.write("<abbr class=\"updated\" title=\"");
      if (doDateCreatedFormat(_jspx_page_context))
        return;
      out.write('T');
      if (doDateCreatedTime(_jspx_page_context))
        return;
      out.write("\">\n            \t\t\t(");
      // The relative form of the same date, written between parentheses as the visible text.
      if (doNiceDateCreated(_jspx_page_context))
        return;
      out.write(")\n            \t\t    </abbr>\n                   </span>\n </a>");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable discards whatever is still
      // buffered and goes to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means nothing is buffered, so there is nothing to clear. Clearing can
        // only remove output that has not yet been flushed.
        if (out != null && out.getBufferSize() != 0)
          try { out.clearBuffer(); } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context goes back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Stores the request's context path under ctx, in JSTL's default page scope. The result is true
   * only when doEndTag returns SKIP_PAGE, and the handler is returned to its pool on both paths.
   */
  private boolean doSetCtxVariable(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f0 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_005fvar_005fvalue_005fnobody.get(SetTag.class);
    _jspx_th_c_005fset_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f0.setParent(null);
    _jspx_th_c_005fset_005f0.setVar("ctx");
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
   * Sets datePattern from the text of the tag's body, which is the fmt:message output for
   * i18n.date.key. When doStartTag returns neither SKIP_BODY nor EVAL_BODY_INCLUDE, pushBody sends
   * the body's writes into a BodyContent. The message text is then captured as the variable's
   * value instead of going into the response.
   */
  private boolean doSetDatePatternVariable(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f1 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_005fvar.get(SetTag.class);
    _jspx_th_c_005fset_005f1.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f1.setParent(null);
    _jspx_th_c_005fset_005f1.setVar("datePattern");
    int _jspx_eval_c_005fset_005f1 = _jspx_th_c_005fset_005f1.doStartTag();
    if (_jspx_eval_c_005fset_005f1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_005fset_005f1.setBodyContent((BodyContent) out);
        _jspx_th_c_005fset_005f1.doInitBody();
      }
      do {
        // Returns true at once if the nested message tag asked to skip the page.
        if (doMessageDateKey(_jspx_th_c_005fset_005f1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f1.doAfterBody();
        // The body runs again only while doAfterBody returns EVAL_BODY_AGAIN.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody restores the writer that was in use before the body, before doEndTag stores the
      // captured text.
      if (_jspx_eval_c_005fset_005f1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag is where c:set assigns the variable. A SKIP_PAGE result is passed up so that
    // _jspService stops.
    if (_jspx_th_c_005fset_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fset_005fvar.reuse(_jspx_th_c_005fset_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fset_005fvar.reuse(_jspx_th_c_005fset_005f1);
    return false;
  }

  /**
   * Writes the localized text for i18n.date.key to the current writer, which at this point is the
   * parent's body buffer. The parent arrives as a JspTag and is cast to Tag so that it can be set
   * as the message tag's parent.
   */
  private boolean doMessageDateKey(JspTag _jspx_th_c_005fset_005f1, PageContext _jspx_page_context)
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
   * Sets webappVersion from the localized text for webapp.version, using the same body capture as
   * doSetDatePatternVariable.
   */
  private boolean doSetWebappVersionVariable(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    SetTag _jspx_th_c_005fset_005f2 = (SetTag) _005fjspx_005ftagPool_005fc_005fset_005fvar.get(SetTag.class);
    _jspx_th_c_005fset_005f2.setPageContext(_jspx_page_context);
    _jspx_th_c_005fset_005f2.setParent(null);
    _jspx_th_c_005fset_005f2.setVar("webappVersion");
    int _jspx_eval_c_005fset_005f2 = _jspx_th_c_005fset_005f2.doStartTag();
    // The same push and pop of a body writer as for datePattern. The variable's value comes from
    // the buffered text rather than from a value attribute.
    if (_jspx_eval_c_005fset_005f2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_005fset_005f2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_005fset_005f2.setBodyContent((BodyContent) out);
        _jspx_th_c_005fset_005f2.doInitBody();
      }
      do {
        if (doMessageWebappVersion(_jspx_th_c_005fset_005f2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fset_005f2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_005fset_005f2 != Tag.EVAL_BODY_INCLUDE) {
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
   * Writes the localized text for webapp.version into the enclosing c:set body buffer.
   */
  private boolean doMessageWebappVersion(JspTag _jspx_th_c_005fset_005f2, PageContext _jspx_page_context)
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
   * Imports IssueChangeLogEvent.jsp with an event parameter. The import tag needs doCatch and
   * doFinally, so the lifecycle sits inside try, catch and finally.
   */
  private boolean doImportChangeLogEvent(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:import
    ImportTag _jspx_th_c_005fimport_005f0 = (ImportTag) _005fjspx_005ftagPool_005fc_005fimport_005furl.get(ImportTag.class);
    _jspx_th_c_005fimport_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fimport_005f0.setParent(null);
    _jspx_th_c_005fimport_005f0.setUrl("/common/controls/IssueChangeLogEvent.jsp");
    // A one-element array works as a counter of pushed bodies. It is passed to the nested
    // parameter helper as an array, so the helper and this method share the same count.
    int[] _jspx_push_body_count_c_005fimport_005f0 = new int[] { 0 };
    try {
      // If a body is needed, it is pushed and counted, so that an exception thrown inside the body
      // can be unwound.
      int _jspx_eval_c_005fimport_005f0 = _jspx_th_c_005fimport_005f0.doStartTag();
      if (_jspx_eval_c_005fimport_005f0 != Tag.SKIP_BODY) {
        if (_jspx_eval_c_005fimport_005f0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_push_body_count_c_005fimport_005f0[0]++;
          _jspx_th_c_005fimport_005f0.setBodyContent((BodyContent) out);
          _jspx_th_c_005fimport_005f0.doInitBody();
        }
        do {
          if (doParamEvent(_jspx_th_c_005fimport_005f0, _jspx_page_context, _jspx_push_body_count_c_005fimport_005f0))
            return true;
          int evalDoAfterBody = _jspx_th_c_005fimport_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_c_005fimport_005f0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
          _jspx_push_body_count_c_005fimport_005f0[0]--;
        }
      }
      // The returns inside try still run the finally block, so doFinally and reuse happen before
      // the method exits.
      if (_jspx_th_c_005fimport_005f0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      return false;
    } catch (Throwable _jspx_exception) {
      // Pops once for each body still pushed, so that the page's writer stack is back in order
      // before doCatch runs. For example, a count of 1 leads to one pop.
      while (_jspx_push_body_count_c_005fimport_005f0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_005fimport_005f0.doCatch(_jspx_exception);
    } finally {
      // doFinally runs before reuse, so that the handler's per-use state is cleared before the
      // pool can hand it out again.
      _jspx_th_c_005fimport_005f0.doFinally();
      _005fjspx_005ftagPool_005fc_005fimport_005furl.reuse(_jspx_th_c_005fimport_005f0);
    }
    // Reached only when doCatch returns without throwing.
    return false;
  }

  /**
   * Adds the parameter event, whose value is ${event} as a String, to the enclosing import. The
   * import is set as the parameter tag's parent, which ties the parameter to it.
   */
  private boolean doParamEvent(JspTag _jspx_th_c_005fimport_005f0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_005fimport_005f0)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:param
    ParamTag _jspx_th_c_005fparam_005f0 = (ParamTag) _005fjspx_005ftagPool_005fc_005fparam_005fvalue_005fname_005fnobody.get(ParamTag.class);
    _jspx_th_c_005fparam_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fparam_005f0.setParent((Tag) _jspx_th_c_005fimport_005f0);
    _jspx_th_c_005fparam_005f0.setName("event");
    // Evaluated as a String.
    _jspx_th_c_005fparam_005f0.setValue((String) PageContextImpl.proprietaryEvaluate("${event}", String.class, _jspx_page_context, null, false));
    _jspx_th_c_005fparam_005f0.doStartTag();
    if (_jspx_th_c_005fparam_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fparam_005fvalue_005fname_005fnobody.reuse(_jspx_th_c_005fparam_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fparam_005fvalue_005fname_005fnobody.reuse(_jspx_th_c_005fparam_005f0);
    return false;
  }

  /**
   * Runs the c:when helper and then the c:otherwise helper inside one c:choose. The choose tag
   * lets only the first subtag whose condition holds write its body, so the output is either the
   * user's full name or staticUserName.
   */
  private boolean doChooseUser(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_005fchoose_005f0 = (ChooseTag) _005fjspx_005ftagPool_005fc_005fchoose.get(ChooseTag.class);
    _jspx_th_c_005fchoose_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fchoose_005f0.setParent(null);
    int _jspx_eval_c_005fchoose_005f0 = _jspx_th_c_005fchoose_005f0.doStartTag();
    if (_jspx_eval_c_005fchoose_005f0 != Tag.SKIP_BODY) {
      do {
        // Each child helper sets this choose handler as its parent. The when and otherwise tags
        // use that parent link to share the choose's state.
        if (doWhenUserFullName(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        if (doOtherwiseStaticUserName(_jspx_th_c_005fchoose_005f0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_005fchoose_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A SKIP_PAGE result from the choose tag's end is passed up like the child results above.
    if (_jspx_th_c_005fchoose_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fchoose.reuse(_jspx_th_c_005fchoose_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fchoose.reuse(_jspx_th_c_005fchoose_005f0);
    return false;
  }

  /**
   * The when branch: its test is whether user is not null, and its body writes the escaped
   * user.fullName.
   */
  private boolean doWhenUserFullName(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_005fwhen_005f0 = (WhenTag) _005fjspx_005ftagPool_005fc_005fwhen_005ftest.get(WhenTag.class);
    _jspx_th_c_005fwhen_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fwhen_005f0.setParent((Tag) _jspx_th_c_005fchoose_005f0);
    // The EL result is unboxed into the tag's test. The expression gives false when no attribute
    // named user is found in any scope.
    _jspx_th_c_005fwhen_005f0.setTest(((Boolean) PageContextImpl.proprietaryEvaluate("${user != null}", Boolean.class, _jspx_page_context, null, false)).booleanValue());
    int _jspx_eval_c_005fwhen_005f0 = _jspx_th_c_005fwhen_005f0.doStartTag();
    if (_jspx_eval_c_005fwhen_005f0 != Tag.SKIP_BODY) {
      do {
        // Writes to the page writer directly, because no body buffer is pushed for this tag.
        out.write((String) PageContextImpl.proprietaryEvaluate("${fn:escapeXml(user.fullName)}", String.class, _jspx_page_context, _jspx_fnmap_0, false));
        int evalDoAfterBody = _jspx_th_c_005fwhen_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_005fwhen_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fwhen_005ftest.reuse(_jspx_th_c_005fwhen_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fwhen_005ftest.reuse(_jspx_th_c_005fwhen_005f0);
    return false;
  }

  /**
   * The fallback branch. It writes the escaped staticUserName, and only when the when branch above
   * did not match.
   */
  private boolean doOtherwiseStaticUserName(JspTag _jspx_th_c_005fchoose_005f0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_005fotherwise_005f0 = (OtherwiseTag) _005fjspx_005ftagPool_005fc_005fotherwise.get(OtherwiseTag.class);
    _jspx_th_c_005fotherwise_005f0.setPageContext(_jspx_page_context);
    _jspx_th_c_005fotherwise_005f0.setParent((Tag) _jspx_th_c_005fchoose_005f0);
    int _jspx_eval_c_005fotherwise_005f0 = _jspx_th_c_005fotherwise_005f0.doStartTag();
    if (_jspx_eval_c_005fotherwise_005f0 != Tag.SKIP_BODY) {
      do {
        out.write((String) PageContextImpl.proprietaryEvaluate("${fn:escapeXml(staticUserName)}", String.class, _jspx_page_context, _jspx_fnmap_0, false));
        int evalDoAfterBody = _jspx_th_c_005fotherwise_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A SKIP_PAGE result is passed up so that the choose helper returns true.
    if (_jspx_th_c_005fotherwise_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fc_005fotherwise.reuse(_jspx_th_c_005fotherwise_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fc_005fotherwise.reuse(_jspx_th_c_005fotherwise_005f0);
    return false;
  }

  /**
   * Writes the value the Struts date tag finds under the name created, formatted with yyyyMMdd,
   * for example eight digits with the year first.
   */
  private boolean doDateCreatedFormat(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:date
    DateTag _jspx_th_s_005fdate_005f0 = (DateTag) _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.get(DateTag.class);
    _jspx_th_s_005fdate_005f0.setPageContext(_jspx_page_context);
    _jspx_th_s_005fdate_005f0.setParent(null);
    _jspx_th_s_005fdate_005f0.setName("created");
    // A four-digit year, a two-digit month and a two-digit day, with no separators, to fit the
    // compact form used in the title.
    _jspx_th_s_005fdate_005f0.setFormat("yyyyMMdd");
    _jspx_th_s_005fdate_005f0.doStartTag();
    if (_jspx_th_s_005fdate_005f0.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.reuse(_jspx_th_s_005fdate_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.reuse(_jspx_th_s_005fdate_005f0);
    return false;
  }

  /**
   * Writes the same created value with HHmmZ: a 24-hour hour, the minutes, and a zone offset such
   * as +0100. This follows the T written before it.
   */
  private boolean doDateCreatedTime(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:date
    DateTag _jspx_th_s_005fdate_005f1 = (DateTag) _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.get(DateTag.class);
    _jspx_th_s_005fdate_005f1.setPageContext(_jspx_page_context);
    _jspx_th_s_005fdate_005f1.setParent(null);
    _jspx_th_s_005fdate_005f1.setName("created");
    // Z gives the numeric zone offset, so the title carries the time zone.
    _jspx_th_s_005fdate_005f1.setFormat("HHmmZ");
    _jspx_th_s_005fdate_005f1.doStartTag();
    if (_jspx_th_s_005fdate_005f1.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.reuse(_jspx_th_s_005fdate_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fdate_005fname_005fformat_005fnobody.reuse(_jspx_th_s_005fdate_005f1);
    return false;
  }

  /**
   * Writes created as elapsed time relative to now, because nice is set. The format attribute here
   * holds the text struts.date.format.past rather than a letter pattern.
   */
  private boolean doNiceDateCreated(PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:date
    DateTag _jspx_th_s_005fdate_005f2 = (DateTag) _005fjspx_005ftagPool_005fs_005fdate_005fnice_005fname_005fformat_005fnobody.get(DateTag.class);
    _jspx_th_s_005fdate_005f2.setPageContext(_jspx_page_context);
    _jspx_th_s_005fdate_005f2.setParent(null);
    _jspx_th_s_005fdate_005f2.setName("created");
    _jspx_th_s_005fdate_005f2.setFormat("struts.date.format.past");
    // Without this flag, the tag would format created with the format value instead of as a
    // relative time.
    _jspx_th_s_005fdate_005f2.setNice(true);
    _jspx_th_s_005fdate_005f2.doStartTag();
    // A SKIP_PAGE result here stops the page before the closing parenthesis and the closing tags
    // are written.
    if (_jspx_th_s_005fdate_005f2.doEndTag() == Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fs_005fdate_005fnice_005fname_005fformat_005fnobody.reuse(_jspx_th_s_005fdate_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fs_005fdate_005fnice_005fname_005fformat_005fnobody.reuse(_jspx_th_s_005fdate_005f2);
    return false;
  }
}
