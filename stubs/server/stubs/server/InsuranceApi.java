// Stand-in for the insurance API: liability tariffs with options, premium calculation with promo codes, policy requests (each opens a payment), the legal-support thesaurus, and the insurance FAQ.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class InsuranceApi {

    private static final Map<String, Integer> PROMO_PERCENT = Map.of("ВРАЧ10", 10);
    private static final List<String> POLICY_FIELDS = List.of("start_date", "end_date", "name", "birth_date", "gender",
            "series", "number", "issue_date", "settlement", "street", "house", "email", "mobile_phone", "tariff_id");
    // uuid: the SMS code confirmed for the phone.
    private static final List<String> ELS_FIELDS = List.of("last_name", "first_name", "email", "phone_number", "uuid", "tariff_id");

    private final StubServer server;
    private final JsonArray tariffs = new JsonArray();
    private final JsonArray elsTariffs = new JsonArray();
    final List<JsonObject> requests = new ArrayList<>();

    InsuranceApi(StubServer server) {
        this.server = server;
        tariffs.add(tariff(1, 3000, 1000000, option(101, "Защита от претензий пациентов", 500), option(102, "Юридическая помощь", 800)));
        tariffs.add(tariff(2, 5000, 2000000, option(201, "Защита от претензий пациентов", 700), option(202, "Юридическая помощь", 900)));
        tariffs.add(tariff(3, 8000, 3000000, option(301, "Защита от претензий пациентов", 900)));
        elsTariffs.add(Exchange.obj("id", 1, "title", "Базовый", "price", 2400, "services",
                List.of(Exchange.obj("id", 1, "title", "Консультация юриста"))));
        server.route("GET", "/api/v1/insurance_policies/ingosstrakh/calculator", true,
                ex -> Exchange.data(Exchange.obj("insurance_tariffs", tariffs)));
        server.route("GET", "/api/v1/insurance_policies/els/calculator", true,
                ex -> Exchange.data(Exchange.obj("insurance_tariffs", elsTariffs)));
        server.route("POST", "/api/v1/insurance_policies/(ingosstrakh|els)/insurance_premium", true,
                ex -> Exchange.data(Exchange.obj("insurance_premium", premium(ex))));
        server.route("POST", "/api/v1/insurance_policies/(ingosstrakh|els)", true, this::create);
        // The legal-support thesaurus: sections with their articles' titles, and one article with its text.
        server.route("GET", "/api/v1/thesauruses/sections", true, ex -> Exchange.data(Exchange.obj("sections", List.of(
                Exchange.obj("id", 1, "title", "Права врача", "articles", List.of(article(11, "Отказ пациента от лечения", null)))))));
        server.route("GET", "/api/v1/thesauruses/(\\d+)", true, ex -> {
            if (!ex.path(1).equals("11")) throw new Exchange.Rejected(404, "Статья не найдена");
            return Exchange.data(Exchange.obj("article", article(11, "Отказ пациента от лечения", "Отказ оформляется письменно и хранится в карте.")));
        });
        server.route("GET", "/api/v1/faq/(ingosstrakh|els)", false, ex -> Exchange.data(Exchange.obj("faqs", List.of(
                Exchange.obj("question", "Что покрывает полис?", "answer", "Претензии пациентов и расходы на защиту."),
                Exchange.obj("question", "Когда начинает действовать полис?", "answer", "С даты начала, указанной в полисе.")))));
    }

    private static JsonObject article(int id, String title, String text) {
        JsonObject article = Exchange.obj("id", id, "title", title, "section", Exchange.obj("id", 1, "title", "Права врача"));
        if (text != null) article.addProperty("text", text);
        return article;
    }

    private static JsonObject tariff(int id, int price, int coverage, JsonObject... options) {
        return Exchange.obj("id", id, "price", price, "coverage", coverage, "options", List.of(options));
    }

    private static JsonObject option(int id, String title, int price) {
        return Exchange.obj("id", id, "title", title, "description", title + ": условия в правилах страхования",
                "price", price, "coverage", 0);
    }

    /** Tariff price plus the chosen options; a known promo code takes its percent off. */
    private JsonObject premium(Exchange ex) {
        JsonObject tariff = find(ex.path(1).equals("els") ? elsTariffs : tariffs, ex.json().get("tariff_id").getAsInt());
        float total = tariff.get("price").getAsFloat();
        JsonElement ids = ex.json().get("option_ids");
        if (ids != null && tariff.has("options")) {
            for (JsonElement id : ids.getAsJsonArray()) {
                total += find(tariff.getAsJsonArray("options"), id.getAsInt()).get("price").getAsFloat();
            }
        }
        String promo = ex.str("promo_code");
        Integer percent = promo == null ? null : PROMO_PERCENT.get(promo);
        float discount = percent == null ? 0 : total * percent / 100;
        String message = promo == null ? null : percent == null ? "Промокод не найден" : "Скидка " + percent + "%";
        return Exchange.obj("total_price", total - discount, "discount", discount, "promo_valid", percent != null,
                "promo_code", promo, "message", message);
    }

    private Exchange.Reply create(Exchange ex) {
        for (String field : ex.path(1).equals("els") ? ELS_FIELDS : POLICY_FIELDS) {
            if (ex.str(field) == null || ex.str(field).isEmpty()) throw new Exchange.Rejected(422, "Не заполнено поле " + field);
        }
        if (ex.path(1).equals("els") && !server.sms.useConfirmed(ex.str("uuid"), ex.str("phone_number")))
            throw new Exchange.Rejected(422, "Телефон не подтверждён");
        JsonObject request = ex.json().deepCopy();
        request.addProperty("insurer", ex.path(1));
        requests.add(request);
        return Exchange.data(server.payments.open("П-" + requests.size()));
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
        }
        throw new Exchange.Rejected(404, "Тариф не найден");
    }
}
