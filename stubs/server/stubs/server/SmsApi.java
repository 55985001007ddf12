// Stand-in for SMS confirmation: POST sms_codes sends a code to a phone, POST sms_codes/check checks it.
package stubs.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class SmsApi {

    private static final int CODE_LENGTH = 4;

    private static final class Code {
        String phone;
        String code;
        boolean confirmed;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastSent = new HashMap<>();

    SmsApi(StubServer server) {
        server.route("POST", "/api/v1/sms_codes", true, this::send);
        server.route("POST", "/api/v1/sms_codes/check", true, this::check);
    }

    /** A resend names the uuid of the earlier code for the same phone and keeps it. */
    private Exchange.Reply send(Exchange ex) {
        String phone = ex.str("phone_number");
        if (phone == null || phone.isEmpty()) return Exchange.error(422, "Укажите номер телефона");
        String uuid = ex.str("uuid");
        Code code = codes.get(uuid);
        if (code == null || !code.phone.equals(phone)) {
            uuid = UUID.randomUUID().toString();
            code = new Code();
            code.phone = phone;
            codes.put(uuid, code);
        }
        code.code = String.format("%0" + CODE_LENGTH + "d", random.nextInt((int) Math.pow(10, CODE_LENGTH)));
        code.confirmed = false;
        lastSent.put(phone, code.code);
        return Exchange.data(Exchange.obj("phone_number", phone, "code_length", CODE_LENGTH,
                "timeout_in_seconds", 60, "uuid", uuid));
    }

    private Exchange.Reply check(Exchange ex) {
        Code code = codes.get(ex.str("uuid"));
        if (code == null || !code.phone.equals(ex.str("phone_number"))) return Exchange.error(404, "Код не найден");
        if (!code.code.equals(ex.str("verification_code"))) return Exchange.error(422, "Неверный код");
        code.confirmed = true;
        return Exchange.data(Exchange.obj("message", "Номер телефона подтвержден"));
    }

    /** True once for a code confirmed for this phone (screens write the number differently, so its digits are compared). */
    boolean useConfirmed(String uuid, String phone) {
        Code code = codes.get(uuid);
        if (code == null || !code.confirmed || phone == null || !code.phone.replaceAll("\\D", "").equals(phone.replaceAll("\\D", ""))) return false;
        codes.remove(uuid);
        return true;
    }

    String lastCode(String phone) {
        return lastSent.get(phone);
    }
}
