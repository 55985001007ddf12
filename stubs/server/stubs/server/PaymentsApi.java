// Stand-in for the payment provider and the app's payment API: a payment page per request, the callback the page returns to, and the payment status; a payment stays unpaid unless a test marks it paid.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PaymentsApi {

    private final StubServer server;
    // payment uid -> agreement id
    private final Map<String, String> payments = new HashMap<>();
    private final Set<String> returned = new HashSet<>();
    private final Set<String> paid = new HashSet<>();

    PaymentsApi(StubServer server) {
        this.server = server;
        server.route("GET", "/pay/([\\w-]+)", false, ex -> new Exchange.Reply(200, "text/html; charset=utf-8",
                ("<a href=\"" + callbackUrl(known(ex.path(1))) + "\">Оплатить</a>").getBytes(StandardCharsets.UTF_8)));
        server.route("GET", "/api/v1/payments/callback", false, ex -> {
            returned.add(known(ex.query("payment_uid")));
            return Exchange.data(new JsonObject());
        });
        server.route("GET", "/api/v1/payments/status", true, ex -> {
            String uid = known(ex.query("payment_uid"));
            String status = !returned.contains(uid) ? "pending" : paid.contains(uid) ? "completed" : "error";
            return Exchange.data(Exchange.obj("status", status));
        });
    }

    /** Opens a payment for the agreement and returns the payment params the app gets. */
    synchronized JsonObject open(String agreementId) {
        String uid = "pay-" + (payments.size() + 1);
        payments.put(uid, agreementId);
        return Exchange.obj("payment_uid", uid, "payment_url", server.url() + "/pay/" + uid, "agreement_id", agreementId);
    }

    /** The URL the payment page sends the customer back to. */
    public String callbackUrl(String uid) {
        return server.url() + "/api/v1/payments/callback?payment_uid=" + uid;
    }

    /** Makes the provider report the payment as made. */
    public synchronized void markPaid(String uid) {
        paid.add(known(uid));
    }

    private String known(String uid) {
        if (uid == null || !payments.containsKey(uid)) throw new Exchange.Rejected(404, "Платёж не найден");
        return uid;
    }
}
