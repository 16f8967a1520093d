/*
 * Holds the single font resource ID, read through ResourcesCompat.getFont.
 */
package com.ixlalor.store.sdk;

public final class R$font
{
	public static int one_plus_regular = 0x7f090000;
	
	private R$font() {}
}
