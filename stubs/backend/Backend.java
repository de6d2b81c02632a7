// Stand-in for the app's backend (check_update.php and download_data.php), which cannot be had
// here. It serves a data file with one topic, question or video a line, as three tab-separated
// fields: kind (topic, question or video), name, link. Topic and question links are the content
// (HTML text, "#" + a web address or "@" + a file name); video links are YouTube ids.
// check_update.php answers a key derived from the file, so a changed file gives a new key;
// download_data.php answers the whole file in the shape updateCheck.GetOffline parses, with topic
// and question links scrambled by the app's own encrypte.code_encrypte.
// Start (after a build): java -cp target/classes stubs/backend/Backend.java PORT [DATA_FILE]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.CRC32;

import mitedex.paythonapp.DB.encrypte;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/sample.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/App/All/check_update.php", ex -> answer(ex, key(data)));
        server.createContext("/App/All/download_data.php", ex -> answer(ex, all(data)));
        server.start();
        System.out.println("Backend stand-in serving " + data + " on http://127.0.0.1:" + args[0]);
    }

    static String key(Path data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(data));
        return Long.toHexString(crc.getValue());
    }

    static String all(Path data) throws IOException {
        StringBuilder topics = new StringBuilder(), questions = new StringBuilder(), videos = new StringBuilder();
        for (String line : Files.readAllLines(data, UTF_8)) {
            String[] field = line.split("\t", 3);
            if (field.length < 3) {
                continue;
            }
            StringBuilder list = field[0].equals("topic") ? topics : field[0].equals("question") ? questions
                    : field[0].equals("video") ? videos : null;
            if (list == null) {
                continue;
            }
            String link = list == videos ? field[2] : new encrypte().code_encrypte(field[2]);
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"name\":").append(quote(field[1])).append(",\"link\":").append(quote(link)).append('}');
        }
        return "[{\"topics\":[" + topics + "],\"questions\":[" + questions + "],\"videos\":[" + videos + "]}]";
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
