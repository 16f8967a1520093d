/*
 * Checks whether a string looks like an email address.
 */
package net.ixlalor.forums.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ContactUtil {
	private static String removeSpaces(String str){
		if(TextUtils.isEmpty(str)){
			return "";
		}else{
			return str.replace(" ", "");
		}
	}
	
	public static boolean isValidEmail(String email){
		if(TextUtils.isEmpty(email)){
			return false;
		}else if(!email.contains("@")){
			return false;
		}else{
			email = removeSpaces(email);
			Pattern pattern = Pattern.compile("^(\\w-*\\+*\\.*)+@(\\w-?)+(\\.\\w{2,})+$");
			return pattern.matcher(email).matches();
		}
	}
}
