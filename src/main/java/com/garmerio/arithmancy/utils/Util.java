/*
 * Random helpers: fixed-length numbers with a non-zero first digit, and a null-or-empty array
 * check.
 */
package com.garmerio.arithmancy.utils;

import java.util.Random;

/**
 * 工具类
 */
public final class Util {
	private static final Random RANDOM = new Random();
	
	/**
	 * 生成len位随机数，首位不为0
	 */
	public static long randNumber(int len){
		// With len 3, min is 100, plus less than 900, so the result is 100 to 999.
		long min = (long)Math.pow(10, len - 1);
		return min + (long)(RANDOM.nextDouble() * 9 * min);
	}
	
	/**
	 * 数组为null或为空
	 */
	public static boolean isNull(Object[] objs){
		return null == objs || objs.length == 0;
	}
}
