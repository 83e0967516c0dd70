/*
 * Reads localized texts from the ApplicationResources bundle for the locale held by Spring's
 * LocaleContextHolder, optionally filling numbered placeholders.
 */
package com.wellavel.fixx.service.impl;

import java.util.List;
import java.util.ResourceBundle;

import org.springframework.context.i18n.LocaleContextHolder;

public class BaseServiceImpl {
		
	public String getText(String textKey){		
		return ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale()).getString(textKey);
	}
	
	public String getText(String textKey, List<String> args){		
		String text = ResourceBundle.getBundle("ApplicationResources", LocaleContextHolder.getLocale())
				.getString(textKey);
		
		int count = 0;
		for (String arg : args){
			// Args fill {0}, {1} and so on by position: "{0} of {1}" with [3, 7] gives "3 of 7".
			String toReplace = "{"+count+"}";
			text = text.replace(toReplace, arg);
			count++;
		}
		
		return text;
	}
	
}
