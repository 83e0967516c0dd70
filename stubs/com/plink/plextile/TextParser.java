/*
 * Stand-in for the Textile parser of the PLextile library (com.plink.plextile), which no package
 * registry serves. Only the member the application calls is here; the Textile work is handed to
 * Mylyn WikiText's Textile parser (org.eclipse.mylyn.wikitext.textile).
 */
package com.plink.plextile;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.eclipse.mylyn.wikitext.parser.MarkupParser;
import org.eclipse.mylyn.wikitext.parser.builder.HtmlDocumentBuilder;
import org.eclipse.mylyn.wikitext.parser.markup.Block;
import org.eclipse.mylyn.wikitext.textile.TextileLanguage;
import org.eclipse.mylyn.wikitext.textile.internal.block.QuoteBlock;

public class TextParser {

    /**
     * Renders Textile as an HTML fragment (no html/body element).
     *
     * @param text the Textile source
     * @param lite Textile's "lite" mode: true allows only paragraphs, block quotes and inline
     *        markup (no headings, lists, tables, code or footnote blocks); false renders full Textile
     */
    public String parseTextile(String text, boolean lite) {
        StringWriter out = new StringWriter();
        HtmlDocumentBuilder builder = new HtmlDocumentBuilder(out);
        builder.setEmitAsDocument(false);
        new MarkupParser(lite ? new LiteTextileLanguage() : new TextileLanguage(), builder).parse(text);
        return out.toString();
    }

    /**
     * Textile with paragraphs and block quotes as the only block types.
     */
    private static class LiteTextileLanguage extends TextileLanguage {
        @Override
        protected void addStandardBlocks(List<Block> blocks, List<Block> paragraphBreakingBlocks) {
            super.addStandardBlocks(blocks, paragraphBreakingBlocks);
            keepQuotesOnly(blocks);
            keepQuotesOnly(paragraphBreakingBlocks);
        }

        @Override
        protected void addBlockExtensions(List<Block> blocks, List<Block> paragraphBreakingBlocks) {
            // no {toc} or {glossary} blocks
        }

        private static void keepQuotesOnly(List<Block> blocks) {
            for (Iterator<Block> i = blocks.iterator(); i.hasNext();) {
                if (!(i.next() instanceof QuoteBlock)) {
                    i.remove();
                }
            }
        }
    }
}
