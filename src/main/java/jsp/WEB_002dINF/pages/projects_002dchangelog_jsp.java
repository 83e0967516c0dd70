/*
 * Renders a project's changelog page. It first stores three page variables: ctx (the context
 * path), datePattern and webappVersion. Next it writes the head with the escaped project name and
 * a localized title. It then renders the changelog panel into the panelContent variable instead of
 * the response. Last, it imports an edit-menu page and hands it that captured markup as its
 * "content" parameter. Each helper borrows a tag handler from a TagHandlerPool, drives the
 * start/body/end tag protocol and returns true when the page must stop. Each caller passes that
 * true upward by returning at once. The pools exist only between _jspInit and _jspDestroy.
 */
package jsp.WEB_002dINF.pages;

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
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts2.views.jsp.DateTag;
import org.apache.struts2.views.jsp.IteratorTag;
import org.apache.taglibs.standard.functions.Functions;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.rt.core.ImportTag;
import org.apache.taglibs.standard.tag.rt.core.SetTag;
import org.apache.taglibs.standard.tag.rt.core.WhenTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;
import org.apache.taglibs.standard.tag.rt.fmt.ParamTag;

/**
 * Uses the HttpJspBase service cycle. getDependants reports /common/taglibs.jsp as a source this
 * page depends on.
 */
public final class projects_002dchangelog_jsp extends HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent {
	/**
	 * Binds the EL function fn:length to Functions.length(Object). Only the test expression in
	 * whenHasChangeLogs uses it, and without this mapper that expression could not resolve
	 * fn:length.
	 */
	private static ProtectedFunctionMapper lengthFunctionMapper;
	static {
		lengthFunctionMapper = ProtectedFunctionMapper.getMapForFunction("fn:length", Functions.class, "length",
				new Class[] { Object.class });
	}

	/**
	 * One factory, shared by all requests, that hands out and takes back PageContext objects and
	 * supplies the EL application context used in _jspInit.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Holds a single entry: the path of the page this one depends on, returned unchanged by
	 * getDependants.
	 */
	private static java.util.List dependants;
	static {
		dependants = new java.util.ArrayList(1);
		dependants.add("/common/taglibs.jsp");
	}

	public Object getDependants() {
		return dependants;
	}

	/**
	 * Each pool serves one tag type with one set of attributes. Handlers that differ only in
	 * attribute values share a pool: dateCreatedCompact and dateCreatedTime both use
	 * dateNameFormatPool. The Nobody pools hold handlers that run with no body, and messageKeyPool
	 * holds the body-bearing fmt:message in messageHeading.
	 */
	private TagHandlerPool setVarValuePool;
	private TagHandlerPool setVarPool;
	private TagHandlerPool messageKeyNobodyPool;
	private TagHandlerPool messageKeyPool;
	private TagHandlerPool paramValueNobodyPool;
	private TagHandlerPool choosePool;
	private TagHandlerPool whenTestPool;
	private TagHandlerPool iteratorPool;
	private TagHandlerPool importUrlPool;
	private TagHandlerPool paramNameValuePool;
	private TagHandlerPool otherwisePool;
	private TagHandlerPool dateNameFormatPool;
	private TagHandlerPool dateNiceNameFormatPool;
	private javax.el.ExpressionFactory _el_expressionfactory;
	private org.apache.AnnotationProcessor _jsp_annotationprocessor;

	/**
	 * Must run before _jspService, because every helper calls get() on these pool fields and would
	 * hit a null pool otherwise.
	 */
	public void _jspInit() {
		setVarValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		setVarPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageKeyNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageKeyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		paramValueNobodyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		choosePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		whenTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		iteratorPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		importUrlPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		paramNameValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		otherwisePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		dateNameFormatPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		dateNiceNameFormatPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory comes from the JSP application context of this servlet's
		// ServletContext.
		this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		// Read as a servlet-context attribute keyed by the class name; getAttribute gives null
		// when no such attribute is set.
		_jsp_annotationprocessor = (org.apache.AnnotationProcessor) getServletConfig().getServletContext()
				.getAttribute(org.apache.AnnotationProcessor.class.getName());
	}

	/**
	 * Releases the handlers held by every pool. After this no request may be served, since the
	 * helpers would borrow from released pools.
	 */
	public void _jspDestroy() {
		setVarValuePool.release();
		setVarPool.release();
		messageKeyNobodyPool.release();
		messageKeyPool.release();
		paramValueNobodyPool.release();
		choosePool.release();
		whenTestPool.release();
		iteratorPool.release();
		importUrlPool.release();
		paramNameValuePool.release();
		otherwisePool.release();
		dateNameFormatPool.release();
		dateNiceNameFormatPool.release();
	}

	/**
	 * Fixes the order of the page: page variables first, then head and title, then the captured
	 * panel, then the menu import that consumes the panel. Any helper returning true means a tag
	 * asked to skip the rest of the page, so the method returns and the finally block still frees
	 * the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {
		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try {
			// The content type is set before the page context and its writer are obtained, so the
			// UTF-8 charset applies to everything written.
			response.setContentType("text/html;charset=utf-8");
			// Arguments: errors are sent to /error.jsp, a session is required, output is buffered
			// in 8192 bytes and flushed automatically when the buffer fills.
			pageContext = jspFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			// ctx must exist before iterateChangeLogs builds issue links from ${ctx}, so these
			// three bindings come first.
			if (bindContextPath(pageContext))
				return;
			if (bindDatePattern(pageContext))
				return;
			if (bindWebappVersion(pageContext))
				return;
			out.write("<head><title>");
			// The project name is XML-escaped, so a name such as A<B is written as A&lt;B. Under
			// EL coercion to String, a missing name becomes the empty string.
			out.write(Functions.escapeXml((String) PageContextImpl.proprietaryEvaluate("${name}", String.class, pageContext, null, false)));
			out.write(' ');
			out.write('[');
			// The localized title goes between the brackets written around it, giving "name
			// [title]".
			if (messageTitle(pageContext))
				return;
			out.write(']');
			// These single-character writes together with the next string emit "</title>", then
			// the menu meta tag and the closing head tag.
			out.write('<');
			out.write('/');
			out.write('t');
			out.write("itle>\n" + "<meta name=\"menu\" content=\"projects\"/>\n" + "</head>\n");
			out.write('\n');
			// Fills panelContent without writing anything to the response. It must precede
			// importEditMenu, which reads ${panelContent}.
			if (bindPanelContent(pageContext))
				return;
			// The character writes up to the newline produce <div class="fullContent"> as the
			// wrapper for the imported menu page.
			out.write('<');
			out.write('d');
			out.write('i');
			out.write('v');
			out.write(' ');
			out.write('c');
			out.write('l');
			out.write('a');
			out.write('s');
			out.write('s');
			out.write('=');
			out.write('\"');
			out.write('f');
			out.write('u');
			out.write('l');
			out.write('l');
			out.write('C');
			out.write('o');
			out.write('n');
			out.write('t');
			out.write('e');
			out.write('n');
			out.write('t');
			out.write('\"');
			out.write('>');
			out.write('\n');
			out.write("        ");
			if (importEditMenu(pageContext))
				return;
			out.write("</div>");
			out.write('\n');
			out.write('\n');
			out.write('\n');
		} catch (Throwable t) {
			// SkipPageException stops a page on purpose, so it is not reported as an error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// Partial buffered output is discarded so the error page does not start after
				// half-rendered HTML. A failure to clear is ignored, since forwarding the original
				// throwable matters more.
				if (out != null && out.getBufferSize() != 0)
					try {
						out.clearBuffer();
					} catch (java.io.IOException e) {
					}
				// Hands the throwable to the page context, which uses the /error.jsp set in
				// getPageContext.
				if (pageContext != null)
					pageContext.handlePageException(t);
			}
		} finally {
			// Runs on every exit path, including the early returns, so the page context goes back
			// to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * c:set with no body: ctx receives the request's context path. An application at /app gives
	 * "/app", and one at the root gives "". Returns true only when doEndTag reports SKIP_PAGE.
	 */
	private boolean bindContextPath(PageContext pageContext) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		pageContext.getOut();
		SetTag _jspx_th_c_set_0 = (SetTag) setVarValuePool.get(SetTag.class);
		_jspx_th_c_set_0.setPageContext(_jspx_page_context);
		_jspx_th_c_set_0.setParent(null);
		_jspx_th_c_set_0.setVar("ctx");
		_jspx_th_c_set_0.setValue(PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
				java.lang.Object.class, (PageContext) _jspx_page_context, null, false));
		// The start result is not checked because this handler is given no body to evaluate.
		_jspx_th_c_set_0.doStartTag();
		if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
			setVarValuePool.reuse(_jspx_th_c_set_0);
			return true;
		}
		setVarValuePool.reuse(_jspx_th_c_set_0);
		return false;
	}

	/**
	 * c:set whose body is the message for key i18n.date.key. The tag captures that body text and
	 * stores it in datePattern when doEndTag runs.
	 */
	private boolean bindDatePattern(PageContext pageContext) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SetTag _jspx_th_c_set_1 = (SetTag) setVarPool.get(SetTag.class);
		_jspx_th_c_set_1.setPageContext(_jspx_page_context);
		_jspx_th_c_set_1.setParent(null);
		_jspx_th_c_set_1.setVar("datePattern");
		int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
		// SKIP_BODY means no body at all. EVAL_BODY_INCLUDE writes the body straight through. Any
		// other result needs a pushed BodyContent, so the body's output lands in the tag rather
		// than in the page.
		if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
			if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_c_set_1.setBodyContent(_jspx_page_context.pushBody());
				_jspx_th_c_set_1.doInitBody();
			}
			// The body runs again for as long as doAfterBody returns EVAL_BODY_AGAIN.
			do {
				if (messageDateKey(_jspx_th_c_set_1, (PageContext) _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// popBody must pair with the pushBody above, or later writes would keep going into the
			// tag's buffer.
			if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
			setVarPool.reuse(_jspx_th_c_set_1);
			return true;
		}
		setVarPool.reuse(_jspx_th_c_set_1);
		return false;
	}

	/**
	 * fmt:message with no body. Its parent is the enclosing c:set, and it writes into the current
	 * writer, which is the c:set body buffer, so the text becomes the variable's value.
	 */
	private boolean messageDateKey(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		MessageTag _jspx_th_fmt_message_0 = (MessageTag) messageKeyNobodyPool.get(MessageTag.class);
		_jspx_th_fmt_message_0.setPageContext(pageContext);
		_jspx_th_fmt_message_0.setParent((Tag) _jspx_th_c_set_1);
		_jspx_th_fmt_message_0.setKey("i18n.date.key");
		_jspx_th_fmt_message_0.doStartTag();
		if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
			messageKeyNobodyPool.reuse(_jspx_th_fmt_message_0);
			return true;
		}
		messageKeyNobodyPool.reuse(_jspx_th_fmt_message_0);
		return false;
	}

	/**
	 * Works like bindDatePattern, but captures the message for key webapp.version into
	 * webappVersion.
	 */
	private boolean bindWebappVersion(PageContext pageContext) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SetTag _jspx_th_c_set_2 = (SetTag) setVarPool.get(SetTag.class);
		_jspx_th_c_set_2.setPageContext(_jspx_page_context);
		_jspx_th_c_set_2.setParent(null);
		_jspx_th_c_set_2.setVar("webappVersion");
		int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
		if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
			if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_c_set_2.setBodyContent(_jspx_page_context.pushBody());
				_jspx_th_c_set_2.doInitBody();
			}
			do {
				if (messageWebappVersion(_jspx_th_c_set_2, (PageContext) _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
			setVarPool.reuse(_jspx_th_c_set_2);
			return true;
		}
		setVarPool.reuse(_jspx_th_c_set_2);
		return false;
	}

	/**
	 * Supplies the body of the webappVersion c:set. Its output is captured in that tag's buffer,
	 * not sent to the response.
	 */
	private boolean messageWebappVersion(JspTag _jspx_th_c_set_2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		MessageTag _jspx_th_fmt_message_1 = (MessageTag) messageKeyNobodyPool.get(MessageTag.class);
		_jspx_th_fmt_message_1.setPageContext(pageContext);
		_jspx_th_fmt_message_1.setParent((Tag) _jspx_th_c_set_2);
		_jspx_th_fmt_message_1.setKey("webapp.version");
		_jspx_th_fmt_message_1.doStartTag();
		if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
			messageKeyNobodyPool.reuse(_jspx_th_fmt_message_1);
			return true;
		}
		messageKeyNobodyPool.reuse(_jspx_th_fmt_message_1);
		return false;
	}

	/**
	 * Top-level fmt:message (parent null). It writes the title text directly into the page's head.
	 */
	private boolean messageTitle(PageContext pageContext) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		pageContext.getOut();
		MessageTag _jspx_th_fmt_message_2 = (MessageTag) messageKeyNobodyPool.get(MessageTag.class);
		_jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_2.setParent(null);
		_jspx_th_fmt_message_2.setKey("title.projects.changelog");
		_jspx_th_fmt_message_2.doStartTag();
		if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
			messageKeyNobodyPool.reuse(_jspx_th_fmt_message_2);
			return true;
		}
		messageKeyNobodyPool.reuse(_jspx_th_fmt_message_2);
		return false;
	}

	/**
	 * c:set whose body is the whole changelog panel: the heading plus either the table or the
	 * no-changes notice. The markup is buffered and stored as a string in panelContent, not sent
	 * to the response here.
	 */
	private boolean bindPanelContent(PageContext pageContext) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SetTag _jspx_th_c_set_3 = (SetTag) setVarPool.get(SetTag.class);
		_jspx_th_c_set_3.setPageContext(_jspx_page_context);
		_jspx_th_c_set_3.setParent(null);
		_jspx_th_c_set_3.setVar("panelContent");
		int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
		if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
			if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE) {
				// The local out is switched to the pushed BodyContent. The literal writes in the
				// loop must go through it, or the panel markup would skip the capture and appear
				// in the page.
				out = _jspx_page_context.pushBody();
				_jspx_th_c_set_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
				_jspx_th_c_set_3.doInitBody();
			}
			do {
				out.write("<div class=\"Pane lastPane\">\n    <h2>");
				if (messageHeading(_jspx_th_c_set_3, (PageContext) _jspx_page_context))
					return true;
				out.write("</h2>\n    ");
				// Picks between the changelog table and the empty notice. Its output joins the
				// same buffer.
				if (chooseChangeLogs(_jspx_th_c_set_3, (PageContext) _jspx_page_context))
					return true;
				out.write("</div>\n");
				int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		// At doEndTag the c:set turns the buffered markup into the panelContent value.
		if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
			setVarPool.reuse(_jspx_th_c_set_3);
			return true;
		}
		setVarPool.reuse(_jspx_th_c_set_3);
		return false;
	}

	/**
	 * fmt:message with a body, so it can collect an fmt:param. The message for
	 * heading.project.changelog is formatted with the escaped project name as its argument.
	 */
	private boolean messageHeading(JspTag _jspx_th_c_set_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_fmt_message_3 = (MessageTag) messageKeyPool.get(MessageTag.class);
		_jspx_th_fmt_message_3.setPageContext(pageContext);
		_jspx_th_fmt_message_3.setParent((Tag) _jspx_th_c_set_3);
		_jspx_th_fmt_message_3.setKey("heading.project.changelog");
		int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
		if (_jspx_eval_fmt_message_3 != Tag.SKIP_BODY) {
			// The body is buffered so the param tag runs inside the message tag. The param
			// supplies its value to the message through its parent link rather than by writing
			// text.
			if (_jspx_eval_fmt_message_3 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_th_fmt_message_3.setBodyContent(pageContext.pushBody());
				_jspx_th_fmt_message_3.doInitBody();
			}
			do {
				if (paramName(_jspx_th_fmt_message_3, (PageContext) _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_fmt_message_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_fmt_message_3 != Tag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
			messageKeyPool.reuse(_jspx_th_fmt_message_3);
			return true;
		}
		messageKeyPool.reuse(_jspx_th_fmt_message_3);
		return false;
	}

	/**
	 * fmt:param linked to the enclosing message through setParent. Its value is the project name,
	 * already XML-escaped, so "a&b" is passed as "a&amp;b".
	 */
	private boolean paramName(JspTag _jspx_th_fmt_message_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		ParamTag _jspx_th_fmt_param_0 = (ParamTag) paramValueNobodyPool.get(ParamTag.class);
		_jspx_th_fmt_param_0.setPageContext(pageContext);
		_jspx_th_fmt_param_0.setParent((Tag) _jspx_th_fmt_message_3);
		_jspx_th_fmt_param_0.setValue((java.lang.Object) Functions.escapeXml((String) PageContextImpl
				.proprietaryEvaluate("${name}", String.class, pageContext, null, false)));
		_jspx_th_fmt_param_0.doStartTag();
		if (_jspx_th_fmt_param_0.doEndTag() == Tag.SKIP_PAGE) {
			paramValueNobodyPool.reuse(_jspx_th_fmt_param_0);
			return true;
		}
		paramValueNobodyPool.reuse(_jspx_th_fmt_param_0);
		return false;
	}

	/**
	 * c:choose around two branches. Both helpers run on each pass, but the WhenTag and
	 * OtherwiseTag consult this parent, so only the first branch that qualifies writes anything.
	 */
	private boolean chooseChangeLogs(JspTag _jspx_th_c_set_3, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// c:choose
		ChooseTag _jspx_th_c_choose_0 = (ChooseTag) choosePool.get(ChooseTag.class);
		_jspx_th_c_choose_0.setPageContext(pageContext);
		_jspx_th_c_choose_0.setParent((Tag) _jspx_th_c_set_3);
		int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
		if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
			// No body buffer is pushed, so whatever the chosen branch writes goes straight into
			// the panel buffer.
			do {
				if (whenHasChangeLogs(_jspx_th_c_choose_0, (PageContext) _jspx_page_context))
					return true;
				if (otherwiseNoChanges(_jspx_th_c_choose_0, (PageContext) _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
			choosePool.reuse(_jspx_th_c_choose_0);
			return true;
		}
		choosePool.reuse(_jspx_th_c_choose_0);
		return false;
	}

	/**
	 * c:when that writes the changelog table when changeLogs has at least one entry. fn:length of
	 * a null list gives 0, so a missing list falls through to otherwiseNoChanges. With three
	 * entries the test is 3 > 0, which is true.
	 */
	private boolean whenHasChangeLogs(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		// c:when
		WhenTag _jspx_th_c_when_0 = (WhenTag) whenTestPool.get(WhenTag.class);
		_jspx_th_c_when_0.setPageContext(pageContext);
		_jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
		// Passes lengthFunctionMapper because this is the one expression that calls fn:length.
		_jspx_th_c_when_0.setTest((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${fn:length(changeLogs) > 0}", java.lang.Boolean.class, pageContext, lengthFunctionMapper, false));
		int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
		if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
			do {
				// Writes the table wrapper. Its rows come from iterateChangeLogs, and the closing
				// tags follow afterwards.
				out.write("<div class=\"GenericTable\">\n" + "                <table id=\"tblChangeLog\">\n"
						+ "                <tbody>\n" + "                ");
				if (iterateChangeLogs(_jspx_th_c_when_0, (PageContext) _jspx_page_context))
					return true;
				out.write("</tbody>\n" + "                </table>\n" + "            </div>\n" + "        ");
				int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
			whenTestPool.reuse(_jspx_th_c_when_0);
			return true;
		}
		whenTestPool.reuse(_jspx_th_c_when_0);
		return false;
	}

	/**
	 * Struts s:iterator over the value expression "changeLogs", exposing the current element as
	 * changeLogItem and its loop status as changelogStatus. The body writes one table row per
	 * element, and the unqualified expressions inside it are evaluated again on each pass.
	 */
	private boolean iterateChangeLogs(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		// s:iterator
		IteratorTag _jspx_th_s_iterator_0 = (IteratorTag) iteratorPool.get(IteratorTag.class);
		_jspx_th_s_iterator_0.setPageContext(pageContext);
		_jspx_th_s_iterator_0.setParent((Tag) _jspx_th_c_when_0);
		_jspx_th_s_iterator_0.setValue("changeLogs");
		_jspx_th_s_iterator_0.setStatus("changelogStatus");
		_jspx_th_s_iterator_0.setId("changeLogItem");
		int _jspx_eval_s_iterator_0 = _jspx_th_s_iterator_0.doStartTag();
		if (_jspx_eval_s_iterator_0 != Tag.SKIP_BODY) {
			if (_jspx_eval_s_iterator_0 != Tag.EVAL_BODY_INCLUDE) {
				// The row markup goes into a pushed BodyContent, and the local out is switched to
				// it so the literal writes below reach the iterator's buffer.
				out = _jspx_page_context.pushBody();
				_jspx_th_s_iterator_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
				_jspx_th_s_iterator_0.doInitBody();
			}
			// One pass per element: doAfterBody asks for EVAL_BODY_AGAIN while elements remain.
			do {
				out.write("<tr class=\"hentry\">\n" + "                    <td class=\"event entry-summary\">\n" + "                        ");
				if (importChangeLogEvent(_jspx_th_s_iterator_0, (PageContext) _jspx_page_context))
					return true;
				out.write("</td>\n" + "                    <td class=\"issue entry-title\">\n"
						+ "                        <span><a href=\"");
				// The link starts with the ctx path. With ctx "/app" and a reference of "ABC-1",
				// the href is "/app/issues/ABC-1".
				out.write((String) PageContextImpl.proprietaryEvaluate("${ctx}", String.class, pageContext, null, false));
				out.write("/issues/");
				// The same escaped reference serves as the URL tail and, a few writes later, as
				// the link text.
				out.write(Functions.escapeXml((String) PageContextImpl.proprietaryEvaluate("${object_reference}", String.class, pageContext, null, false)));
				out.write('"');
				out.write('>');
				out.write(Functions.escapeXml((String) PageContextImpl.proprietaryEvaluate("${object_reference}", String.class, pageContext, null, false)));
				out.write("</a></span>\n" + "                    </td>                    \n"
						+ "                    <td class=\"comment entry-content\">\n" + "                        ");
				// The change comment is XML-escaped before it goes into the cell.
				out.write(Functions.escapeXml((String) PageContextImpl.proprietaryEvaluate("${comment}", String.class, pageContext, null, false)));
				out.write("</td>\n" + "                    <td class=\"assigned vcard\">\n"
						+ "                    \t<span class=\"fn author\">\n" + "                        ");
				// Writes the user's full name, or the static user name when there is no user.
				if (chooseAssignee(_jspx_th_s_iterator_0, (PageContext) _jspx_page_context))
					return true;
				out.write("</span>\n" + "                    </td>\n" + "                    <td class=\"date\">\n"
						+ "            \t\t<abbr class=\"updated\" title=\"");
				// The abbr title takes the form yyyyMMdd, then T, then HHmmZ: eight date digits,
				// T, four time digits and a zone offset such as +0100.
				if (dateCreatedCompact(_jspx_th_s_iterator_0, (PageContext) _jspx_page_context))
					return true;
				out.write('T');
				if (dateCreatedTime(_jspx_th_s_iterator_0, (PageContext) _jspx_page_context))
					return true;
				out.write("\">\n" + "            \t\t\t");
				// The visible cell text is the same created value formatted by a DateTag with nice
				// set to true.
				if (dateCreatedNice(_jspx_th_s_iterator_0, (PageContext) _jspx_page_context))
					return true;
				out.write("</abbr>\n" + "            \t\t</td>\n" + "                    </tr>\n"
						+ "                ");
				int evalDoAfterBody = _jspx_th_s_iterator_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_s_iterator_0 != Tag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		if (_jspx_th_s_iterator_0.doEndTag() == Tag.SKIP_PAGE) {
			iteratorPool.reuse(_jspx_th_s_iterator_0);
			return true;
		}
		iteratorPool.reuse(_jspx_th_s_iterator_0);
		return false;
	}

	/**
	 * c:import of /common/controls/IssueChangeLogEvent.jsp with an event parameter, rendering the
	 * event cell of the current row. releaseBufferOnCatch_0 counts the body buffers pushed here so
	 * that the catch block pops exactly those and leaves the writer stack balanced. It is a
	 * one-element array so the count can be updated from several places.
	 */
	private boolean importChangeLogEvent(JspTag _jspx_th_s_iterator_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		// c:import
		ImportTag _jspx_th_c_import_0 = (ImportTag) importUrlPool.get(ImportTag.class);
		_jspx_th_c_import_0.setPageContext(pageContext);
		_jspx_th_c_import_0.setParent((Tag) _jspx_th_s_iterator_0);
		_jspx_th_c_import_0.setUrl("/common/controls/IssueChangeLogEvent.jsp");
		int _jspx_eval_c_import_0 = 0;
		int releaseBufferOnCatch_0[] = new int[1];
		try {
			_jspx_eval_c_import_0 = _jspx_th_c_import_0.doStartTag();
			if (_jspx_eval_c_import_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_c_import_0 != Tag.EVAL_BODY_INCLUDE) {
					javax.servlet.jsp.tagext.BodyContent out_0 = pageContext.pushBody();
					// The count rises right after the push, so a failure in doInitBody or the body
					// still gets its buffer popped.
					releaseBufferOnCatch_0[0]++;
					_jspx_th_c_import_0.setBodyContent(out_0);
					_jspx_th_c_import_0.doInitBody();
				}
				do {
					// c:param
					if (paramEvent(_jspx_th_c_import_0, (PageContext) _jspx_page_context, releaseBufferOnCatch_0))
						return true;
					int evalDoAfterBody = _jspx_th_c_import_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				if (_jspx_eval_c_import_0 != Tag.EVAL_BODY_INCLUDE) {
					out = pageContext.popBody();
					// The count drops right after the pop, so the catch block cannot pop this
					// buffer a second time.
					releaseBufferOnCatch_0[0]--;
				}
			}
			// An early return still runs the finally block, so doFinally and the return to the
			// pool happen on every path.
			if (_jspx_th_c_import_0.doEndTag() == Tag.SKIP_PAGE)
				return true;
		} catch (Throwable __t_Throwbale) {
			// Pops any buffers still pushed, then hands the throwable to the tag's doCatch,
			// because ImportTag takes part in try/catch/finally handling.
			while (releaseBufferOnCatch_0[0]-- > 0)
				out = pageContext.popBody();
			_jspx_th_c_import_0.doCatch(__t_Throwbale);
			return false;
		} finally {
			_jspx_th_c_import_0.doFinally();
			importUrlPool.reuse(_jspx_th_c_import_0);
		}
		return false;
	}

	/**
	 * c:param named "event", valued from ${event}, attached to the enclosing import through
	 * setParent. JSTL URL-encodes the name and value as it adds them to the imported URL, so a
	 * value "a b" becomes event=a+b.
	 */
	private boolean paramEvent(JspTag _jspx_th_c_import_0, PageContext _jspx_page_context, int[] releaseBufferOnCatch_0)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// c:param
		org.apache.taglibs.standard.tag.rt.core.ParamTag _jspx_th_c_param_0 = (org.apache.taglibs.standard.tag.rt.core.ParamTag) paramNameValuePool
				.get(org.apache.taglibs.standard.tag.rt.core.ParamTag.class);
		_jspx_th_c_param_0.setPageContext(pageContext);
		_jspx_th_c_param_0.setParent((Tag) _jspx_th_c_import_0);
		_jspx_th_c_param_0.setName("event");
		_jspx_th_c_param_0.setValue((String) PageContextImpl.proprietaryEvaluate("${event}", String.class, pageContext, null, false));
		_jspx_th_c_param_0.doStartTag();
		if (_jspx_th_c_param_0.doEndTag() == Tag.SKIP_PAGE) {
			paramNameValuePool.reuse(_jspx_th_c_param_0);
			return true;
		}
		paramNameValuePool.reuse(_jspx_th_c_param_0);
		return false;
	}

	/**
	 * c:choose for the assignee cell: the user's full name when a user is present, the static user
	 * name otherwise.
	 */
	private boolean chooseAssignee(JspTag _jspx_th_s_iterator_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// c:choose
		ChooseTag _jspx_th_c_choose_1 = (ChooseTag) choosePool.get(ChooseTag.class);
		_jspx_th_c_choose_1.setPageContext(pageContext);
		_jspx_th_c_choose_1.setParent((Tag) _jspx_th_s_iterator_0);
		int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
		if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
			do {
				if (whenUserNotNull(_jspx_th_c_choose_1, (PageContext) _jspx_page_context))
					return true;
				if (otherwiseStaticUserName(_jspx_th_c_choose_1, (PageContext) _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE) {
			choosePool.reuse(_jspx_th_c_choose_1);
			return true;
		}
		choosePool.reuse(_jspx_th_c_choose_1);
		return false;
	}

	/**
	 * c:when whose test is ${user != null}. When it holds, it writes the escaped full name and the
	 * otherwise branch writes nothing.
	 */
	private boolean whenUserNotNull(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		// c:when
		WhenTag _jspx_th_c_when_1 = (WhenTag) whenTestPool.get(WhenTag.class);
		_jspx_th_c_when_1.setPageContext(pageContext);
		_jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_1);
		_jspx_th_c_when_1.setTest((java.lang.Boolean) PageContextImpl.proprietaryEvaluate("${user != null}", java.lang.Boolean.class, pageContext, null, false));
		int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
		if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
			do {
				out.write(Functions.escapeXml((String) PageContextImpl.proprietaryEvaluate("${user.fullName}", String.class, pageContext, null, false)));
				int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
			whenTestPool.reuse(_jspx_th_c_when_1);
			return true;
		}
		whenTestPool.reuse(_jspx_th_c_when_1);
		return false;
	}

	/**
	 * c:otherwise fallback: writes the escaped staticUserName when the when branch did not run. A
	 * missing value becomes the empty string.
	 */
	private boolean otherwiseStaticUserName(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		// c:otherwise
		OtherwiseTag _jspx_th_c_otherwise_1 = (OtherwiseTag) otherwisePool.get(OtherwiseTag.class);
		_jspx_th_c_otherwise_1.setPageContext(pageContext);
		_jspx_th_c_otherwise_1.setParent((Tag) _jspx_th_c_choose_1);
		int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
		if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
			do {
				out.write(Functions.escapeXml((String) PageContextImpl.proprietaryEvaluate("${staticUserName}", String.class, pageContext, null, false)));
				int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE) {
			otherwisePool.reuse(_jspx_th_c_otherwise_1);
			return true;
		}
		otherwisePool.reuse(_jspx_th_c_otherwise_1);
		return false;
	}

	/**
	 * Struts s:date that writes the created value of the current row with pattern yyyyMMdd. It
	 * shares dateNameFormatPool with dateCreatedTime because both set the same attributes.
	 */
	private boolean dateCreatedCompact(JspTag _jspx_th_s_iterator_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// s:date
		DateTag _jspx_th_s_date_0 = (DateTag) dateNameFormatPool.get(DateTag.class);
		_jspx_th_s_date_0.setPageContext(pageContext);
		_jspx_th_s_date_0.setParent((Tag) _jspx_th_s_iterator_0);
		_jspx_th_s_date_0.setName("created");
		_jspx_th_s_date_0.setFormat("yyyyMMdd");
		_jspx_th_s_date_0.doStartTag();
		if (_jspx_th_s_date_0.doEndTag() == Tag.SKIP_PAGE) {
			dateNameFormatPool.reuse(_jspx_th_s_date_0);
			return true;
		}
		dateNameFormatPool.reuse(_jspx_th_s_date_0);
		return false;
	}

	/**
	 * Same created value with pattern HHmmZ: hours 00 to 23, minutes, then the numeric zone offset
	 * that Z produces, such as -0500.
	 */
	private boolean dateCreatedTime(JspTag _jspx_th_s_iterator_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// s:date
		DateTag _jspx_th_s_date_1 = (DateTag) dateNameFormatPool.get(DateTag.class);
		_jspx_th_s_date_1.setPageContext(pageContext);
		_jspx_th_s_date_1.setParent((Tag) _jspx_th_s_iterator_0);
		_jspx_th_s_date_1.setName("created");
		_jspx_th_s_date_1.setFormat("HHmmZ");
		_jspx_th_s_date_1.doStartTag();
		if (_jspx_th_s_date_1.doEndTag() == Tag.SKIP_PAGE) {
			dateNameFormatPool.reuse(_jspx_th_s_date_1);
			return true;
		}
		dateNameFormatPool.reuse(_jspx_th_s_date_1);
		return false;
	}

	/**
	 * Writes the created value with nice set to true, so it needs a pool of its own, separate from
	 * the two plain-format date tags.
	 */
	private boolean dateCreatedNice(JspTag _jspx_th_s_iterator_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// s:date
		DateTag _jspx_th_s_date_2 = (DateTag) dateNiceNameFormatPool.get(DateTag.class);
		_jspx_th_s_date_2.setPageContext(pageContext);
		_jspx_th_s_date_2.setParent((Tag) _jspx_th_s_iterator_0);
		_jspx_th_s_date_2.setName("created");
		_jspx_th_s_date_2.setFormat("struts.date.format.past");
		_jspx_th_s_date_2.setNice(true);
		_jspx_th_s_date_2.doStartTag();
		if (_jspx_th_s_date_2.doEndTag() == Tag.SKIP_PAGE) {
			dateNiceNameFormatPool.reuse(_jspx_th_s_date_2);
			return true;
		}
		dateNiceNameFormatPool.reuse(_jspx_th_s_date_2);
		return false;
	}

	/**
	 * c:otherwise branch of chooseChangeLogs. It writes a fixed notice when changeLogs is empty or
	 * missing, and that notice is captured into panelContent along with the heading.
	 */
	private boolean otherwiseNoChanges(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		// c:otherwise
		OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) otherwisePool.get(OtherwiseTag.class);
		_jspx_th_c_otherwise_0.setPageContext(pageContext);
		_jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
		int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
		if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
			do {
				out.write("<div class=\"feedback notification\">\n" + "            <p>There have been no changes logged for this project.</p>\n" + "            </div>\n"
						+ "        ");
				int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
			otherwisePool.reuse(_jspx_th_c_otherwise_0);
			return true;
		}
		otherwisePool.reuse(_jspx_th_c_otherwise_0);
		return false;
	}

	/**
	 * Top-level c:import of /WEB-INF/pages/includes/projects/menu/edit.jsp. It passes three
	 * parameters: pageName, content and id. Its output appears inside the fullContent div. Buffers
	 * are counted and popped the same way as in importChangeLogEvent.
	 */
	private boolean importEditMenu(PageContext pageContext) throws Throwable {
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		// c:import
		ImportTag _jspx_th_c_import_1 = (ImportTag) importUrlPool.get(ImportTag.class);
		_jspx_th_c_import_1.setPageContext(_jspx_page_context);
		_jspx_th_c_import_1.setParent(null);
		_jspx_th_c_import_1.setUrl("/WEB-INF/pages/includes/projects/menu/edit.jsp");
		int _jspx_eval_c_import_1 = 0;
		int releaseBufferOnCatch_1[] = new int[1];
		try {
			_jspx_eval_c_import_1 = _jspx_th_c_import_1.doStartTag();
			if (_jspx_eval_c_import_1 != Tag.SKIP_BODY) {
				if (_jspx_eval_c_import_1 != Tag.EVAL_BODY_INCLUDE) {
					javax.servlet.jsp.tagext.BodyContent out_1 = _jspx_page_context.pushBody();
					releaseBufferOnCatch_1[0]++;
					_jspx_th_c_import_1.setBodyContent(out_1);
					_jspx_th_c_import_1.doInitBody();
				}
				do {
					// c:param
					if (paramPageName(_jspx_th_c_import_1, (PageContext) _jspx_page_context, releaseBufferOnCatch_1))
						return true;
					// content carries the panel markup captured by bindPanelContent, so that
					// binding must already have run.
					if (paramContent(_jspx_th_c_import_1, (PageContext) _jspx_page_context, releaseBufferOnCatch_1))
						return true;
					if (paramId(_jspx_th_c_import_1, (PageContext) _jspx_page_context, releaseBufferOnCatch_1))
						return true;
					int evalDoAfterBody = _jspx_th_c_import_1.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				if (_jspx_eval_c_import_1 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
					releaseBufferOnCatch_1[0]--;
				}
			}
			if (_jspx_th_c_import_1.doEndTag() == Tag.SKIP_PAGE)
				return true;
		} catch (Throwable __t_Throwbale) {
			while (releaseBufferOnCatch_1[0]-- > 0)
				out = _jspx_page_context.popBody();
			_jspx_th_c_import_1.doCatch(__t_Throwbale);
			return false;
		} finally {
			_jspx_th_c_import_1.doFinally();
			importUrlPool.reuse(_jspx_th_c_import_1);
		}
		return false;
	}

	/**
	 * Fixed parameter: pageName is always the literal "Changelog".
	 */
	private boolean paramPageName(JspTag _jspx_th_c_import_1, PageContext _jspx_page_context,
			int[] releaseBufferOnCatch_1) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// c:param
		org.apache.taglibs.standard.tag.rt.core.ParamTag _jspx_th_c_param_1 = (org.apache.taglibs.standard.tag.rt.core.ParamTag) paramNameValuePool
				.get(org.apache.taglibs.standard.tag.rt.core.ParamTag.class);
		_jspx_th_c_param_1.setPageContext(_jspx_page_context);
		_jspx_th_c_param_1.setParent((Tag) _jspx_th_c_import_1);
		_jspx_th_c_param_1.setName("pageName");
		_jspx_th_c_param_1.setValue("Changelog");
		_jspx_th_c_param_1.doStartTag();
		if (_jspx_th_c_param_1.doEndTag() == Tag.SKIP_PAGE) {
			paramNameValuePool.reuse(_jspx_th_c_param_1);
			return true;
		}
		paramNameValuePool.reuse(_jspx_th_c_param_1);
		return false;
	}

	/**
	 * Passes the whole captured panel HTML from ${panelContent} as the content parameter. If the
	 * variable is missing, EL coercion gives the empty string.
	 */
	private boolean paramContent(JspTag _jspx_th_c_import_1, PageContext _jspx_page_context,
			int[] releaseBufferOnCatch_1) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// c:param
		org.apache.taglibs.standard.tag.rt.core.ParamTag _jspx_th_c_param_2 = (org.apache.taglibs.standard.tag.rt.core.ParamTag) paramNameValuePool
				.get(org.apache.taglibs.standard.tag.rt.core.ParamTag.class);
		_jspx_th_c_param_2.setPageContext(_jspx_page_context);
		_jspx_th_c_param_2.setParent((Tag) _jspx_th_c_import_1);
		_jspx_th_c_param_2.setName("content");
		_jspx_th_c_param_2.setValue((String) PageContextImpl.proprietaryEvaluate("${panelContent}", String.class, pageContext, null, false));
		_jspx_th_c_param_2.doStartTag();
		if (_jspx_th_c_param_2.doEndTag() == Tag.SKIP_PAGE) {
			paramNameValuePool.reuse(_jspx_th_c_param_2);
			return true;
		}
		paramNameValuePool.reuse(_jspx_th_c_param_2);
		return false;
	}

	/**
	 * Passes ${id} through as the id parameter. It is resolved from the scoped attributes the same
	 * way as the other page expressions.
	 */
	private boolean paramId(JspTag _jspx_th_c_import_1, PageContext _jspx_page_context, int[] releaseBufferOnCatch_1)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		pageContext.getOut();
		// c:param
		org.apache.taglibs.standard.tag.rt.core.ParamTag _jspx_th_c_param_3 = (org.apache.taglibs.standard.tag.rt.core.ParamTag) paramNameValuePool
				.get(org.apache.taglibs.standard.tag.rt.core.ParamTag.class);
		_jspx_th_c_param_3.setPageContext(_jspx_page_context);
		_jspx_th_c_param_3.setParent((Tag) _jspx_th_c_import_1);
		_jspx_th_c_param_3.setName("id");
		_jspx_th_c_param_3.setValue((String) PageContextImpl.proprietaryEvaluate("${id}", String.class, pageContext, null, false));
		_jspx_th_c_param_3.doStartTag();
		if (_jspx_th_c_param_3.doEndTag() == Tag.SKIP_PAGE) {
			paramNameValuePool.reuse(_jspx_th_c_param_3);
			return true;
		}
		paramNameValuePool.reuse(_jspx_th_c_param_3);
		return false;
	}
}
