/*
 * Per request, sets a ctx variable from the request context path, fills datePattern and
 * webappVersion from message keys, then redirects to the login page with reset=true. Each JSTL tag
 * handler is borrowed from a pool that _jspInit creates and _jspDestroy releases. The helpers run
 * in a fixed order through a short-circuit chain, and each returns true when its tag's doEndTag
 * asks to skip the rest of the page. Throwables other than SkipPageException clear buffered output
 * and go to the page context's exception handling, with /error.jsp set as the error page.
 */
package jsp.WEB_002dINF.pages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.AnnotationProcessor;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * パスワード表示ページ。共通変数を設定した後、ログイン画面へリダイレクトする。
 */
public final class password_002dshow_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Files this page depends on, which the JSP container can check for changes when deciding
     * whether to recompile; holds only the shared taglib include.
     */
    private static List dependants;

    static {
        dependants = new ArrayList<>(1);
        dependants.add("/common/taglibs.jsp");
    }

    public Object getDependants() {
        return dependants;
    }

    /**
     * One pool per tag and attribute shape; setVarPool serves both body-carrying c:set tags, and
     * fmtMessageKeyNoBodyPool serves both message lookups.
     */
    private org.apache.jasper.runtime.TagHandlerPool setVarValueNoBodyPool;
    private org.apache.jasper.runtime.TagHandlerPool setVarPool;
    private org.apache.jasper.runtime.TagHandlerPool fmtMessageKeyNoBodyPool;
    private org.apache.jasper.runtime.TagHandlerPool redirectUrlNoBodyPool;

    /**
     * EL仕様に基づきELの評価を行うに当たり必要となるクラスの初期化処理を行う。
     */
    private ExpressionFactory elExpressionFactory;
    /**
     * Dependency Injectionに対応したカスタムタグを使う場合に必要となる。
     */
    private AnnotationProcessor jspAnnotationProcessor;

    /**
     * 初期化処理
     */
    public void _jspInit() {
        final ServletConfig config = getServletConfig();

        // All four pools are built from the same ServletConfig and must exist before _jspService
        // runs, because every helper calls get on them.
        setVarValueNoBodyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
        setVarPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
        fmtMessageKeyNoBodyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
        redirectUrlNoBodyPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);

        elExpressionFactory = jspFactory.getJspApplicationContext(config.getServletContext()).getExpressionFactory();
        jspAnnotationProcessor = (AnnotationProcessor) config.getServletContext().
                getAttribute(AnnotationProcessor.class.getName());
    }

    /**
     * 終了処理
     */
    public void _jspDestroy() {
        // Releases each pool's cached handlers when the servlet is taken out of service.
        setVarValueNoBodyPool.release();
        setVarPool.release();
        fmtMessageKeyNoBodyPool.release();
        redirectUrlNoBodyPool.release();
    }

    /**
     * JSP処理
     *
     * @param request  リクエスト情報
     * @param response レスポンス情報
     * @throws IOException
     * @throws javax.servlet.ServletException
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws IOException, ServletException {

        PageContext pageContext = null;
        JspWriter out = null;

        JspWriter scratchVarWriter = null;

        PageContext rootPageContext = null;

        try {
            response.setContentType("text/html;charset=utf-8");
            // Error page /error.jsp, session required, an 8192-byte buffer and autoflush on; the
            // buffer is what lets the catch block discard partial output.
            pageContext = jspFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            rootPageContext = pageContext;

            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();

            out = pageContext.getOut();

            // Keeps the page's top-level writer, so the error path clears that writer's buffer
            // whatever writer the tag helpers have pushed.
            scratchVarWriter = out;

            // #START_タグ出力開始
            if (setCtxTag(pageContext)
                        || setDatePatternTag(pageContext)
                        || setWebappVersionTag(pageContext)
                        || redirectToLogin(pageContext)) {
                return;
            }
        } catch (final Throwable t) {
            // A SkipPageException is the normal way for a tag to end the page early, so it is not
            // handled as an error.
            if (!(t instanceof SkipPageException)) {
                out = scratchVarWriter;
                // A buffer size of 0 means output is unbuffered and cannot be cleared.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        out.clearBuffer();
                    } catch (final IOException ignored) {
                        // ignored
                    }
                }
                if (rootPageContext != null) {
                    rootPageContext.handlePageException(t);
                }
            }
        } finally {
            // Runs on every path, including the early return, so the page context goes back to the
            // factory.
            jspFactory.releasePageContext(rootPageContext);
        }
    }

    private boolean setCtxTag(final PageContext pageContext)
            throws Throwable {
        final JspWriter out = pageContext.getOut();
        // <c:set var="ctx" value="${pageContext.request.contextPath}">
        final org.apache.taglibs.standard.tag.rt.core.SetTag setTag0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) setVarValueNoBodyPool.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
        setTag0.setPageContext(pageContext);
        setTag0.setParent(null);
        setTag0.setVar("ctx");
        // The context path is "" for an application at the root and a value such as "/app"
        // otherwise.
        setTag0.setValue((Object) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", Object.class, pageContext, null, false));
        setTag0.doStartTag();
        // Both branches hand the handler back to the pool. The boolean only tells the caller
        // whether to stop.
        if (setTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            setVarValueNoBodyPool.reuse(setTag0);
            return true;
        } else {
            setVarValueNoBodyPool.reuse(setTag0);
            return false;
        }
    }

    private boolean setDatePatternTag(final PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        // <c:set var="datePattern">
        final org.apache.taglibs.standard.tag.rt.core.SetTag setTag0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) setVarPool.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
        setTag0.setPageContext(pageContext);
        setTag0.setParent(null);
        setTag0.setVar("datePattern");
        // Holds the doStartTag result so that the popBody check after the body sees the same value
        // that decided whether to pushBody.
        final int[] setTag0BodyRe = new int[1];
        // The loop body runs at most once; its only purpose is to let break skip the body on
        // SKIP_BODY and go straight to doEndTag.
        do {
            setTag0BodyRe[0] = setTag0.doStartTag();
            if (setTag0BodyRe[0] == javax.servlet.jsp.tagext.Tag.SKIP_BODY) break;
            // With a buffered body, pushBody sends the message text into the tag's BodyContent, so
            // it becomes the value of datePattern rather than page output.
            if (setTag0BodyRe[0] != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                setTag0.setBodyContent(pageContext.pushBody());
                setTag0.doInitBody();
            }
            do {
                // A true result from the message tag means the page should stop, so the method
                // returns true at once.
                if (fmtDateKeyMessage(setTag0, pageContext)) {
                    return true;
                }
            } while (setTag0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            // Restores the enclosing writer so that later output goes to the page again.
            if (setTag0BodyRe[0] != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
        } while (false);
        // </c:set>とタグ出力終了
        if (setTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            setVarPool.reuse(setTag0);
            return true;
        } else {
            setVarPool.reuse(setTag0);
            return false;
        }
    }

    private boolean fmtDateKeyMessage(final javax.servlet.jsp.tagext.JspTag parentTag, final PageContext pageContext)
            throws Throwable {
        final JspWriter out = pageContext.getOut();

        // fmt:message
        final org.apache.taglibs.standard.tag.rt.fmt.MessageTag msgTag = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) fmtMessageKeyNoBodyPool.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        msgTag.setPageContext(pageContext);
        msgTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
        // The text is looked up under this key in the resource bundle of the current localization
        // context, and it is written into the parent c:set's body.
        msgTag.setKey("i18n.date.key");
        msgTag.doStartTag();
        if (msgTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            fmtMessageKeyNoBodyPool.reuse(msgTag);
            return true;
        } else {
            fmtMessageKeyNoBodyPool.reuse(msgTag);
            return false;
        }
    }

    private boolean setWebappVersionTag(final PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        // <c:set var="webappVersion">
        final org.apache.taglibs.standard.tag.rt.core.SetTag setTag0 = (org.apache.taglibs.standard.tag.rt.core.SetTag) setVarPool.get(org.apache.taglibs.standard.tag.rt.core.SetTag.class);
        setTag0.setPageContext(pageContext);
        setTag0.setParent(null);
        // Same structure as setDatePatternTag, but the body text comes from the webapp.version
        // message.
        setTag0.setVar("webappVersion");
        final int[] setTag0BodyRe = new int[1];
        do {
            setTag0BodyRe[0] = setTag0.doStartTag();
            if (setTag0BodyRe[0] == javax.servlet.jsp.tagext.Tag.SKIP_BODY) break;
            if (setTag0BodyRe[0] != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                setTag0.setBodyContent(pageContext.pushBody());
                setTag0.doInitBody();
            }
            do {
                if (fmtWebappVersionMessage(setTag0, pageContext)) {
                    return true;
                }
            } while (setTag0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            // Pops the BodyContent pushed at the start of the body so the page writer is current
            // again.
            if (setTag0BodyRe[0] != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
        } while (false);
        // </c:set>とタグ出力終了
        if (setTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            setVarPool.reuse(setTag0);
            return true;
        } else {
            setVarPool.reuse(setTag0);
            return false;
        }
    }

    private boolean fmtWebappVersionMessage(final javax.servlet.jsp.tagext.JspTag parentTag, final PageContext pageContext)
            throws Throwable {
        final JspWriter out = pageContext.getOut();

        // fmt:message
        final org.apache.taglibs.standard.tag.rt.fmt.MessageTag msgTag = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) fmtMessageKeyNoBodyPool.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
        msgTag.setPageContext(pageContext);
        msgTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
        // The lookup result becomes the body, and therefore the value, of the enclosing
        // webappVersion c:set.
        msgTag.setKey("webapp.version");
        msgTag.doStartTag();
        if (msgTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            fmtMessageKeyNoBodyPool.reuse(msgTag);
            return true;
        } else {
            fmtMessageKeyNoBodyPool.reuse(msgTag);
            return false;
        }
    }

    private boolean redirectToLogin(final PageContext pageContext)
            throws Throwable {
        final JspWriter out = pageContext.getOut();
        // <c:redirect url="${ctx}/login?reset=true"/>
        final org.apache.taglibs.standard.tag.rt.core.RedirectTag redirectTag = (org.apache.taglibs.standard.tag.rt.core.RedirectTag) redirectUrlNoBodyPool.get(org.apache.taglibs.standard.tag.rt.core.RedirectTag.class);
        redirectTag.setPageContext(pageContext);
        redirectTag.setParent(null);
        // ${ctx} resolves to the variable set by setCtxTag. For example, a context path of "/app"
        // gives "/app/login?reset=true", and a root application gives "/login?reset=true".
        redirectTag.setUrl((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${ctx}/login?reset=true", String.class, pageContext, null, false));
        redirectTag.doStartTag();
        // タグ出力終了
        if (redirectTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            redirectUrlNoBodyPool.reuse(redirectTag);
            return true;
        } else {
            redirectUrlNoBodyPool.reuse(redirectTag);
            return false;
        }
    }
}
