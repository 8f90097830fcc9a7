// A stand-in for the game server that Const names, not that server: it keeps each game's answers
// in memory and replies with the state worked out from them. Run: java stubs/Q20Server.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Q20Server {
	private static final Map<String, List<String>> GAMES = new HashMap<>();
	
	public static void main(String[] args) throws IOException{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		for(String key : "Q20 MQ20 LQ20 FQ20 TQ20 BQ20 SQ20 PQ20 OQ20 EQ20".split(" ")){
			server.createContext("/" + key + "/Handlers/HandlerQ20.ashx", Q20Server::handle);
		}
		server.start();
	}
	
	private static synchronized void handle(HttpExchange exchange) throws IOException{
		Map<String, String> form = new HashMap<>();
		for(String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")){
			String[] kv = pair.split("=", 2);
			form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		String id = null == cookie ? null : cookie.replaceFirst("^game=", "");
		List<String> answers = GAMES.get(id);
		String a = form.get("a");
		String error = null;
		if("InitQuestionHandler".equals(a)){
			id = form.get("uid") + "-" + form.get("sid") + "-" + (GAMES.size() + 1);
			answers = new ArrayList<>();
			GAMES.put(id, answers);
			exchange.getResponseHeaders().add("Set-Cookie", "game=" + id + "; path=/");
		}else if(null == answers){
			error = "no game for this cookie";
		}else if("GenerateQuestionHandler".equals(a) && Arrays.asList("yes", "unkown", "no").contains(form.get("choice"))){
			answers.add(form.get("choice"));
		}else if("ReturnPrevStep".equals(a) && !answers.isEmpty()){
			answers.remove(answers.size() - 1);
		}else{
			error = "cannot " + a + " " + form.get("choice") + " after " + answers.size() + " answers";
		}
		String reply = null != error ? error : "game " + id + ", step " + answers.size() + ", answers " + String.join(",", answers) + ", next question " + (answers.size() + 1);
		System.out.println(exchange.getRequestURI().getPath() + " " + form + " -> " + reply);
		byte[] body = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(null != error ? 400 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
