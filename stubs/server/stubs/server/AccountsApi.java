// Stand-in for the accounts API: sign-up, accounts/me, profile, e-mail and phone changes, avatar, push token, password recovery, e-mail confirmation, deletion.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

/**
 * Accounts exist only in the accounts map. AuthApi issues tokens against their ids, and
 * DirectoryApi supplies the looked-up parts of each doctor profile through doctor().
 */
final class AccountsApi {

    /**
     * provider is "email" for sign-ups or the social provider's name, and uid is the e-mail or
     * that provider's uid. password stays null for social accounts, so withPassword refuses them
     * and update lets them set an e-mail without a password.
     */
    static final class Account {
        int id;
        String provider;
        String uid;
        String email;
        String password;
        String phone;
        /**
         * Null until confirm stamps an ISO-8601 instant truncated to seconds; a changed e-mail
         * sets it back to null.
         */
        String confirmedAt;
        String fcmToken;
        /**
         * The profile as sent back to the app. Every change replaces it with a merged copy from
         * doctor(), and its "id" is the account id as a string.
         */
        JsonObject doctor = new JsonObject();
        /**
         * Raw bytes of the last uploaded image, which avatar() serves.
         */
        byte[] avatar;
    }

    private final StubServer server;
    /**
     * Insertion order is creation order, so byEmail and social return the oldest match first.
     */
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    /**
     * Only ever incremented, so ids start at 1 and are not reused after a delete.
     */
    private int nextId = 1;

    /**
     * The boolean passed to route is true exactly for the handlers that read ex.account. That is
     * every route here except sign-up, password recovery and the avatar image.
     */
    AccountsApi(StubServer server) {
        this.server = server;
        server.route("POST", "/api/v1/accounts", false, this::signUp);
        server.route("GET", "/api/v1/accounts/me", true, ex -> Exchange.data(json(ex.account)));
        server.route("PUT", "/api/v1/accounts", true, this::update);
        server.route("PUT", "/api/v1/accounts/fcm_token", true, this::fcmToken);
        server.route("POST", "/api/v1/accounts/password", false, this::recoverPassword);
        server.route("POST", "/api/v1/accounts/delete", true, this::delete);
        server.route("GET", "/api/v1/accounts/resend_confirmation", true, this::resendConfirmation);
        server.route("GET", "/api/v1/accounts/check_confirmation", true, ex -> Exchange.ok(Exchange.obj(
                "confirmed", ex.account.confirmedAt != null, "confirmed_at", ex.account.confirmedAt)));
        // The digit group is the account id, which avatar() reads back as ex.path(1).
        server.route("GET", "/uploads/avatars/(\\d+)\\.jpg", false, this::avatar);
    }

    /** Answers unwrapped: the new token pair, with the account under "data". */
    private Exchange.Reply signUp(Exchange ex) {
        String email = ex.str("email");
        String password = ex.str("password");
        if (email == null || !email.contains("@")) return Exchange.error(422, "Некорректный email");
        if (password == null || password.isEmpty()) return Exchange.error(422, "Введите пароль");
        if (byEmail(email) != null) return Exchange.error(422, "Этот email уже зарегистрирован");
        Account account = new Account();
        // The profile is merged before an id is taken. An unknown profession status, city or
        // specialization id therefore throws out of doctor() before nextId moves or anything is
        // stored. A body without "doctor" gives an empty profile.
        account.doctor = doctor(account.doctor, ex.json().getAsJsonObject("doctor"));
        account.id = nextId++;
        account.provider = "email";
        account.uid = email;
        account.email = email;
        account.password = password;
        account.fcmToken = ex.str("fcm_token");
        // Set after the merge, so the profile id always follows the account id and never comes
        // from the request.
        account.doctor.addProperty("id", String.valueOf(account.id));
        // Stored before issue(), so no token is ever handed out for an id that byId cannot find.
        accounts.put(account.id, account);
        JsonObject reply = server.auth.issue(account);
        reply.add("data", json(account));
        return Exchange.ok(reply);
    }

    /**
     * One PUT for profile, e-mail, phone and avatar: the body decides. A new e-mail needs the
     * current password when the account has one; a new phone needs a confirmed SMS code.
     */
    private Exchange.Reply update(Exchange ex) {
        Account account = ex.account;
        String type = ex.header("Content-Type");
        // A multipart body is always an avatar upload, and nothing else in it is read.
        if (type != null && type.startsWith("multipart/form-data")) return uploadAvatar(ex, type);
        // A phone change is handled alone and returns at once. It only goes through when the SMS
        // check accepts this sms_uuid for this phone; the e-mail, profile and push token are left
        // as they are.
        if (ex.json().has("phone_number")) {
            String phone = ex.str("phone_number");
            if (!server.sms.useConfirmed(ex.str("sms_uuid"), phone)) return Exchange.error(422, "Номер телефона не подтвержден");
            account.phone = phone;
            return Exchange.data(json(account));
        }
        String email = ex.str("email");
        // String.valueOf turns a missing e-mail into "null", so a social account's first e-mail
        // counts as new. The comparison ignores case, so a change of case alone is not new and the
        // stored spelling stays.
        boolean newEmail = email != null && !email.equalsIgnoreCase(String.valueOf(account.email));
        if (newEmail) {
            if (!email.contains("@")) return Exchange.error(422, "Некорректный email");
            if (account.password != null && !account.password.equals(ex.str("password"))) return Exchange.error(422, "Неверный пароль");
            if (byEmail(email) != null) return Exchange.error(422, "Этот email уже зарегистрирован");
        }
        // Runs after every e-mail check but before the e-mail is stored. If doctor() throws on an
        // unknown id, the e-mail is left unchanged as well.
        account.doctor = doctor(account.doctor, ex.json().getAsJsonObject("doctor"));
        if (newEmail) {
            account.email = email;
            // A new address must be confirmed again, so check_confirmation reports false until
            // confirm runs for it.
            account.confirmedAt = null;
        }
        if (ex.str("fcm_token") != null) account.fcmToken = ex.str("fcm_token");
        return Exchange.data(json(account));
    }

    /** The file comes as the multipart part "doctor[image]" and is then served under /uploads. */
    private Exchange.Reply uploadAvatar(Exchange ex, String type) {
        // Parts are separated by "--" followed by the boundary value, which is everything after
        // the 9 characters of "boundary=".
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char and back, so splitting the body as text and
        // re-encoding a part leaves the image bytes as they were.
        String raw = new String(ex.body, ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            // A part's headers end at its first blank line. Pieces without one, such as the
            // preamble or the closing "--", are skipped, as are parts with another name.
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"doctor[image]\"")) continue;
            Account account = ex.account;
            // The last 2 characters are the CRLF before the next boundary. For the part
            // "headers\r\n\r\nIMG\r\n", the stored bytes are "IMG".
            account.avatar = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            // The image and thumbnail URLs both point to the same served file.
            String url = server.url() + "/uploads/avatars/" + account.id + ".jpg";
            account.doctor.addProperty("image_url", url);
            account.doctor.addProperty("thumbnail_url", url);
            return Exchange.data(json(account));
        }
        return Exchange.error(422, "Файл не передан");
    }

    private Exchange.Reply avatar(Exchange ex) {
        // An unknown id and an account with no upload both give 404.
        Account account = accounts.get(Integer.parseInt(ex.path(1)));
        if (account == null || account.avatar == null) return Exchange.error(404, "Не найдено");
        return new Exchange.Reply(200, "image/jpeg", account.avatar);
    }

    private Exchange.Reply fcmToken(Exchange ex) {
        String token = ex.str("fcm_token");
        // A missing or empty token is refused, and the stored one is kept.
        if (token == null || token.isEmpty()) return Exchange.error(422, "Токен не указан");
        ex.account.fcmToken = token;
        return Exchange.data(Exchange.obj("message", "Токен сохранен"));
    }

    /** The e-mail comes under "uid". */
    private Exchange.Reply recoverPassword(Exchange ex) {
        // Nothing is sent. The reply only shows that an account with this e-mail exists, and an
        // unknown e-mail gives 404.
        Account account = byEmail(ex.str("uid"));
        if (account == null) return Exchange.error(404, "Пользователь с таким email не найден");
        return Exchange.data(Exchange.obj("message", "Инструкция по восстановлению пароля отправлена на " + account.email));
    }

    private Exchange.Reply delete(Exchange ex) {
        // Dropping every token of the id means requests carrying them find no account afterwards.
        // The reply still shows the removed account.
        accounts.remove(ex.account.id);
        server.auth.revokeAll(ex.account.id);
        return Exchange.data(json(ex.account));
    }

    private Exchange.Reply resendConfirmation(Exchange ex) {
        // A missing e-mail is reported before an address that is already confirmed.
        if (ex.account.email == null) return Exchange.error(422, "Email не указан");
        if (ex.account.confirmedAt != null) return Exchange.error(422, "Email уже подтвержден");
        return Exchange.data(Exchange.obj("message", "Письмо отправлено на " + ex.account.email));
    }

    /**
     * Merges the doctor fields of a request into a copy of the stored ones. Profession status,
     * city and specializations are looked up in the server's lists; unknown ids are refused.
     */
    private JsonObject doctor(JsonObject stored, JsonObject request) {
        // The merge works on a deep copy, so the stored profile stays as it was when a later
        // lookup throws.
        JsonObject doctor = stored.deepCopy();
        if (request == null) return doctor;
        for (String key : new String[]{"first_name", "last_name", "patronymic"}) {
            // Names are copied as whatever JSON value was sent, JSON null included.
            if (request.has(key)) doctor.add(key, request.get(key));
        }
        for (String key : new String[]{"gender", "grade", "year_of_birth"}) {
            String value = Exchange.str(request, key);
            // These may come as strings and are stored as numbers; "year_of_birth":"1980" becomes
            // 1980. A missing or empty value keeps the old one.
            if (value != null && !value.isEmpty()) doctor.addProperty(key, Integer.parseInt(value));
        }
        if (request.has("profession_status_id")) {
            // Stored without its specialization list. An unknown id throws a 422 from the
            // directory lookup.
            doctor.add("profession_status", server.directory.professionStatus(request.get("profession_status_id").getAsInt()));
        }
        if (request.has("city_id")) {
            doctor.add("city", server.directory.city(request.get("city_id").getAsInt()));
        }
        if (request.has("specializations")) {
            JsonArray specializations = new JsonArray();
            // The sent list replaces the stored one. Each entry keeps its own fields, and only
            // "title" is taken from the directory; an unknown id throws a 422.
            for (JsonElement sent : request.getAsJsonArray("specializations")) {
                JsonObject specialization = sent.getAsJsonObject().deepCopy();
                JsonObject known = server.directory.specialization(specialization.get("id").getAsInt());
                specialization.add("title", known.get("title"));
                specializations.add(specialization);
            }
            doctor.add("specializations", specializations);
        }
        return doctor;
    }

    /** The payload of accounts/me: {account, device}. */
    private JsonObject json(Account account) {
        return Exchange.obj(
                "account", Exchange.obj("provider", account.provider, "uid", account.uid, "email", account.email,
                        "phone_number", account.phone, "confirmed_at", account.confirmedAt, "doctor", account.doctor),
                "device", Exchange.obj("fcm_token", account.fcmToken, "need_update_fcm_token", account.fcmToken == null));
    }

    Account byId(int id) {
        return accounts.get(id);
    }

    Account withPassword(String email, String password) {
        Account account = byEmail(email);
        // A null password never matches, so social accounts cannot use the password grant.
        return account != null && account.password != null && account.password.equals(password) ? account : null;
    }

    /** Finds the account of a social-network user, creating it on the first sign-in. */
    Account social(String provider, String uid, String token) {
        // A missing uid or token gives null, which AuthApi turns into a 401. Otherwise the match
        // is on provider and uid together, and a new account is created with no e-mail or
        // password.
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) return null;
        for (Account account : accounts.values()) {
            if (provider.equals(account.provider) && uid.equals(account.uid)) return account;
        }
        Account account = new Account();
        account.id = nextId++;
        account.provider = provider;
        account.uid = uid;
        account.doctor.addProperty("id", String.valueOf(account.id));
        accounts.put(account.id, account);
        return account;
    }

    JsonObject find(String email) {
        Account account = byEmail(email);
        return account == null ? null : json(account);
    }

    /**
     * The e-mail must belong to an account; the timestamp is ISO-8601 to the second.
     */
    void confirm(String email) {
        byEmail(email).confirmedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /**
     * Case-insensitive, and returns the first match. Accounts without an e-mail are skipped, and a
     * null argument matches nothing.
     */
    private Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) return account;
        }
        return null;
    }
}
