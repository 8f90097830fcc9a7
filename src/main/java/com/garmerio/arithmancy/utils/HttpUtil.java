/*
 * Sends a form-encoded POST and returns the reply body with its response headers. The params are
 * URL-encoded as UTF-8 into the body, and the caller's headers are set after the fixed
 * Content-Type, so one of them can replace it. The body is written, then the reply is read in full
 * before the headers are collected. Any IOException is printed and swallowed, so callers get an
 * HttpResponse whose fields stay null instead of an exception.
 */
package com.garmerio.arithmancy.utils;

import com.garmerio.arithmancy.inners.Const;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP工具
 */
public final class HttpUtil {
	/**
	 * HTTP响应，请求失败时头和内容为null
	 */
	public static class HttpResponse {
		private Map<String, String> headers;
		private String content;
		
		public Map<String, String> getHeaders(){
			return headers;
		}
		public String getContent(){
			return content;
		}
	}
	
	/**
	 * 以表单提交POST请求
	 */
	public static HttpResponse post(String url, Map<String, String> params, Map<String, String> headers){
		HttpResponse resp = new HttpResponse();
		OutputStream out = null;
		InputStream in = null;
		try{
			StringBuilder body = new StringBuilder();
			for(Map.Entry<String, String> param : params.entrySet()){
				if(body.length() > 0){
					body.append('&');
				}
				// Pairs follow the map's iteration order, e.g. {a=x y} gives "a=x+y".
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			if(null != headers){
				for(Map.Entry<String, String> header : headers.entrySet()){
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			in = conn.getInputStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for(int n; (n = in.read(buf)) > 0;){
				content.write(buf, 0, n);
			}
			// The map is case-insensitive, so "set-cookie" finds "Set-Cookie"; only the first
			// value of a repeated header is kept.
			Map<String, String> respHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for(Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()){
				// The status line comes back under a null key and is skipped.
				if(null != header.getKey()){
					respHeaders.put(header.getKey(), header.getValue().get(0));
				}
			}
			resp.headers = respHeaders;
			resp.content = content.toString("UTF-8");
		}catch(IOException e){
			// Connection failures and error statuses thrown by getInputStream land here, leaving
			// both fields null.
			e.printStackTrace();
		}finally{
			DebugUtil.close(out, in);
		}
		if(Const.DEBUG){
			System.out.println(url + " " + params + " -> " + resp.content);
		}
		return resp;
	}
}
