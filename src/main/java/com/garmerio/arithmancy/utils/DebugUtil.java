/*
 * Debugging helpers that print each array element on its own line and close streams, readers and
 * writers quietly.
 */
package com.garmerio.arithmancy.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * 调试用
 */
public final class DebugUtil {
	public static <T> void printArr(T[] objs){
		if(null != objs){
			for(Object o : objs){
				System.out.println(o);
			}
		}
	}
	
	/**
	 * 静默关闭资源
	 */
	public static void close(Object ... objs){
		if(Util.isNull(objs)){
			return;
		}
		for(Object obj : objs){
			try{
				// Objects of any other type, including null elements, match no branch and are
				// skipped.
				if(obj instanceof InputStream){
					((InputStream)obj).close();
				}else if(obj instanceof OutputStream){
					((OutputStream)obj).close();
				}else if(obj instanceof Reader){
					((Reader)obj).close();
				}else if(obj instanceof Writer){
					((Writer)obj).close();
				}
			}catch(IOException e){
				// The failure is printed and the loop goes on, so one failed close does not stop
				// the rest.
				e.printStackTrace();
			}
		}
	}
}
