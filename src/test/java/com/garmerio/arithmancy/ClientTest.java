/*
 * Exercises Client, Main and Const.getUrl against an in-process HTTP server on a free loopback
 * port. The server parses each form body into a sorted map together with the request path and
 * Cookie header, and stores it in REQUESTS. It then sets cookie k=v and replies "replyN", where N
 * is the count of requests so far. Before each test the arithmancy.server property is pointed back
 * at that server and REQUESTS is cleared.
 */
package com.garmerio.arithmancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garmerio.arithmancy.inners.Const;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClientTest {
	private static final List<Map<String, String>> REQUESTS = new ArrayList<Map<String, String>>();
	private static String address;
	
	@BeforeClass
	public static void startServer() throws IOException{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// TreeMap sorts keys, with uppercase Cookie first, so the toString expectations below
			// have a fixed order.
			Map<String, String> request = new TreeMap<String, String>();
			// Values are kept as sent, not URL-decoded.
			for(String pair : new Scanner(exchange.getRequestBody(), "UTF-8").nextLine().split("&")){
				String[] kv = pair.split("=", 2);
				request.put(kv[0], kv[1]);
			}
			request.put("path", exchange.getRequestURI().getPath());
			// getFirst gives null when there is no Cookie header, hence Cookie=null on the first
			// request.
			request.put("Cookie", exchange.getRequestHeaders().getFirst("Cookie"));
			REQUESTS.add(request);
			exchange.getResponseHeaders().add("Set-Cookie", "k=v; path=/");
			byte[] reply = ("reply" + REQUESTS.size()).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		address = "http://127.0.0.1:" + server.getAddress().getPort();
	}
	
	@Before
	public void reset(){
		// Reset each time because startGameWithNoServerReturnsNull points the property at port 1.
		System.setProperty("arithmancy.server", address);
		REQUESTS.clear();
	}
	
	@Test
	public void clientStartsAnswersAndStepsBackWithTheCookie(){
		Client client = new Client("42");
		assertEquals("reply1", client.startGame(Const.Type.MOVIE));
		assertEquals("reply2", client.answerQuestion(Const.Choice.unkown));
		assertEquals("reply3", client.answerQuestion(Const.Choice.no, 3));
		assertEquals("reply4", client.goToPreQuestion());
		// sid is expected to be nine digits with no leading zero.
		String sid = REQUESTS.get(0).get("sid");
		assertTrue(sid.matches("[1-9]\\d{8}"));
		String path = "path=/MQ20/Handlers/HandlerQ20.ashx", ids = ", sid=" + sid + ", uid=42}";
		assertEquals("{Cookie=null, a=InitQuestionHandler, " + path + ids, REQUESTS.get(0).toString());
		assertEquals("{Cookie=k=v, a=GenerateQuestionHandler, choice=unkown, " + path + ", questfd=0" + ids, REQUESTS.get(1).toString());
		assertEquals("{Cookie=k=v, a=GenerateQuestionHandler, choice=no, " + path + ", questfd=3" + ids, REQUESTS.get(2).toString());
		// ReturnPrevStep is expected without sid or uid, and every request after the first is
		// expected to send back the k=v cookie.
		assertEquals("{Cookie=k=v, a=ReturnPrevStep, " + path + "}", REQUESTS.get(3).toString());
	}
	
	@Test
	public void mainPlaysOneFoodGame(){
		Main.main(new String[0]);
		String sent = "";
		for(Map<String, String> request : REQUESTS){
			assertEquals("/FQ20/Handlers/HandlerQ20.ashx", request.get("path"));
			sent += request.get("a") + ",";
		}
		// Main is expected to start, answer twice, step back once and answer again, all on the
		// FQ20 path.
		assertEquals("InitQuestionHandler,GenerateQuestionHandler,GenerateQuestionHandler,ReturnPrevStep,GenerateQuestionHandler,", sent);
		assertTrue(REQUESTS.get(0).get("uid").matches("[1-9]\\d{6}"));
	}
	
	@Test
	public void eachTypeHasItsOwnKey(){
		String[] keys = "Q20 MQ20 LQ20 FQ20 TQ20 BQ20 SQ20 PQ20 OQ20 EQ20".split(" ");
		for(Const.Type type : Const.Type.values()){
			// keys is indexed by ordinal, so it must list the keys in Type declaration order.
			assertEquals(address + "/" + keys[type.ordinal()] + "/Handlers/HandlerQ20.ashx", Const.getUrl(type));
		}
	}
	
	@Test
	public void startGameWithNoServerReturnsNull(){
		System.setProperty("arithmancy.server", "http://127.0.0.1:1");
		// Nothing is expected to listen on port 1, so the failed connection must come back as
		// null, not as an exception.
		assertNull(new Client("42").startGame(Const.Type.FOOD));
	}
}
