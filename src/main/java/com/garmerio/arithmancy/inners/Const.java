/*
 * Holds the game categories, answer choices and handler action names, and maps each category to
 * the path key used to build the request URL.
 */
package com.garmerio.arithmancy.inners;

import java.util.HashMap;
import java.util.Map;

/**
 * 常变量
 */
public class Const {
	public static enum Type{
		PERSON,MOVIE,CREATURE,FOOD,THINGS,ARTICLE,MUSIC,LOCATION,ORGANIZATION,EVENT;
	}
	public static enum Choice{
		yes,unkown,no;
	}
	/**
	 * Public and mutable; Main prints responses only when this is false.
	 */
	public static boolean DEBUG = true;
	
	private static final String SERVER = "http://renlifang.msra.cn";
	private static final Map<Type, String> TYPE_KEY_MAP = new HashMap<Type, String>();
	
	static{
		TYPE_KEY_MAP.put(Type.PERSON, "Q20");
		TYPE_KEY_MAP.put(Type.MOVIE, "MQ20");
		TYPE_KEY_MAP.put(Type.CREATURE, "LQ20");
		TYPE_KEY_MAP.put(Type.FOOD, "FQ20");
		TYPE_KEY_MAP.put(Type.THINGS, "TQ20");
		TYPE_KEY_MAP.put(Type.ARTICLE, "BQ20");
		TYPE_KEY_MAP.put(Type.MUSIC, "SQ20");
		TYPE_KEY_MAP.put(Type.LOCATION, "PQ20");
		TYPE_KEY_MAP.put(Type.ORGANIZATION, "OQ20");
		TYPE_KEY_MAP.put(Type.EVENT, "EQ20");
	}
	
	public static final String HANDLER_START_GAME = "InitQuestionHandler";
	public static final String HANDLER_ASK_QUESTION = "GenerateQuestionHandler";
	public static final String HANDLER_GO_PREV = "ReturnPrevStep";
	
	public static String getUrl(Type type){
		// The arithmancy.server system property, if set, replaces the default host; FOOD gives
		// host + "/FQ20/Handlers/HandlerQ20.ashx". A null type finds no key and yields the segment
		// "null".
		return System.getProperty("arithmancy.server", SERVER) + "/" + TYPE_KEY_MAP.get(type) +  "/Handlers/HandlerQ20.ashx";
	}
	
}
