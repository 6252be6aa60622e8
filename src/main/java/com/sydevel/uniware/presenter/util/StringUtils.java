/*
 * Null-tolerant string helpers and a generic membership test; isNotEmpty is built on isEmpty, so
 * both treat null and "" alike.
 */
package com.sydevel.uniware.presenter.util;

public class StringUtils {

	public static boolean isEmpty(String str){
		return str == null || str.isEmpty();
	}

	public static boolean isNotEmpty(String str){
		return !isEmpty(str);
	}

	@SafeVarargs
	public static <T> boolean equalsAny(T obj, T...check){
		for(T checkObj: check){
			// obj must be non-null because equals is called on it; an empty check list returns
			// false.
			if(obj.equals(checkObj)) return true;
		}
		return false;
	}

    public static String removeWhiteSpace(String clean){
		return clean.replaceAll("\\s+","");
	}

	/**
	 * Null Filter, return empty for null input
	 * @return String
     */
	public static String nullFilter(String str){
		return str == null ? "" : str;
	}
}
