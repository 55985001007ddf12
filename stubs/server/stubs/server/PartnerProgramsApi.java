// Stand-in for the partner programs list: GET partner_programs (filtered by specializations and regions, paged) and GET partner_programs/{id}.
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

    PartnerProgramsApi(StubServer server) {
        this.server = server;
        programs.add(new Program("1", "Программа ранней диагностики", Set.of(2), Set.of(1, 2), "Москва", "Кардиоцентр"));
        programs.add(new Program("2", "Наблюдение пациентов с мигренью", Set.of(3), Set.of(3), "Санкт-Петербург", "Клиника неврологии"));
        server.route("GET", "/api/v1/partner_programs", true, this::list);
        server.route("GET", "/api/v1/partner_programs/(\\d+)", true, ex -> Exchange.data(Exchange.obj("partner_program",
                json(programs.stream().filter(p -> p.id.equals(ex.path(1))).findFirst()
                        .orElseThrow(() -> new Exchange.Rejected(404, "Программа не найдена"))))));
    }

    /**
     * Id lists come joined by commas. The server keeps no join requests yet, so only_with_request
     * leaves nothing.
     */
    private Exchange.Reply list(Exchange ex) {
        Set<Integer> specializations = ids(ex.query("specialization_ids"));
        Set<Integer> regions = ids(ex.query("region_ids"));
        boolean onlyWithRequest = Boolean.parseBoolean(ex.query("only_with_request"));
        int page = ex.queryInt("page", 1);
        int per = ex.queryInt("per", 20);
        JsonArray list = new JsonArray();
        programs.stream()
                .filter(p -> !onlyWithRequest)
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
