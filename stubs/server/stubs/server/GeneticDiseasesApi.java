// Stand-in for the genetic-disease API: POST feedback/genetic_diseases_v2 takes a diagnostics order from a signed-in doctor.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class GeneticDiseasesApi {

    final List<JsonObject> orders = new ArrayList<>();

    GeneticDiseasesApi(StubServer server) {
        server.route("POST", "/api/v1/feedback/genetic_diseases_v2", true, this::order);
    }

    private Exchange.Reply order(Exchange ex) {
        for (String key : new String[]{"last_name", "first_name", "healthcare_facility"}) {
            String value = ex.str(key);
            if (value == null || value.isBlank()) return Exchange.error(422, "Не заполнено поле " + key);
        }
        JsonObject order = ex.json().deepCopy();
        order.addProperty("account_id", ex.account.id);
        orders.add(order);
        return Exchange.data(Exchange.obj("message", "Заявка №" + orders.size() + " принята"));
    }
}
