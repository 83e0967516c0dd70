/**
 * Makes JAXB use DateAdapter for every Date property of classes declared in this package.
 */
@XmlJavaTypeAdapter(value = DateAdapter.class, type = Date.class)
package com.wellavel.fixx.api;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
