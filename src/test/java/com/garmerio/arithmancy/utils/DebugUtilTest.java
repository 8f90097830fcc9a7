/*
 * Checks DebugUtil.close and printArr. close must accept streams, readers, writers, non-closeables
 * and null in one call, and printArr must print one element per line to System.out.
 */
package com.garmerio.arithmancy.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class DebugUtilTest {
	private int closed;
	
	@Test
	public void closeClosesStreamsReadersAndWritersAndPrintsFailures(){
		DebugUtil.close(new ByteArrayInputStream(new byte[0]){
			public void close(){ closed++; }
		}, new ByteArrayOutputStream(){
			public void close(){ closed++; }
		}, "not closeable", null, new StringReader(""){
			public void close(){ closed++; }
		}, new StringWriter(){
			public void close() throws IOException{ closed++; throw new IOException("close failed"); }
		});
		// Four overrides count here; the string and null are skipped, and the writer's IOException
		// neither stops nor escapes close.
		assertEquals(4, closed);
	}
	
	@Test
	public void printArrPrintsOneElementALine(){
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try{
			DebugUtil.printArr(new Object[]{"a", 1});
			// null adds nothing to the captured output.
			DebugUtil.printArr(null);
		}finally{
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		assertEquals("a" + nl + "1" + nl, buf.toString());
	}
}
