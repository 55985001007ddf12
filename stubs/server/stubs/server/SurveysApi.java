// Stand-in for the surveys API: the server's surveys with each account's progress (list, survey, status, next question, answers; an image answer must name files uploaded through the feedback upload routes, a location answer a known region).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class SurveysApi {

    private record Survey(int id, String title, String description, List<JsonObject> questions) {}

    private final List<Survey> surveys = new ArrayList<>();
    // account id -> survey id -> answers by question id
    private final Map<Integer, Map<Integer, Map<Integer, JsonElement>>> answers = new HashMap<>();
    private final Set<Integer> dialogShown = new HashSet<>();
    private final StubServer server;

    SurveysApi(StubServer server) {
        this.server = server;
        JsonObject region = typed(question(13, 3, "В каком регионе вы работаете?"), "location", 0, 0);
        region.addProperty("location_type", "region");
        surveys.add(new Survey(1, "Условия работы врачей", "Расскажите о своей нагрузке", List.of(
                question(11, 1, "Сколько пациентов вы принимаете в день?", "До 10", "От 10 до 20", "Больше 20"),
                question(12, 2, "Хватает ли времени на приём?", "Да", "Нет"), region)));
        surveys.add(new Survey(2, "Справочники в работе", "Как вы пользуетесь справочниками", List.of(
                question(21, 1, "Как часто вы открываете справочник?", "Каждый день", "Раз в неделю", "Реже"),
                typed(question(22, 2, "Сфотографируйте справочник на рабочем месте"), "image", 1, 2))));
        surveys.add(new Survey(3, "Рабочее место врача", "Чего не хватает в кабинете", List.of(
                commented(typed(question(31, 1, "Что есть в вашем кабинете?", "Компьютер", "Принтер", "Интернет"), "checkbox", 2, 3),
                        "Что ещё есть в кабинете?"),
                typed(question(32, 2, "Чего не хватает больше всего?"), "text", 0, 0))));

        server.route("GET", "/api/v1/surveys", true, this::list);
        server.route("GET", "/api/v1/surveys/status", true, this::status);
        server.route("GET", "/api/v1/surveys/(\\d+)", true, ex -> Exchange.data(Exchange.obj("survey", json(ex, survey(ex)))));
        server.route("GET", "/api/v1/surveys/(\\d+)/next_question", true,
                ex -> Exchange.data(Exchange.obj("next_question", next(ex, survey(ex)))));
        server.route("POST", "/api/v1/surveys/(\\d+)/answers", true, this::answer);
    }

    private static JsonObject question(int id, int position, String text, String... choices) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < choices.length; i++) list.add(Exchange.obj("id", id * 10 + i, "text", choices[i]));
        return Exchange.obj("id", id, "text", text, "choices", list, "position", position,
                "question_type", "radiobutton", "optional", false, "min_choices", 1, "max_choices", 1);
    }

    private static JsonObject typed(JsonObject question, String type, int min, int max) {
        question.addProperty("question_type", type);
        question.addProperty("min_choices", min);
        question.addProperty("max_choices", max);
        return question;
    }

    private static JsonObject commented(JsonObject question, String caption) {
        question.add("comment", Exchange.obj("caption", caption));
        return question;
    }

    private Exchange.Reply list(Exchange ex) {
        String q = ex.query("q") == null ? "" : ex.query("q").toLowerCase(Locale.ROOT);
        int page = ex.queryInt("page", 1);
        int per = ex.queryInt("per", 20);
        JsonArray list = new JsonArray();
        surveys.stream().filter(survey -> survey.title.toLowerCase(Locale.ROOT).contains(q))
                .skip((long) (page - 1) * per).limit(per).forEach(survey -> list.add(json(ex, survey)));
        return Exchange.data(Exchange.obj("surveys", list));
    }

    /** The dialog about unanswered surveys comes once per account. */
    private Exchange.Reply status(Exchange ex) {
        long unanswered = surveys.stream().filter(survey -> !"finished".equals(status(ex, survey))).count();
        JsonObject reply = Exchange.obj("total_unanswered", unanswered);
        if (unanswered > 0 && dialogShown.add(ex.account.id)) {
            reply.add("dialog", Exchange.obj("title", "Опросы для врачей",
                    "text", "Ждут ответа опросов: " + unanswered, "button_settings", Exchange.obj("title", "Пройти")));
        }
        return Exchange.data(reply);
    }

    /** Questions are answered in order; an optional one may be skipped. */
    private Exchange.Reply answer(Exchange ex) {
        Survey survey = survey(ex);
        JsonObject next = next(ex, survey);
        if (next == null || next.get("id").getAsInt() != ex.json().get("question_id").getAsInt()) {
            return Exchange.error(422, "Вопрос не найден или уже отвечен");
        }
        JsonElement answer = ex.json().get("answer");
        if (answer == null && !(next.get("optional").getAsBoolean() && ex.json().has("skip"))) {
            return Exchange.error(422, "Выберите ответ");
        }
        if ("image".equals(Exchange.str(next, "question_type")) && answer != null && !uploaded(answer)) {
            return Exchange.error(422, "Изображение не загружено");
        }
        if ("location".equals(Exchange.str(next, "question_type")) && answer != null) {
            server.directory.region(answer.getAsJsonObject().get("location_id").getAsInt()); // a region the list holds
        }
        answers(ex, survey).put(next.get("id").getAsInt(), answer == null ? Exchange.obj("skip", true) : answer);
        return Exchange.data(Exchange.obj("next_question", next(ex, survey)));
    }

    /** An image answer lists the files ({url, key, name}) uploaded to the forms that POST attachments handed out. */
    private boolean uploaded(JsonElement answer) {
        if (!answer.isJsonArray() || answer.getAsJsonArray().isEmpty()) return false;
        for (JsonElement file : answer.getAsJsonArray()) {
            if (server.feedback.uploads().getOrDefault(Exchange.str(file.getAsJsonObject(), "key"), -1) <= 0) return false;
        }
        return true;
    }

    private JsonObject next(Exchange ex, Survey survey) {
        Map<Integer, JsonElement> given = answers(ex, survey);
        return survey.questions.stream().filter(question -> !given.containsKey(question.get("id").getAsInt())).findFirst().orElse(null);
    }

    private String status(Exchange ex, Survey survey) {
        int given = answers(ex, survey).size();
        return given == 0 ? "new" : given < survey.questions.size() ? "started" : "finished";
    }

    private Map<Integer, JsonElement> answers(Exchange ex, Survey survey) {
        return answers.computeIfAbsent(ex.account.id, id -> new HashMap<>()).computeIfAbsent(survey.id, id -> new HashMap<>());
    }

    private Survey survey(Exchange ex) {
        int id = Integer.parseInt(ex.path(1));
        return surveys.stream().filter(survey -> survey.id == id).findFirst()
                .orElseThrow(() -> new Exchange.Rejected(404, "Опрос не найден"));
    }

    private JsonObject json(Exchange ex, Survey survey) {
        return Exchange.obj("id", survey.id, "title", survey.title, "info", null, "description", survey.description,
                "from", "Редакция", "status", status(ex, survey), "average_time", survey.questions.size(),
                "questions_count", survey.questions.size(), "is_active", true);
    }
}
