/*
 * Stand-in for the translation website that Url names, which can't be had here: a small working
 * HTTP server for this machine. GET {host}default2.aspx?ch=TEXT answers the Uyghur of TEXT,
 * GET {host}Default3.aspx?uy=TEXT its Chinese, each as a UTF-8 HTML page whose body holds only the
 * translation. It translates with glossary.txt (a Chinese phrase and its Uyghur per line), longest
 * match first; what the glossary doesn't know is left as it is.
 */
package translator;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslationServer {
	private static final Map<String, String> CH_TO_UY = new HashMap<>();
	private static final Map<String, String> UY_TO_CH = new HashMap<>();

	static {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				TranslationServer.class.getResourceAsStream("glossary.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] pair = line.split("\t");
				CH_TO_UY.put(pair[0], pair[1]);
				UY_TO_CH.put(pair[1], pair[0]);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the server on 127.0.0.1 at the given port (0: any free one); stop it with stop(0). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			Map<String, String> params = new HashMap<>();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String text = null;
			if (path.endsWith("/default2.aspx") && params.containsKey("ch")) {
				text = translate(params.get("ch"), CH_TO_UY);
			} else if (path.endsWith("/Default3.aspx") && params.containsKey("uy")) {
				text = translate(params.get("uy"), UY_TO_CH);
			}
			byte[] body = (text == null ? "<html><body>not found</body></html>"
					: "<html><head><meta charset=\"utf-8\"></head><body>" + text.replace("&", "&amp;")
							.replace("<", "&lt;").replace(">", "&gt;") + "</body></html>")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(text == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String translate(String text, Map<String, String> glossary) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			int end = text.length();
			while (end > i && !glossary.containsKey(text.substring(i, end))) {
				end--;
			}
			if (end == i) {
				out.append(text.charAt(i++));
			} else {
				out.append(glossary.get(text.substring(i, end)));
				i = end;
			}
		}
		return out.toString();
	}
}
