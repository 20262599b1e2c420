// Stand-in for the user-center server, which can't be had here: answers the share reward call
// POST /ucSession/v2/userShare (form fields ruleCode, jsessionid) on this machine.
// Start: java stubs/server/usercenter/UserCenterServer.java [port]   (default 8090)
package usercenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class UserCenterServer {

    /** Points for a session's first share under a rule; a repeat earns none. */
    static final int SHARE_SCORE = 10;
    static final int SHARE_GRADE_SCORE = 2;

    private final Map<String, Integer> uids = new HashMap<>();
    private final Map<String, Integer> userScores = new HashMap<>();
    private final Map<String, Integer> gradeScores = new HashMap<>();
    private final Set<String> shared = new HashSet<>();

    public static HttpServer start(int port) throws IOException {
        UserCenterServer state = new UserCenterServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ucSession/v2/userShare", state::userShare);
        server.start();
        return server;
    }

    private synchronized void userShare(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"code\":\"405\",\"msg\":\"POST only\"}");
            return;
        }
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        String session = form.get("jsessionid");
        String ruleCode = form.getOrDefault("ruleCode", "");
        if (session == null || session.isEmpty()) {
            reply(exchange, 401, "{\"code\":\"401\",\"msg\":\"not signed in\"}");
            return;
        }
        uids.putIfAbsent(session, uids.size() + 1);
        boolean first = shared.add(session + "\n" + ruleCode);
        int score = first ? SHARE_SCORE : 0;
        int addGrade = first ? SHARE_GRADE_SCORE : 0;
        int userScore = userScores.merge(session, score, Integer::sum);
        int gradeScore = gradeScores.merge(session, addGrade, Integer::sum);
        reply(exchange, 200, String.format("{\"code\":\"200\",\"data\":{\"isShared\":\"%s\",\"score\":%d,"
                        + "\"uid\":\"%d\",\"gradeScore\":%d,\"userScore\":%d,\"addGradeScore\":%d}}",
                first ? "0" : "1", score, uids.get(session), gradeScore, userScore, addGrade));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("user-center stand-in on http://localhost:" + port);
    }
}
