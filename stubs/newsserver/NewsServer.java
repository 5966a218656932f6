// Stand-in for the app's news server. It answers /tools/app/news.php?app=<package>&lang=<language>
// with the lines kept for that app and language in <data folder>/<package>_<language>.txt, and
// with nothing when it keeps none. Start: java -cp target/classes newsserver.NewsServer PORT [FOLDER]
package newsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class NewsServer {

	public static HttpServer start(int port, final File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);

		server.createContext("/tools/app/news.php", exchange -> {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : (raw == null ? "" : raw).split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}

			File packet = new File(data, query.get("app") + "_" + query.get("lang") + ".txt");
			byte[] body = packet.isFile() ? Files.readAllBytes(packet.toPath()) : new byte[0];

			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();

		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/newsserver"));
		System.out.println("News server on http://127.0.0.1:" + server.getAddress().getPort() + "/tools/app/news.php");
	}
}
