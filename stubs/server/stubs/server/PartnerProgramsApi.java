// Stand-in for the partner programs: the list (filtered by specializations and regions, paged), the specializations they are for, one program, join requests, patients, the user's accounting documents (read, sign, files) and membership contract (terms, create, documents with a photo sent to its presigned upload form, sign), kept in memory per account.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class PartnerProgramsApi {

    private record Program(String id, String title, Set<Integer> specializationIds, Set<Integer> regionIds, String location, String partner, int clinics) {}

    private final StubServer server;
    private final List<Program> programs = new ArrayList<>();
    /** "account id/program id" of each participation request sent; the stand-in partner approves it at once. */
    private final Set<String> requested = new java.util.HashSet<>();
    /** Each account's accounting documents: the stand-in partner has issued one act, awaiting signing. */
    private final java.util.Map<AccountsApi.Account, JsonArray> accountingDocuments = new java.util.HashMap<>();
    /** Each account's membership contract; none until one is created. */
    private final java.util.Map<AccountsApi.Account, JsonObject> contracts = new java.util.HashMap<>();
    /** Patients each account added, per "account id/program id". */
    private final java.util.Map<String, JsonArray> patients = new java.util.HashMap<>();

    PartnerProgramsApi(StubServer server) {
        this.server = server;
        programs.add(new Program("1", "Программа ранней диагностики", Set.of(2), Set.of(1, 2), "Москва", "Кардиоцентр", 1));
        programs.add(new Program("2", "Наблюдение пациентов с мигренью", Set.of(3), Set.of(3), "Санкт-Петербург", "Клиника неврологии", 4));
        server.route("GET", "/api/v1/partner_programs", true, this::list);
        // The specializations the held programs are for, each once, for the list's filter.
        server.route("GET", "/api/v1/partner_programs/specializations", true, ex -> Exchange.data(Exchange.obj("specializations",
                programs.stream().flatMap(p -> p.specializationIds.stream()).distinct().sorted().map(server.directory::specialization).toList())));
        server.route("GET", "/api/v1/partner_programs/accounting_documents/?", true,
                ex -> Exchange.data(Exchange.obj("accounting_documents", accountingDocuments(ex.account))));
        server.route("GET", "/api/v1/partner_programs/accounting_documents/(\\d+)", true,
                ex -> Exchange.data(Exchange.obj("accounting_document", accountingDocument(ex))));
        // Signing needs an SMS code confirmed (sms_uuid) for the phone; the act then awaits payment.
        server.route("POST", "/api/v1/partner_programs/accounting_documents/(\\d+)/sign", true, ex -> {
            JsonObject document = accountingDocument(ex);
            if (!server.sms.useConfirmed(ex.str("sms_uuid"), ex.str("phone_number"))) throw new Exchange.Rejected(422, "Телефон не подтверждён");
            document.add("status", document.getAsJsonArray("statuses").get(1));
            document.getAsJsonArray("statuses").get(1).getAsJsonObject().addProperty("set_at", java.time.Instant.now().toString());
            return Exchange.data(Exchange.obj("message", "Документ подписан"));
        });
        server.route("GET", "/files/accounting/(\\d+)\\.pdf", false, ex -> new Exchange.Reply(200, "application/pdf",
                ("%PDF-1.4\n% Акт " + ex.path(1) + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        server.route("GET", "/api/v1/partner_programs/membership_contract", true,
                ex -> Exchange.data(Exchange.obj("membership_contract", contracts.get(ex.account))));
        server.route("GET", "/api/v1/partner_programs/membership_contract/terms", true, ex -> Exchange.data(Exchange.obj("terms",
                Exchange.obj("text", "Участник программы направляет пациентов в клиники партнёра и получает вознаграждение по актам."))));
        server.route("POST", "/api/v1/partner_programs/membership_contract", true, ex -> {
            JsonObject membershipContract = contract(ex.account, 0);
            contracts.put(ex.account, membershipContract);
            return Exchange.data(Exchange.obj("membership_contract", membershipContract));
        });
        // Signing needs the contract awaiting it and the account's phone confirmed by SMS (sms_uuid); it makes the contract active.
        server.route("POST", "/api/v1/partner_programs/membership_contract/sign", true, ex -> {
            JsonObject membershipContract = contracts.get(ex.account);
            if (membershipContract == null || !"awaiting_signing".equals(Exchange.str(membershipContract.getAsJsonObject("status"), "code")))
                throw new Exchange.Rejected(422, "Договор не ожидает подписания");
            if (!server.sms.useConfirmed(ex.str("sms_uuid"), ex.str("phone_number"))) throw new Exchange.Rejected(422, "Телефон не подтверждён");
            contracts.put(ex.account, contract(ex.account, 2));
            return Exchange.data(Exchange.obj("message", "Договор подписан"));
        });
        // The documents the user still has to send for an entity (entity_type, entity_id), and their upload.
        server.route("GET", "/api/v1/accounts/missing_documents", true, ex -> Exchange.data(Exchange.obj("missing_documents", new Object[]{
                Exchange.obj("key", "snils", "title", "СНИЛС", "helper_text", "11 цифр", "regexp", "^\\d{11}$", "data_type", "string"),
                Exchange.obj("key", "passport", "title", "Паспорт", "data_type", "passport"),
                Exchange.obj("key", "passport_photo", "title", "Фото паспорта", "data_type", "photo")})));
        // Sent documents move a contract awaiting them on to signing.
        server.route("POST", "/api/v1/accounts/documents", true, ex -> {
            // A photo comes as the key of the file sent to its presigned form.
            String photo = Exchange.str(ex.json().getAsJsonObject("documents"), "passport_photo");
            if (photo != null && server.feedback.uploads().getOrDefault(photo, -1) <= 0) throw new Exchange.Rejected(422, "Фото не загружено");
            JsonObject membershipContract = contracts.get(ex.account);
            if (membershipContract != null && "awaiting_documents".equals(Exchange.str(membershipContract.getAsJsonObject("status"), "code")))
                contracts.put(ex.account, contract(ex.account, 1));
            return Exchange.data(Exchange.obj("message", "Документы отправлены"));
        });
        server.route("GET", "/api/v1/partner_programs/(\\d+)/requests/prefill", true, ex -> Exchange.data(Exchange.obj(
                "name", "Пользователь", "target_audience_mismatch", false, "agreements", new Object[]{
                        Exchange.obj("id", "personal_data", "title", "Согласен на обработку персональных данных"),
                        Exchange.obj("id", "terms", "title", "Принимаю условия программы")})));
        // Every agreement offered by the prefill must come back in the request.
        server.route("POST", "/api/v1/partner_programs/(\\d+)/requests", true, ex -> {
            if (!ex.json().has("agreements") || ex.json().getAsJsonArray("agreements").size() < 2)
                throw new Exchange.Rejected(422, "Необходимо принять все соглашения");
            requested.add(ex.account.id + "/" + ex.path(1));
            return Exchange.data(Exchange.obj("message", "Заявка отправлена"));
        });
        // Patients a doctor adds to a program; the phone must have been confirmed by SMS (sms_uuid).
        server.route("GET", "/api/v1/partner_programs/(\\d+)/patients", true, ex -> Exchange.data(Exchange.obj("patients",
                patients.getOrDefault(ex.account.id + "/" + ex.path(1), new JsonArray()))));
        server.route("POST", "/api/v1/partner_programs/(\\d+)/patients", true, ex -> {
            for (String key : new String[]{"last_name", "first_name", "patronymic", "phone_number", "sms_uuid"})
                if (ex.str(key) == null || ex.str(key).isBlank()) throw new Exchange.Rejected(422, "Не заполнено поле " + key);
            if (!server.sms.useConfirmed(ex.str("sms_uuid"), ex.str("phone_number"))) throw new Exchange.Rejected(422, "Телефон не подтверждён");
            JsonArray list = patients.computeIfAbsent(ex.account.id + "/" + ex.path(1), k -> new JsonArray());
            // A new patient's timeline: added, then the stages still ahead.
            JsonArray statuses = new JsonArray();
            String[][] stages = {{"new_patient", "Новый пациент"}, {"doctor_appointment_soon", "Запись к врачу"}, {"service_provided", "Услуга оказана"}};
            for (String[] stage : stages) statuses.add(Exchange.obj("code", stage[0], "title", stage[1], "description", stage[1]));
            statuses.get(0).getAsJsonObject().addProperty("set_at", java.time.Instant.now().toString());
            list.add(Exchange.obj("id", String.valueOf(list.size() + 1), "created_at", java.time.LocalDate.now().toString(),
                    "initials", ex.str("last_name") + " " + ex.str("first_name").charAt(0) + "." + ex.str("patronymic").charAt(0) + ".",
                    "status", statuses.get(0), "statuses", statuses));
            return Exchange.data(Exchange.obj("message", "Пациент добавлен"));
        });
        server.route("GET", "/api/v1/partner_programs/(\\d+)/patients/(\\d+)", true, ex -> {
            for (var patient : patients.getOrDefault(ex.account.id + "/" + ex.path(1), new JsonArray())) {
                if (Exchange.str(patient.getAsJsonObject(), "id").equals(ex.path(2))) return Exchange.data(Exchange.obj("patient", patient));
            }
            throw new Exchange.Rejected(404, "Пациент не найден");
        });
        server.route("GET", "/api/v1/partner_programs/(\\d+)", true, ex -> Exchange.data(Exchange.obj("partner_program",
                json(ex.account, programs.stream().filter(p -> p.id.equals(ex.path(1))).findFirst()
                        .orElseThrow(() -> new Exchange.Rejected(404, "Программа не найдена"))))));
    }

    private JsonArray accountingDocuments(AccountsApi.Account account) {
        return accountingDocuments.computeIfAbsent(account, a -> {
            JsonArray statuses = new JsonArray();
            statuses.add(Exchange.obj("code", "awaiting_signing", "title", "Ожидает подписания", "set_at", java.time.Instant.now().toString()));
            statuses.add(Exchange.obj("code", "awaiting_payment", "title", "Ожидает оплаты"));
            statuses.add(Exchange.obj("code", "payment_success", "title", "Оплачен"));
            String id = String.valueOf(a.id);
            JsonArray documents = new JsonArray();
            documents.add(Exchange.obj("id", id, "title", "Акт за январь", "created_at", "2026-02-01", "period_start", "2026-01-01T00:00:00Z",
                    "period_end", "2026-01-31T00:00:00Z", "reward", 3000, "patients_count", 3, "status", statuses.get(0), "statuses", statuses,
                    "files", List.of(Exchange.obj("title", "Акт.pdf", "url", server.url() + "/files/accounting/" + id + ".pdf"))));
            return documents;
        });
    }

    private JsonObject accountingDocument(Exchange ex) {
        for (var document : accountingDocuments(ex.account)) {
            if (Exchange.str(document.getAsJsonObject(), "id").equals(ex.path(1))) return document.getAsJsonObject();
        }
        throw new Exchange.Rejected(404, "Документ не найден");
    }

    private static final String[][] CONTRACT_STAGES = {{"awaiting_documents", "Ожидает документы", "Загрузите документы"},
            {"awaiting_signing", "Ожидает подписания", "Подпишите договор"}, {"active", "Действует", "Договор подписан"}};

    /** The account's contract at the stage (index into CONTRACT_STAGES), with the timeline of stages passed so far. */
    private static JsonObject contract(AccountsApi.Account account, int stage) {
        JsonArray statuses = new JsonArray();
        for (int i = 0; i < CONTRACT_STAGES.length; i++) {
            JsonObject status = Exchange.obj("code", CONTRACT_STAGES[i][0], "title", CONTRACT_STAGES[i][1], "description", CONTRACT_STAGES[i][2]);
            if (i <= stage) status.addProperty("set_at", java.time.Instant.now().toString());
            statuses.add(status);
        }
        return Exchange.obj("id", String.valueOf(account.id), "files", new JsonArray(), "statuses", statuses,
                "status", statuses.get(stage).getAsJsonObject());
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
                .filter(p -> !onlyWithRequest || requested.contains(ex.account.id + "/" + p.id))
                .filter(p -> specializations.isEmpty() || p.specializationIds.stream().anyMatch(specializations::contains))
                .filter(p -> regions.isEmpty() || p.regionIds.stream().anyMatch(regions::contains))
                .skip((long) (page - 1) * per).limit(per)
                .forEach(p -> list.add(json(ex.account, p)));
        return Exchange.data(Exchange.obj("partner_programs", list));
    }

    private static Set<Integer> ids(String joined) {
        if (joined == null || joined.isBlank()) return Set.of();
        return Arrays.stream(joined.split("[^0-9]+")).filter(s -> !s.isEmpty()).map(Integer::valueOf).collect(Collectors.toSet());
    }

    private static final JsonObject APPROVED = Exchange.obj("code", "active", "title", "Заявка одобрена", "set_at", "2026-01-01T00:00:00Z");

    private JsonObject json(AccountsApi.Account account, Program program) {
        String specializations = program.specializationIds.stream()
                .map(id -> server.directory.specialization(id).get("title").getAsString()).collect(Collectors.joining(", "));
        JsonArray addresses = new JsonArray();
        for (int i = 1; i <= program.clinics; i++) addresses.add(Exchange.obj("full_address", program.location + ", ул. Примерная, д. " + i));
        return Exchange.obj("id", program.id, "title", program.title, "specializations", specializations,
                "location", program.location, "partner", Exchange.obj("title", program.partner), "teaser", program.title,
                "description", program.title, "services", "Консультации", "reward", 1000, "contacts", "+7 900 000-00-00",
                "clinic_addresses", addresses, "request", !requested.contains(account.id + "/" + program.id) ? null
                        : Exchange.obj("patients_permission", "write", "status", APPROVED, "statuses", List.of(APPROVED)));
    }
}
