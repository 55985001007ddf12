// Stand-in for the associations API: GET associations (the medical associations list), the page each association's link opens and its logo (a plain placeholder).
package stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

final class AssociationsApi {

    /**
     * id is the association's 1-based position in the list, kept as a string.
     */
    private record Association(String id, String name, String description) {}

    private final List<Association> associations = new ArrayList<>();

    AssociationsApi(StubServer server) {
        add("Ассоциация кардиологов", "Объединяет врачей-кардиологов");
        add("Ассоциация неврологов", "Объединяет врачей-неврологов");
        // Each association's link is its page on this server, and its logo is that page's path
        // with "/logo.png" added.
        server.route("GET", "/api/v1/associations", false, ex -> {
            JsonArray list = new JsonArray();
            for (Association a : associations) {
                String page = server.url() + "/associations/" + a.id();
                list.add(Exchange.obj("id", a.id(), "name", a.name(), "description", a.description(),
                        "link", page, "logo_url", page + "/logo.png"));
            }
            return Exchange.data(Exchange.obj("associations", list));
        });
        // Looks the association up by the id captured from the path, and 404s when there is none.
        server.route("GET", "/associations/([^/]+)", false, ex -> {
            for (Association a : associations) {
                if (!a.id().equals(ex.path(1))) continue;
                // A minimal page with the name as heading and the description below it.
                String html = "<html><body><h1>" + a.name() + "</h1><p>" + a.description() + "</p></body></html>";
                return new Exchange.Reply(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
            }
            return Exchange.error(404, "Не найдено");
        });
        server.route("GET", "/associations/([^/]+)/logo.png", false, ex -> {
            for (Association a : associations) {
                // Every known association gets the same 96×96 placeholder image.
                if (a.id().equals(ex.path(1))) return new Exchange.Reply(200, "image/png", StubServer.placeholderPng(96, 96, 0x2E7D9A));
            }
            return Exchange.error(404, "Не найдено");
        });
    }

    void add(String name, String description) {
        // Ids follow the list size, so the first association added is "1" and the second is "2".
        associations.add(new Association(String.valueOf(associations.size() + 1), name, description));
    }
}
