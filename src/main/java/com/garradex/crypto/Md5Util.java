/*
 * Turns a string into its MD5 digest as 32 lowercase hex characters, or an empty string if the
 * platform lacks MD5.
 */
package com.garradex.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <ul>
 * <li>文件名称 : Md5Util.java</li>
 * <li>功能说明 : 讲字符串转移成MD5字符串</li>
 * </ul>
 */
public class Md5Util {
	/**
	 * 将字符串转存为MD5码
	 * 
	 * @param org 源字符串
	 * @return Ms5返回的结果
	 */
	public static final String md5(String org) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Uses the default charset, so non-ASCII input may hash differently where the default
			// differs; a null org throws.
			md5.update(org.getBytes());
			byte[] bb = md5.digest();

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bb.length; i++) {
				String str = Integer.toHexString(0xff & bb[i]);
				// Pads single-digit bytes: 0x0a becomes "a" then "0a", keeping two characters per
				// byte.
				while (str.length() < 2)
					str = "0" + str;
				sb.append(str);
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
