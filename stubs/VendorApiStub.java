// Stand-in for the vendor API server that Session Visit Check calls (rest/ApiInterface), which can't be had here.
// It serves the five multipart POST calls on this machine, at the address of the app's base_url setting.
// Staff accounts and attendees come from stubs/vendor-data.tsv; check-ins are kept in memory while it runs.
// Start it from the project's root: java stubs/VendorApiStub.java
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class VendorApiStub {

    public static final int PORT = 8089;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Vendor API stub listening on http://127.0.0.1:" + PORT + "/");
    }

    public static HttpServer start() throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/vendor-data.tsv")), StandardCharsets.UTF_8);
        String[] blocks = data.trim().split("\n\\s*\n");
        List<Map<String, String>> accounts = table(blocks[0]);
        List<Map<String, String>> attendees = table(blocks[1]);
        List<Map<String, String>> checkIns = new ArrayList<>();

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/vendor/newprintdesklogin", exchange -> {
            Map<String, String> parts = parts(exchange);
            Map<String, String> account = find(accounts, "semail", parts.get("semail"));
            if (account != null && account.get("spwd").equals(parts.get("spwd"))) {
                Map<String, String> fields = new LinkedHashMap<>(account);
                fields.remove("spwd");
                reply(exchange, 200, answer(false, fields));
            } else {
                reply(exchange, 200, answer(true, message("Invalid email or password")));
            }
        });
        server.createContext("/vendor/checkqrcode", exchange -> {
            Map<String, String> attendee = find(attendees, "Barcode", parts(exchange).get("Barcode"));
            if (attendee != null) {
                reply(exchange, 200, answer(false, attendee));
            } else {
                reply(exchange, 404, answer(true, message("No attendee for this code")));
            }
        });
        server.createContext("/vendor/newaddscandeskinfo", exchange -> {
            Map<String, String> parts = parts(exchange);
            if (find(attendees, "Barcode", parts.get("Barcode")) != null) {
                checkIns.add(parts);
                reply(exchange, 200, answer(false, message("Check-in saved")));
            } else {
                reply(exchange, 400, answer(true, message("No attendee for this code")));
            }
        });
        server.createContext("/vendor/getdetailsbyUserCompanyName", exchange ->
                reply(exchange, 200, answer(false, message(checkInsOf(checkIns, parts(exchange))))));
        server.createContext("/vendor/getcheckintotalsessionusers", exchange -> {
            Set<String> barcodes = new HashSet<>();
            for (Map<String, String> checkIn : checkInsOf(checkIns, parts(exchange))) {
                barcodes.add(checkIn.get("Barcode"));
            }
            Map<String, Object> count = Collections.singletonMap("SessionUsers", barcodes.size());
            reply(exchange, 200, answer(false, message(Collections.singletonList(count))));
        });
        server.start();
        return server;
    }

    // The check-ins made by the staff user (UserName) of the company (CompanyName) that the request names
    private static List<Map<String, String>> checkInsOf(List<Map<String, String>> checkIns, Map<String, String> parts) {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> checkIn : checkIns) {
            if (checkIn.get("CompanyName").equals(parts.get("CompanyName"))
                    && checkIn.get("UserName").equals(parts.get("UserName"))) {
                mine.add(checkIn);
            }
        }
        return mine;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    // A block of tab-separated lines whose first line names the columns
    private static List<Map<String, String>> table(String block) {
        String[] lines = block.split("\n");
        String[] names = lines[0].split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            String[] cells = lines[i].split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int c = 0; c < names.length; c++) {
                row.put(names[c], cells[c]);
            }
            rows.add(row);
        }
        return rows;
    }

    // The text parts of a multipart/form-data request, by name
    private static Map<String, String> parts(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int nameAt = part.indexOf("name=\"");
            int valueAt = part.indexOf("\r\n\r\n");
            if (nameAt >= 0 && valueAt >= 0) {
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                parts.put(name, part.substring(valueAt + 4, part.length() - 2));
            }
        }
        return parts;
    }

    private static Map<String, Object> message(Object message) {
        return Collections.singletonMap("message", message);
    }

    private static Map<String, Object> answer(boolean error, Map<String, ?> fields) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("error", error);
        answer.putAll(fields);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringJoiner object = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add(json(entry.getKey()) + ":" + json(entry.getValue()));
            }
            return object.toString();
        }
        if (value instanceof List) {
            StringJoiner array = new StringJoiner(",", "[", "]");
            for (Object item : (List<?>) value) {
                array.add(json(item));
            }
            return array.toString();
        }
        if (value instanceof String) {
            return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }
}
