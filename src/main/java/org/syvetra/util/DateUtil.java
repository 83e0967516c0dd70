package org.syvetra.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date conversion helpers. The application's date pattern is the one the
 * actions write dates with (dd/MM/yyyy).
 */
public final class DateUtil {

    private static final String DATE_PATTERN = "dd/MM/yyyy";

    private DateUtil() {
    }

    /**
     * @return the date pattern used by forms and URLs
     */
    public static String getDatePattern() {
        return DATE_PATTERN;
    }

    /**
     * Parses a date written with the application's date pattern.
     *
     * @param value the date text
     * @return the date
     * @throws ParseException when the text is empty or does not match
     */
    public static Date convertStringToDate(String value) throws ParseException {
        return convertStringToDate(DATE_PATTERN, value);
    }

    /**
     * Parses a date with the given pattern (strict parsing).
     */
    public static Date convertStringToDate(String pattern, String value) throws ParseException {
        if (value == null || value.trim().length() == 0) {
            throw new ParseException("No date given", 0);
        }
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        df.setLenient(false);
        return df.parse(value.trim());
    }

    /**
     * Formats a date with the application's date pattern; null gives "".
     */
    public static String convertDateToString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }
}
