// Stand-in for the partner programs list: GET partner_programs (filtered by specializations and regions, paged), GET partner_programs/{id}, the user's accounting documents and membership contract (read, create, sign), and the missing documents upload.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class PartnerProgramsApi {

    private record Program(String id, String title, Set<Integer> specializationIds, Set<Integer> regionIds, String location, String partner) {}

    private final StubServer server;
    private final List<Program> programs = new ArrayList<>();
    /** Ids of the programs the user has sent a participation request for. */
    private final Set<String> requested = new java.util.HashSet<>();
    private final JsonArray accountingDocuments = new JsonArray();
    /** The user's membership contract; none until one is created. */
    private JsonObject membershipContract;
    /** Patients added per program id. */
    private final java.util.Map<String, JsonArray> patients = new java.util.HashMap<>();

    PartnerProgramsApi(StubServer server) {
        this.server = server;
        programs.add(new Program("1", "Программа ранней диагностики", Set.of(2), Set.of(1, 2), "Москва", "Кардиоцентр"));
        programs.add(new Program("2", "Наблюдение пациентов с мигренью", Set.of(3), Set.of(3), "Санкт-Петербург", "Клиника неврологии"));
        server.route("GET", "/api/v1/partner_programs", true, this::list);
        server.route("GET", "/api/v1/partner_programs/accounting_documents/?", true,
                ex -> Exchange.data(Exchange.obj("accounting_documents", accountingDocuments)));
        server.route("GET", "/api/v1/partner_programs/membership_contract", true,
                ex -> Exchange.data(Exchange.obj("membership_contract", membershipContract)));
        server.route("POST", "/api/v1/partner_programs/membership_contract", true, ex -> {
            membershipContract = Exchange.obj("id", "1", "files", new JsonArray(), "statuses", new JsonArray(),
                    "status", Exchange.obj("code", "awaiting_documents", "title", "Ожидает документы", "description", "Загрузите документы"));
            return Exchange.data(Exchange.obj("membership_contract", membershipContract));
        });
        server.route("POST", "/api/v1/partner_programs/membership_contract/sign", true,
                ex -> Exchange.data(Exchange.obj("message", "Договор подписан")));
        // The documents the user still has to send for an entity (entity_type, entity_id), and their upload.
        server.route("GET", "/api/v1/accounts/missing_documents", true, ex -> Exchange.data(Exchange.obj("missing_documents", new Object[]{
                Exchange.obj("key", "snils", "title", "СНИЛС", "helper_text", "11 цифр", "regexp", "^\\d{11}$", "data_type", "string"),
                Exchange.obj("key", "passport", "title", "Паспорт", "data_type", "passport")})));
        server.route("POST", "/api/v1/accounts/documents", true, ex -> Exchange.data(Exchange.obj("message", "Документы отправлены")));
        server.route("GET", "/api/v1/partner_programs/(\\d+)/requests/prefill", true, ex -> Exchange.data(Exchange.obj(
                "name", "Пользователь", "target_audience_mismatch", false, "agreements", new Object[]{
                        Exchange.obj("id", "personal_data", "title", "Согласен на обработку персональных данных"),
                        Exchange.obj("id", "terms", "title", "Принимаю условия программы")})));
        // Every agreement offered by the prefill must come back in the request.
        server.route("POST", "/api/v1/partner_programs/(\\d+)/requests", true, ex -> {
            if (!ex.json().has("agreements") || ex.json().getAsJsonArray("agreements").size() < 2)
                throw new Exchange.Rejected(422, "Необходимо принять все соглашения");
            requested.add(ex.path(1));
            return Exchange.data(Exchange.obj("message", "Заявка отправлена"));
        });
        // Patients a doctor adds to a program; the phone must have been confirmed by SMS (sms_uuid).
        server.route("GET", "/api/v1/partner_programs/(\\d+)/patients", true, ex -> Exchange.data(Exchange.obj("patients",
                patients.getOrDefault(ex.path(1), new JsonArray()))));
        server.route("POST", "/api/v1/partner_programs/(\\d+)/patients", true, ex -> {
            for (String key : new String[]{"last_name", "first_name", "patronymic", "phone_number", "sms_uuid"})
                if (ex.str(key) == null || ex.str(key).isBlank()) throw new Exchange.Rejected(422, "Не заполнено поле " + key);
            JsonArray list = patients.computeIfAbsent(ex.path(1), k -> new JsonArray());
            list.add(Exchange.obj("id", String.valueOf(list.size() + 1), "created_at", java.time.LocalDate.now().toString(),
                    "initials", ex.str("last_name") + " " + ex.str("first_name").charAt(0) + "." + ex.str("patronymic").charAt(0) + "."));
            return Exchange.data(Exchange.obj("message", "Пациент добавлен"));
        });
        server.route("GET", "/api/v1/partner_programs/(\\d+)", true, ex -> Exchange.data(Exchange.obj("partner_program",
                json(programs.stream().filter(p -> p.id.equals(ex.path(1))).findFirst()
                        .orElseThrow(() -> new Exchange.Rejected(404, "Программа не найдена"))))));
    }

    /**
     * Id lists come joined by commas. only_with_request keeps the programs the user sent a request for.
     */
    private Exchange.Reply list(Exchange ex) {
        Set<Integer> specializations = ids(ex.query("specialization_ids"));
        Set<Integer> regions = ids(ex.query("region_ids"));
        boolean onlyWithRequest = Boolean.parseBoolean(ex.query("only_with_request"));
        int page = ex.queryInt("page", 1);
        int per = ex.queryInt("per", 20);
        JsonArray list = new JsonArray();
        programs.stream()
                .filter(p -> !onlyWithRequest || requested.contains(p.id))
                .filter(p -> specializations.isEmpty() || p.specializationIds.stream().anyMatch(specializations::contains))
                .filter(p -> regions.isEmpty() || p.regionIds.stream().anyMatch(regions::contains))
                .skip((long) (page - 1) * per).limit(per)
                .forEach(p -> list.add(json(p)));
        return Exchange.data(Exchange.obj("partner_programs", list));
    }

    private static Set<Integer> ids(String joined) {
        if (joined == null || joined.isBlank()) return Set.of();
        return Arrays.stream(joined.split("[^0-9]+")).filter(s -> !s.isEmpty()).map(Integer::valueOf).collect(Collectors.toSet());
    }

    private JsonObject json(Program program) {
        String specializations = program.specializationIds.stream()
                .map(id -> server.directory.specialization(id).get("title").getAsString()).collect(Collectors.joining(", "));
        JsonArray addresses = new JsonArray();
        addresses.add(Exchange.obj("full_address", program.location + ", ул. Примерная, д. " + program.id));
        return Exchange.obj("id", program.id, "title", program.title, "specializations", specializations,
                "location", program.location, "partner", Exchange.obj("title", program.partner), "teaser", program.title,
                "description", program.title, "services", "Консультации", "reward", 1000, "contacts", "+7 900 000-00-00",
                "clinic_addresses", addresses);
    }
}
