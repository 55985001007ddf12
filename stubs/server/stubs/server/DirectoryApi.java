// Stand-in for the reference lists: GET specializations (profession statuses with their specializations), regions, cities (search by q, paged) and address suggestions (settlements, streets within one).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Every list is built once in the constructor. AccountsApi reads from it through professionStatus,
 * specialization and city, and those lookups throw a 422 for unknown ids.
 */
final class DirectoryApi {

    private final JsonArray specializations = new JsonArray();
    private final JsonArray professionStatuses = new JsonArray();
    private final JsonArray regions = new JsonArray();
    private final JsonArray cities = new JsonArray();
    private final JsonArray addresses = new JsonArray();

    DirectoryApi(StubServer server) {
        String[] titles = {"Терапевт", "Кардиолог", "Невролог", "Педиатр", "Хирург", "Медицинская сестра", "Лечебное дело", "Другое"};
        // Specialization ids are 1 to 8, in the order of titles.
        for (int i = 0; i < titles.length; i++) {
            specializations.add(Exchange.obj("id", i + 1, "title", titles[i]));
        }
        // Ids 5 (student) and 6 (not a medic) are the ones the app tells apart.
        addStatus(1, "Врач", true, 1, 2, 3, 4, 5);
        // Only status 1 has has_multiple_specs set to true.
        addStatus(2, "Средний медицинский персонал", false, 6);
        addStatus(5, "Студент", false, 7);
        addStatus(6, "Не медицинский работник", false, 8);
        String[] regionTitles = {"Москва", "Московская область", "Санкт-Петербург", "Новосибирская область"};
        for (int i = 0; i < regionTitles.length; i++) {
            regions.add(Exchange.obj("id", i + 1, "title", regionTitles[i]));
        }
        addCity(1, "Москва", 1);
        addCity(2, "Подольск", 2);
        addCity(3, "Химки", 2);
        addCity(4, "Санкт-Петербург", 3);
        addCity(5, "Новосибирск", 4);

        server.route("GET", "/api/v1/specializations", false,
                ex -> Exchange.data(Exchange.obj("profession_statuses", professionStatuses)));
        server.route("GET", "/api/v1/regions", false, ex -> Exchange.data(Exchange.obj("regions", regions)));
        server.route("GET", "/api/v1/cities", false, this::cities);

        addAddress("settlement", "г Москва", "city", "Москва", "7700000000000", null);
        addAddress("settlement", "Московская обл, г Подольск", "city", "Подольск", "5000003600000", null);
        addAddress("street", "г Москва, ул Тверская", "street", "Тверская", "77000000000287700", "7700000000000");
        addAddress("street", "г Москва, ул Арбат", "street", "Арбат", "77000000000071700", "7700000000000");
        addAddress("street", "Московская обл, г Подольск, ул Ленина", "street", "Ленина", "50000036000012300", "5000003600000");
        server.route("GET", "/api/v1/suggestions/addresses", false, this::addresses);
    }

    private void addStatus(int id, String title, boolean multiple, int... specializationIds) {
        JsonArray own = new JsonArray();
        // Looks the ids up in specializations, so that list must be filled first or construction
        // throws. The status holds the stored objects themselves, not copies.
        for (int specializationId : specializationIds) own.add(specialization(specializationId));
        professionStatuses.add(Exchange.obj("id", id, "title", title, "has_multiple_specs", multiple, "specializations", own));
    }

    private void addCity(int id, String title, int regionId) {
        // The city carries its region's title, so regions must be filled before any addCity.
        cities.add(Exchange.obj("id", id, "title", title, "region", find(regions, regionId, "").get("title")));
    }

    private void addAddress(String type, String fullAddress, String part, String title, String kladr, String within) {
        // The part argument ("city" or "street") is the key of the nested object holding the title
        // and kladr.
        JsonObject address = Exchange.obj("full_address", fullAddress, part, Exchange.obj("title", title, "kladr", kladr));
        address.addProperty("type", type);
        if (within != null) address.addProperty("within", within);
        // A street's suggestion names the city it lies in, as its parent's suggestion does.
        for (JsonElement parent : addresses) {
            JsonObject city = parent.getAsJsonObject().getAsJsonObject("city");
            if (within != null && city != null && within.equals(Exchange.str(city, "kladr"))) address.add("city", city);
        }
        addresses.add(address);
    }

    /** Suggestions of the asked type whose full address contains q, within the given parent kladr code when one is named. */
    private Exchange.Reply addresses(Exchange ex) {
        // A missing q becomes "", which every full address contains.
        String q = ex.query("q") == null ? "" : ex.query("q").toLowerCase(Locale.ROOT);
        String type = ex.query("type");
        String within = ex.query("within");
        JsonArray reply = new JsonArray();
        addresses.asList().stream()
                .map(JsonElement::getAsJsonObject)
                .filter(a -> type == null || type.equals(Exchange.str(a, "type")))
                .filter(a -> within == null || within.isEmpty() || within.equals(Exchange.str(a, "within")))
                .filter(a -> a.get("full_address").getAsString().toLowerCase(Locale.ROOT).contains(q))
                .limit(ex.queryInt("count", 20))
                .forEach(reply::add);
        return Exchange.data(Exchange.obj("addresses", reply));
    }

    private Exchange.Reply cities(Exchange ex) {
        String q = ex.query("q") == null ? "" : ex.query("q").toLowerCase(Locale.ROOT);
        int page = ex.queryInt("page", 1);
        int per = ex.queryInt("per", 20);
        // Pages are 1-based and the title match ignores case. With q "мос", only Москва is found.
        List<JsonElement> found = cities.asList().stream()
                .filter(city -> city.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(q))
                .skip((long) (page - 1) * per).limit(per).toList();
        JsonArray reply = new JsonArray();
        found.forEach(reply::add);
        return Exchange.data(Exchange.obj("cities", reply));
    }

    /** Without its specialization list, as an account carries it. */
    JsonObject professionStatus(int id) {
        // Copied before the list is removed, so /specializations still serves the status with its
        // specializations.
        JsonObject status = find(professionStatuses, id, "Неизвестный статус").deepCopy();
        status.remove("specializations");
        return status;
    }

    JsonObject specialization(int id) {
        // Returns the stored object itself, not a copy.
        return find(specializations, id, "Неизвестная специализация");
    }

    JsonObject city(int id) {
        return find(cities, id, "Неизвестный город");
    }

    JsonObject region(int id) {
        return find(regions, id, "Неизвестный регион");
    }

    private static JsonObject find(JsonArray list, int id, String unknown) {
        for (JsonElement item : list) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
        }
        // An unknown id is refused as a 422 carrying the given text.
        throw new Exchange.Rejected(422, unknown);
    }
}
