/*
 * Runs one question game session over HTTP. The constructor fixes the ids, startGame records the
 * category and captures the session cookie, and the later calls reuse both, so startGame must come
 * first. Every call posts a form parameter map to the URL that Const.getUrl builds for the stored
 * type and returns the response body as a string.
 */
package com.garmerio.arithmancy;

import com.garmerio.arithmancy.inners.Const;
import com.garmerio.arithmancy.utils.HttpUtil;
import com.garmerio.arithmancy.utils.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端
 */
public class Client {
	private String uid;
	private String sid;
	/**
	 * Cookie name=value pair taken from the start response; it stays null if none came back, and
	 * later calls then send no Cookie header.
	 */
	private String cookie;
	private Const.Type type;
	public Client(String uid){
		this.uid = uid;
		this.sid = String.valueOf(Util.randNumber(9));
	}
	/**
	 * 开始游戏
	 */
	public String startGame(Const.Type type){
		this.type = type;
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", this.uid);
		params.put("sid", this.sid);
		params.put("a", Const.HANDLER_START_GAME);
		HttpUtil.HttpResponse resp = HttpUtil.post(Const.getUrl(type), params, null);
		Map<String, String> headers = resp.getHeaders();
		if(null != headers){
			String responseCookie = headers.get("Set-Cookie");
			if(null != responseCookie){
				// Only the part before the first ';' is kept, so "k=v; path=/" becomes "k=v";
				// without a ';' the whole header value is used.
				int end = responseCookie.indexOf(";");
				this.cookie = end < 0 ? responseCookie : responseCookie.substring(0, end);
			}
		}
		return resp.getContent();
	}
	/**
	 * 回答问题
	 */
	public String answerQuestion(Const.Choice choice){
		// Delegates with questfd 0.
		return this.answerQuestion(choice, 0);
	}
	/**
	 * 回答问题
	 */
	public String answerQuestion(Const.Choice choice, int questfd){
		Map<String, String> httpHeaders = new HashMap<String, String>();
		if(null != this.cookie){
			httpHeaders.put("Cookie", this.cookie);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", this.uid);
		params.put("sid", this.sid);
		
		params.put("choice", choice.name());
		params.put("a", Const.HANDLER_ASK_QUESTION);
		params.put("questfd", String.valueOf(questfd));
		HttpUtil.HttpResponse resp = HttpUtil.post(Const.getUrl(this.type), params, httpHeaders);
		return resp.getContent();
	}
	/**
	 * 返回上一步
	 */
	public String goToPreQuestion(){
		Map<String, String> httpHeaders = new HashMap<String, String>();
		if(null != this.cookie){
			httpHeaders.put("Cookie", this.cookie);
		}
		Map<String, String> params = new HashMap<String, String>();
		// Only the action goes in the body, with no uid or sid, so the session is identified by
		// the cookie alone.
		params.put("a", Const.HANDLER_GO_PREV);
		HttpUtil.HttpResponse resp = HttpUtil.post(Const.getUrl(this.type), params, httpHeaders);
		return resp.getContent();
	}
}
