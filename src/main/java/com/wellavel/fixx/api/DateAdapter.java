/*
 * Converts Dates to and from yyyy-MM-dd'T'HHmmss text for JAXB. The time part has no separators
 * between hours, minutes and seconds.
 */
package com.wellavel.fixx.api;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DateAdapter  extends XmlAdapter<String,Date> {

  private String apiDateFormat="yyyy-MM-dd'T'HHmmss";

  @Override
  public Date unmarshal(String dateText) throws Exception {
    // A new formatter on each call, because SimpleDateFormat is not thread-safe.
    return new SimpleDateFormat(apiDateFormat).parse(dateText);
  }

  @Override
  public String marshal(Date date) throws Exception {
    return new SimpleDateFormat(apiDateFormat).format(date);
  }
}
