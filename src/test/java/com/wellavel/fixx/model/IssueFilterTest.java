/*
 * Plain JUnit on IssueFilter objects built in memory, without Spring or a database: each test sets
 * a few fields and checks isEmpty, getFirstResult or the query string from toString.
 */
package com.wellavel.fixx.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.syvetra.util.DateUtil;

/**
 * The issue list's filter: what counts as "no criteria", paging, and the query string it writes.
 */
public class IssueFilterTest {

    @Test
    public void newFilterIsEmptyUntilACriterionOrSortIsSet() {
        IssueFilter filter = new IssueFilter();
        assertTrue(filter.isEmpty());
        // A sort order alone already makes the filter not empty.
        filter.setSortOrder(IssueFilter.SORT_ASCENDING);
        assertFalse(filter.isEmpty());

        filter = new IssueFilter();
        filter.setPriority(Arrays.asList(new Priority()));
        assertFalse(filter.isEmpty());
    }

    @Test
    public void firstResultIsThePageOffset() {
        IssueFilter filter = new IssueFilter();
        filter.setPageSize(50);
        filter.setCurrentPage(2);
        // Pages count from 0: 50 per page times page 2 gives 100; a negative page gives 0.
        assertEquals(100, filter.getFirstResult());
        filter.setCurrentPage(-1);
        assertEquals(0, filter.getFirstResult());
    }

    @Test
    public void queryStringListsTheChosenIds() {
        IssueFilter filter = new IssueFilter();
        SubProject area = new SubProject();
        area.setId(7L);
        filter.setSubProject(Arrays.asList(area));
        // Each id is followed by a comma, even when there is one, giving "&qArea=7,".
        assertTrue(filter.toString(), filter.toString().contains("&qArea=7,"));
    }

    /** Every date bound in the application's format; the name encoded as a parameter value. */
    @Test
    public void queryStringWritesDatesAlikeAndEncodesTheName() {
        IssueFilter filter = new IssueFilter();
        // The expected text is built with DateUtil, so the check holds whatever date format or
        // time zone is set.
        Date date = new Date(0);
        filter.setCreatedOnLowerRange(date);
        filter.setDueOnLowerRange(date);
        filter.setTitle("Mine & open");
        String created = DateUtil.convertDateToString(date);
        assertTrue(filter.toString(), filter.toString().contains("&qCreatedOnLowerRange=" + created + "&qDueOnLowerRange=" + created + "&"));
        // The title comes last, form-encoded: a space becomes "+" and "&" becomes "%26".
        assertTrue(filter.toString(), filter.toString().endsWith("&qTitle=Mine+%26+open"));
    }
}
