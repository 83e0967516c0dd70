package com.wellavel.fixx.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cleans user text of markup that could run script in a page.
 *
 * With stripAll (titles, time-log text: shown as plain text) every HTML tag is removed. Without
 * it (descriptions, comments: rendered as Textile, which passes HTML through) a set of harmless
 * formatting tags is kept with harmless attributes and safe link targets only.
 * In both modes script-like elements are dropped with their content, and any other '<' that
 * would open markup gets a space after it, so it stays visible text.
 */
public class XssFilter {

    /** Dropped together with their content. */
    private static final Pattern DANGEROUS_ELEMENT = Pattern.compile(
            "<(script|style|iframe|frame|frameset|object|embed|applet|noscript|noembed|noframes|xmp"
            + "|textarea|title|template|svg|math|select|xml)\\b[^>]*>.*?</\\1\\s*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private static final Pattern COMMENT = Pattern.compile("<!--.*?(-->|$)", Pattern.DOTALL);

    /** A complete tag: name, attributes, optional self-closing slash. */
    private static final Pattern TAG = Pattern.compile(
            "<(/?)([a-zA-Z][a-zA-Z0-9]*)((?:\\s+[^\\s\"'>/=]+(?:\\s*=\\s*(?:\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?)*)\\s*(/?)>");

    private static final Pattern ATTRIBUTE = Pattern.compile(
            "([^\\s\"'>/=]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?");

    /** '<' that a browser would read as the start of markup. */
    private static final Pattern MARKUP_START = Pattern.compile("<(?=[a-zA-Z/!?])");

    /** Script URLs in Textile links ("text":url, !image!, [alias]url), which become href/src. */
    private static final Pattern SCRIPT_SCHEME = Pattern.compile(
            "\\b(javascript|vbscript|livescript)(\\s*):", Pattern.CASE_INSENSITIVE);
    private static final Pattern TEXTILE_DATA_URL = Pattern.compile(
            "([\":!\\]]\\s*)(data)(\\s*):", Pattern.CASE_INSENSITIVE);

    private static final Set<String> ALLOWED_TAGS = set("a", "abbr", "acronym", "b", "big", "blockquote", "br",
            "caption", "cite", "code", "col", "colgroup", "dd", "del", "dfn", "div", "dl", "dt", "em", "h1", "h2",
            "h3", "h4", "h5", "h6", "hr", "i", "img", "ins", "kbd", "li", "ol", "p", "pre", "q", "s", "samp",
            "small", "span", "strike", "strong", "sub", "sup", "table", "tbody", "td", "tfoot", "th", "thead", "tr",
            "tt", "u", "ul", "var");

    /** Other HTML tags: removed, their content kept. */
    private static final Set<String> REMOVED_TAGS = set("html", "head", "body", "meta", "link", "base", "form",
            "input", "button", "label", "fieldset", "legend", "option", "optgroup", "font", "center", "marquee",
            "blink", "nobr", "wbr", "image", "video", "audio", "source", "track", "canvas", "map", "area", "param",
            "nav", "section", "article", "aside", "header", "footer", "main", "figure", "figcaption", "mark",
            "time", "details", "summary", "dialog", "bdo", "bdi", "ruby", "rt", "rp", "address", "basefont",
            "bgsound", "isindex", "keygen", "listing", "plaintext", "layer", "ilayer", "portal", "slot");

    private static final Set<String> ALLOWED_ATTRIBUTES = set("title", "class", "lang", "dir", "align", "valign",
            "width", "height", "colspan", "rowspan", "alt", "href", "src", "cite");

    private static final Set<String> URL_ATTRIBUTES = set("href", "src", "cite");

    private static final Set<String> SAFE_SCHEMES = set("http", "https", "ftp", "mailto");

    /** Character references a browser decodes in attribute values (the ones that matter here). */
    private static final Pattern CHARACTER_REFERENCE = Pattern.compile(
            "&(#[xX][0-9a-fA-F]+|#[0-9]+|colon|tab|newline|amp|lt|gt|quot|apos);?");

    private static final Map<String, String> NAMED_REFERENCES = new HashMap<String, String>();
    static {
        NAMED_REFERENCES.put("colon", ":");
        NAMED_REFERENCES.put("tab", "\t");
        NAMED_REFERENCES.put("newline", "\n");
        NAMED_REFERENCES.put("amp", "&");
        NAMED_REFERENCES.put("lt", "<");
        NAMED_REFERENCES.put("gt", ">");
        NAMED_REFERENCES.put("quot", "\"");
        NAMED_REFERENCES.put("apos", "'");
    }

    private final boolean stripAll;

    /**
     * @param stripAll true to remove all markup, false to keep safe formatting markup
     */
    public XssFilter(boolean stripAll) {
        this.stripAll = stripAll;
    }

    public String filter(String input) {
        if (input == null) {
            return null;
        }
        String text = COMMENT.matcher(input).replaceAll("");
        text = DANGEROUS_ELEMENT.matcher(text).replaceAll("");

        StringBuilder out = new StringBuilder(text.length());
        Matcher tag = TAG.matcher(text);
        int last = 0;
        while (tag.find()) {
            out.append(cleanText(text.substring(last, tag.start())));
            out.append(cleanTag(tag));
            last = tag.end();
        }
        out.append(cleanText(text.substring(last)));
        return out.toString();
    }

    private String cleanText(String text) {
        String result = MARKUP_START.matcher(text).replaceAll("< ");
        if (!stripAll) {
            result = SCRIPT_SCHEME.matcher(result).replaceAll("$1$2 :");
            result = TEXTILE_DATA_URL.matcher(result).replaceAll("$1$2$3 :");
        }
        return result;
    }

    private String cleanTag(Matcher tag) {
        String name = tag.group(2).toLowerCase(Locale.ENGLISH);
        if (!ALLOWED_TAGS.contains(name) && !REMOVED_TAGS.contains(name)) {
            // Not HTML (e.g. "List<String>"): keep it as visible text.
            return cleanText(tag.group());
        }
        if (stripAll || REMOVED_TAGS.contains(name)) {
            return "";
        }
        if (tag.group(1).length() > 0) {
            return "</" + name + ">";
        }

        StringBuilder result = new StringBuilder("<").append(name);
        Matcher attribute = ATTRIBUTE.matcher(tag.group(3));
        while (attribute.find()) {
            String attributeName = attribute.group(1).toLowerCase(Locale.ENGLISH);
            String value = attribute.group(2) != null ? attribute.group(2)
                    : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
            if (value == null || !ALLOWED_ATTRIBUTES.contains(attributeName)) {
                continue;
            }
            if (URL_ATTRIBUTES.contains(attributeName) && !isSafeUrl(value)) {
                continue;
            }
            result.append(' ').append(attributeName).append("=\"")
                    .append(value.replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append('"');
        }
        if (tag.group(4).length() > 0) {
            result.append(" /");
        }
        return result.append('>').toString();
    }

    /**
     * True for relative URLs and http, https, ftp and mailto ones, judged as a browser would read
     * the value: character references decoded, whitespace and control characters ignored.
     */
    private static boolean isSafeUrl(String value) {
        String url = decodeCharacterReferences(value);
        StringBuilder compact = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > ' ' && !Character.isISOControl(c)) {
                compact.append(c);
            }
        }
        url = compact.toString().toLowerCase(Locale.ENGLISH);

        int end = url.length();
        for (char c : new char[] {'/', '?', '#'}) {
            int index = url.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        String head = url.substring(0, end);
        int colon = head.indexOf(':');
        if (head.indexOf('&') >= 0 && (colon < 0 || head.indexOf('&') < colon)) {
            // An unresolved reference could hide a scheme.
            return false;
        }
        if (colon < 0) {
            return true;
        }
        return SAFE_SCHEMES.contains(head.substring(0, colon));
    }

    private static String decodeCharacterReferences(String value) {
        StringBuffer out = new StringBuffer();
        Matcher reference = CHARACTER_REFERENCE.matcher(value);
        while (reference.find()) {
            String name = reference.group(1);
            String replacement;
            try {
                if (name.startsWith("#x") || name.startsWith("#X")) {
                    replacement = String.valueOf((char) Integer.parseInt(name.substring(2), 16));
                } else if (name.startsWith("#")) {
                    replacement = String.valueOf((char) Integer.parseInt(name.substring(1)));
                } else {
                    replacement = NAMED_REFERENCES.get(name);
                }
            } catch (NumberFormatException e) {
                // Too large a number: not a character.
                replacement = "&";
            }
            reference.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        reference.appendTail(out);
        return out.toString();
    }

    private static Set<String> set(String... values) {
        return new HashSet<String>(Arrays.asList(values));
    }
}
