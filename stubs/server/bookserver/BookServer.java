/*
 * Stand-in for the app's book API server (http://md.bookapp.example/) and its ad server
 * (http://2b.tandehao.com/), which can't be had here: a loopback HTTP server that answers
 * ApiHelper's calls and the ad call from books.json. Shelves and reading histories are kept in
 * memory, so every instance starts again from the data file.
 */
package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookServer implements HttpHandler {

    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Data data;

    /** The data file. today and week hold book ids by channel, ads the ad by position id. */
    static class Data {
        List<Cate> categories;
        List<Book> books;
        Map<String, List<Integer>> today, week;
        List<User> users;
        Map<String, JsonObject> ads;
    }

    static class Cate {
        int id, channel;
        String name;
    }

    static class Book {
        int id, channel, category, serial;
        boolean free;
        String sub, title, author, desc, cover, banner;
        long created, modified;
        List<String> chapters;
    }

    /** shelf holds book ids; history is most recent first. */
    static class User {
        String token;
        List<Integer> shelf;
        List<Read> history;
    }

    /** A history entry: the book and its 1-based chapter number. */
    static class Read {
        int book, chapter;
    }

    /** An error reply: status code and plain-text message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private BookServer() throws IOException {
        try (Reader r = new InputStreamReader(BookServer.class.getResourceAsStream("/bookserver/books.json"),
                StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Serves on a free loopback port and makes it the JVM's plain-HTTP proxy. */
    public static BookServer start() {
        BookServer s;
        try {
            s = new BookServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
        System.clearProperty("http.nonProxyHosts");
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        try {
            synchronized (this) {
                out = route(ex);
            }
        } catch (Fail f) {
            code = f.code;
            out = f.getMessage();
        }
        boolean text = out instanceof String;
        byte[] b = (text ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (text ? "text/plain" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
        ex.close();
    }

    /** The reply: a String goes out as text, anything else as JSON. */
    private Object route(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int page = num(q.get("page"), 1);
        List<Object> list = new ArrayList<>();
        User u;
        Book b;
        switch (ex.getRequestURI().getPath()) {
            case "/api/books/search":
                String keyword = q.getOrDefault("keyword", "");
                for (Book x : data.books) {
                    if (x.title.contains(keyword) || x.author.contains(keyword)) list.add(item(x));
                }
                return obj("result", page(list, page));
            case "/api/book/classify":
                for (Cate c : data.categories) {
                    if (c.channel == num(q.get("channel"), 0)) {
                        list.add(obj("book_cate_id", c.id, "book_cate_name", c.name));
                    }
                }
                return obj("result", list);
            case "/api/books":
                int category = num(q.get("category"), 0), state = num(q.get("state"), 0);
                for (Book x : data.books) {
                    if (x.channel == num(q.get("channel"), 0) && (category == 0 || x.category == category)
                            && (state == 0 || x.serial == state)) list.add(item(x));
                }
                return obj("result", page(list, page));
            case "/api/book/detail":
                b = book(num(q.get("book_id"), 0));
                u = user(ex);
                int last = b.chapters.size();
                return obj("book_id", b.id, "book_title", b.title, "book_desc", b.desc,
                        "book_author_pseudonym", b.author, "book_chan_id", b.channel, "book_cate_name", cate(b),
                        "book_subcate_name", b.sub, "serial_status", b.serial, "is_vip_free", b.free,
                        "is_bookshelf", u != null && u.shelf.contains(b.id), "first_chapter_id", chapterId(b, 1),
                        "last_update_chapter_id", chapterId(b, last),
                        "last_update_chapter_title", b.chapters.get(last - 1),
                        "book_cover_src_string", b.cover, "book_cover_src_string_small", b.cover,
                        "create_time_long", b.created, "modify_time_long", b.modified,
                        "current_time_long", System.currentTimeMillis());
            case "/api/book/chapters":
                b = book(num(q.get("book_id"), 0));
                for (int n = 1; n <= b.chapters.size(); n++) {
                    list.add(obj("book_chapter_id", chapterId(b, n), "chapter_title", b.chapters.get(n - 1)));
                }
                return obj("result", list);
            case "/api/book/relevant":
                b = book(num(q.get("book_id"), 0));
                for (Book x : data.books) {
                    if (x.category == b.category && x != b) {
                        list.add(obj("book_id", x.id, "book_title", x.title, "book_cover_src_string", x.cover));
                    }
                }
                return list;
            case "/api/books/today":
                for (int id : data.today.getOrDefault(q.get("dayOrNight"), Collections.<Integer>emptyList())) {
                    b = book(id);
                    list.add(obj("book_id", b.id, "book_title", b.title, "book_banner_cover_src_string", b.banner));
                }
                return obj("result", list);
            case "/api/books/week":
                for (int id : data.week.getOrDefault(q.get("dayOrNight"), Collections.<Integer>emptyList())) {
                    b = book(id);
                    list.add(obj("book_id", b.id, "book_title", b.title, "book_cate_name", cate(b),
                            "book_cover_src_string", b.cover));
                }
                return list;
            case "/api/user/bookshelf":
                u = login(ex);
                for (int id : page(u.shelf, page)) {
                    int chapter = 1;
                    for (Read r : u.history) {
                        if (r.book == id) {
                            chapter = r.chapter;
                            break;
                        }
                    }
                    list.add(read(u, book(id), chapter));
                }
                return obj("result", list);
            case "/api/user/bookshelf/join":
                u = login(ex);
                b = book(num(q.get("book_id"), 0));
                if (!u.shelf.contains(b.id)) u.shelf.add(0, b.id);
                return "";
            case "/api/user/bookshelf/delete":
                u = login(ex);
                try (Reader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
                    for (JsonElement id : GSON.fromJson(r, JsonObject.class).getAsJsonArray("book_id_list")) {
                        u.shelf.remove(Integer.valueOf(id.getAsInt()));
                    }
                }
                return "ok";
            case "/api/user/lately_read":
                u = login(ex);
                if (u.history.isEmpty()) return obj();
                Read r = u.history.get(0);
                b = book(r.book);
                return obj("book_id", b.id, "book_title", b.title, "chapter_title", b.chapters.get(r.chapter - 1),
                        "book_chapter_id", chapterId(b, r.chapter), "is_bookshelf", u.shelf.contains(b.id));
            case "/api/user/reads":
                u = login(ex);
                for (Read x : page(u.history, page)) list.add(read(u, book(x.book), x.chapter));
                return obj("result", list);
            case "/api/user/reads/delete":
                u = login(ex);
                int id = num(q.get("book_id"), 0);
                for (int i = u.history.size() - 1; i >= 0; i--) {
                    if (u.history.get(i).book == id) u.history.remove(i);
                }
                return "ok";
            case "/adMaterialApi/getAdMaterial":
                JsonObject ad = data.ads.get(q.get("adPositionId"));
                if (ad == null) throw new Fail(404, "No such ad position");
                return obj("returnValue", ad);
            default:
                throw new Fail(404, "Not found");
        }
    }

    /** A Books.ResultBean. */
    private Map<String, Object> item(Book b) {
        return obj("book_id", b.id, "book_title", b.title, "book_desc", b.desc, "book_cate_name", cate(b),
                "book_author_pseudonym", b.author, "book_cover_src_string", b.cover);
    }

    /** A UserRead.ResultBean for the user's book at the given chapter. */
    private Map<String, Object> read(User u, Book b, int chapter) {
        return obj("book_id", b.id, "book_chapter_id", String.valueOf(chapterId(b, chapter)),
                "book_chan_id", b.channel, "book_cate_name", cate(b), "book_title", b.title,
                "chapter_title", b.chapters.get(chapter - 1), "is_vip_free", b.free, "serial_status", b.serial,
                "book_subcate_name", b.sub, "is_bookshelf", u.shelf.contains(b.id),
                "first_chapter_id", String.valueOf(chapterId(b, 1)), "book_cover_src_string", b.cover,
                "book_cover_src_string_small", b.cover, "create_time_long", b.created,
                "modify_time_long", b.modified, "current_time_long", System.currentTimeMillis());
    }

    private Book book(int id) {
        for (Book b : data.books) {
            if (b.id == id) return b;
        }
        throw new Fail(404, "No such book");
    }

    private String cate(Book b) {
        for (Cate c : data.categories) {
            if (c.id == b.category) return c.name;
        }
        return null;
    }

    private static int chapterId(Book b, int n) {
        return b.id * 1000 + n;
    }

    /** The user of the Token header, or null. */
    private User user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Token");
        for (User u : data.users) {
            if (u.token.equals(token)) return u;
        }
        return null;
    }

    private User login(HttpExchange ex) {
        User u = user(ex);
        if (u == null) throw new Fail(401, "Token 无效");
        return u;
    }

    /** Page n (1-based) of PAGE items. */
    private static <T> List<T> page(List<T> list, int n) {
        int from = Math.min(list.size(), Math.max(0, (n - 1) * PAGE));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static int num(String s, int empty) {
        return s == null || s.isEmpty() ? empty : Integer.parseInt(s);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }
}
