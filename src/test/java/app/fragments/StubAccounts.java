package app.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collection;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.core.AccountPreferences;
import data.AuthStorage;
import moxy.MvpFacade;
import moxy.PresenterStore;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.network.AccessToken;
import stubs.server.StubServer;

/**
 * Accounts on the stand-in server for tests, and a clean start for each test: statics outlive a
 * test inside one Robolectric sandbox.
 */
public final class StubAccounts {

    private StubAccounts() {
    }

    /**
     * Call first in @Before. Starts the shared server (its address must be set before the app makes
     * its API clients, which keep it), clears the sign-in and account the singletons kept from
     * earlier tests, drops the presenters earlier tests left subscribed to the default EventBus and
     * kept in Moxy's store, and forgets earlier tests' activities, which a theme change would
     * otherwise recreate.
     */
    public static StubServer reset() throws IOException {
        StubServer server = StubServer.shared();
        AuthStorage.getInstance().clear();
        AccountPreferences.getInstance().clear();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            Field roots = FileProvider.class.getDeclaredField("sCache"); // each test has its own files folders
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MvpFacade.getInstance().setPresenterStore(new PresenterStore());
        return server;
    }

    /** Makes an account on the stand-in server, as the registration form would, and returns its token. */
    public static AccessToken signUp(StubServer server, String email, String password) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/v1/accounts").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"doctor\":{\"first_name\":\"Анна\","
                + "\"profession_status_id\":1,\"city_id\":1,\"specializations\":[{\"id\":1,\"main\":true}]}}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() != 200) throw new IOException("sign-up refused: " + http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), AccessToken.class);
        }
    }

    /** reset(), then a new account whose token the app keeps as signed in. */
    public static StubServer signedIn() throws IOException {
        StubServer server = reset();
        AuthStorage.getInstance().saveToken(signUp(server, UUID.randomUUID() + "@example.org", "secret1"));
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Network replies arrive on other threads and are posted to the main looper: runs it, letting
     * its clock go on, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout passes (frames) run too
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Finds the demo among the activities the main screen started for a result (not always first) and closes it with OK. */
    public static void closeDemo(Activity main) {
        Intent[] demo = new Intent[1];
        await(() -> (demo[0] = nextForResult(main, DemoActivity.class)) != null);
        shadowOf(main).receiveResult(demo[0], Activity.RESULT_OK, new Intent());
    }

    /** The next screen the activity started for a result, of the given class (earlier starts are passed over), or null. */
    public static Intent nextForResult(Activity activity, Class<?> screen) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) return next.intent;
        }
        return null;
    }

    /** As nextForResult, but the screen must have been started. */
    public static Intent startedForResult(Activity activity, Class<?> screen) {
        Intent intent = nextForResult(activity, screen);
        if (intent == null) throw new AssertionError(screen.getName() + " not started");
        return intent;
    }

    /** Posts JSON to the stand-in server as the signed-in user and returns the reply's data. */
    public static JsonObject post(String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.shared().url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", "Bearer " + AuthStorage.getInstance().getToken().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** What the SMS screen hands back: the uuid of a code sent to the phone and typed in. */
    public static String confirmedSmsUuid(String phone) throws IOException {
        String uuid = post("/api/v1/sms_codes", "{\"phone_number\":\"" + phone + "\"}").get("uuid").getAsString();
        post("/api/v1/sms_codes/check", "{\"uuid\":\"" + uuid + "\",\"phone_number\":\"" + phone
                + "\",\"verification_code\":\"" + StubServer.shared().smsCode(phone) + "\"}");
        return uuid;
    }

    /** The shown view with this text, or null; asks for a layout pass, which replies off the main thread don't. */
    public static View withText(View view, String text) {
        view.requestLayout();
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** With -Dshots=DIR (and -Drobolectric.graphicsMode=NATIVE), saves what the activity shows as DIR/name.png. */
    public static void screenshot(Activity activity, String name) throws IOException {
        String dir = System.getProperty("shots");
        if (dir == null) return;
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new java.io.File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(dir + "/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
