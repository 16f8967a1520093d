/*
 * Returns an empty string for null or empty input; otherwise XORs every default-charset byte with
 * the key's low eight bits.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

public class StringCodec {

	public static String decode(String content, int key) {
		if (TextUtils.isEmpty(content)) {
			return "";
		} else {
			byte[] bs = content.getBytes();
			int i = 0;

			for(int length = bs.length; i < length; ++i) {
				bs[i]=(byte)(bs[i] ^ (byte)key);
			}

			return new String(bs);
		}
	}
}
