package com.wellavel.fixx.renderer.filter;

/**
 * Implementation of a text filter to turn new line characters into html line breaks
 */
public class NewLineFilter implements ITextFilter
{


    @Override
    public String doFilter(String text)
    {
        // Only '\n' is replaced; a '\r' in "\r\n" stays in the output.
        return text.replaceAll("\n", "<br/>"); // replaces all new line chars with <br/>
    }
}
