/*
 * Contract for objects that hold an IssueFilter through a getter and setter.
 */
package com.wellavel.fixx.model;

public interface FilterDriven {
    public IssueFilter getIssueFilter();
    public void setIssueFilter(IssueFilter filter);
}
