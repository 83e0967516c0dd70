package com.wellavel.fixx.renderer.filter;

/**
 * Interface implemented by text render parts.
 * The text render can be thought of as a series of stages that text must pass in a pipeline like way
 */
public interface ITextFilter
{
    /**
     * Filters a string
     * @param text The text to be filtered
     * @return The filtered text
     */
    String doFilter(String text);



}
