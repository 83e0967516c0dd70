package com.wellavel.fixx.renderer.filter;

/**
 * Implementation of a text filter to filter out html tags
 */
public class StripHtmlFilter implements ITextFilter
{

    /**
     * [^>]* ends each tag at the first '>' and lets a tag span lines.
     */
    private static final String REGEX = "<[^>]*>";


    @Override
    public String doFilter(String text)
    {
        // Tags are removed with nothing put in their place, so adjacent text runs together.
        return text.replaceAll(REGEX, "");
    }
}
