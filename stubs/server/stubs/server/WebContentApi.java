// Stand-in for the web content API: GET web_promos/{id} (a promo page and whether it shows a toolbar), the promo pages themselves, GET highlights (the home screen's cards, one per promo, each opening its promo) with their covers, GET presentations/{id} (a presentation's slides) with the slide images, and POST events/ (the app's analytics events).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WebContentApi {

    /** A plain grey 4:3 picture, served for every slide. */
    private static final byte[] SLIDE_PNG = StubServer.placeholderPng(640, 480, 0x9E9E9E);

    private final StubServer server;
    private final Map<String, String[]> promos = new LinkedHashMap<>();
    private final Map<String, String> presentations = new LinkedHashMap<>();
    private final List<JsonObject> events = new ArrayList<>();

    WebContentApi(StubServer server) {
        this.server = server;
        promos.put("spring", new String[]{"Весенняя школа терапевта", "true"});
        promos.put("quiz", new String[]{"Викторина", "false"});
        presentations.put("7", "Диагностика анемий");
        server.route("GET", "/api/v1/web_promos/([\\w-]+)", false, this::promo);
        server.route("GET", "/promo/([\\w-]+)", false, this::promoPage);
        server.route("GET", "/api/v1/highlights", false, this::highlights);
        server.route("GET", "/promo/[\\w-]+/cover\\.png", false,
                ex -> new Exchange.Reply(200, "image/png", StubServer.placeholderPng(640, 320, 0x3A6EA5)));
        server.route("GET", "/api/v1/presentations/([\\w-]+)", false, this::presentation);
        server.route("GET", "/slides/[\\w-]+\\.png", false,
                ex -> new Exchange.Reply(200, "image/png", SLIDE_PNG));
        server.route("POST", "/api/v1/events/", false, this::event);
    }

    /** Analytics events received so far, each as the app sent it ({"event": {...}}). */
    public List<JsonObject> events() {
        synchronized (server) {
            return new ArrayList<>(events);
        }
    }

    private Exchange.Reply promo(Exchange ex) {
        String[] promo = promos.get(ex.path(1));
        if (promo == null) return Exchange.error(404, "Промо не найдено");
        return Exchange.data(Exchange.obj("web_promo", Exchange.obj("id", ex.path(1), "title", promo[0],
                "url", server.url() + "/promo/" + ex.path(1), "navigation_bar", Boolean.parseBoolean(promo[1]))));
    }

    /** One highlight per promo, opening the promo's page in the app. */
    private Exchange.Reply highlights(Exchange ex) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> promo : promos.entrySet()) {
            list.add(Exchange.obj("id", promo.getKey(), "title", promo.getValue()[0], "title_color", "#FFFFFF",
                    "cover_url", server.url() + "/promo/" + promo.getKey() + "/cover.png",
                    "type", "internal_link", "uri", "ru.torlenia://app/web_promo?id=" + promo.getKey()));
        }
        return Exchange.data(Exchange.obj("highlights", list));
    }

    /** The page links to a presentation inside the app and closes itself through the page's bridge. */
    private Exchange.Reply promoPage(Exchange ex) {
        String[] promo = promos.get(ex.path(1));
        if (promo == null) return Exchange.error(404, "Промо не найдено");
        String html = "<html><body><h1>" + promo[0] + "</h1>"
                + "<a href=\"https://example.org/program\">Программа</a>"
                + "<button onclick=\"App.perfomPageFinish()\">Закрыть</button></body></html>";
        return new Exchange.Reply(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    private Exchange.Reply presentation(Exchange ex) {
        String title = presentations.get(ex.path(1));
        if (title == null) return Exchange.error(404, "Презентация не найдена");
        JsonArray slides = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            String id = ex.path(1) + "-" + i;
            slides.add(Exchange.obj("id", id, "image_url", server.url() + "/slides/" + id + ".png"));
        }
        return Exchange.data(Exchange.obj("presentation", Exchange.obj("id", ex.path(1), "title", title, "slides", slides)));
    }

    private Exchange.Reply event(Exchange ex) {
        JsonObject event = ex.json();
        if (!event.has("event")) return Exchange.error(422, "Нет события");
        events.add(event);
        return Exchange.data(Exchange.obj("message", "ok"));
    }
}
