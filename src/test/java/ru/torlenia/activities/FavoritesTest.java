package ru.torlenia.activities;

// Jobs 1 and 2 of the favorites (staged until the integrated build compiles): star an item on the
// add screen, then manage its group on the group screens. Signs up on the stand-in server first.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.dialogs.AddFavoriteGroupDialog;
import data.AuthStorage;
import ru.torlenia.R;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.FavoriteCategory;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.FavoriteApiClient;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private StubServer server;

    @Before
    public void signUp() throws Exception {
        server = StubServer.shared();
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/v1/accounts").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        String body = "{\"email\":\"" + UUID.randomUUID() + "@example.org\",\"password\":\"secret1\",\"doctor\":{\"first_name\":\"Анна\","
                + "\"profession_status_id\":1,\"city_id\":1,\"specializations\":[{\"id\":1,\"main\":true}]}}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            AuthStorage.getInstance().saveToken(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), AccessToken.class));
        }
    }

    private void waitFor(String request) throws InterruptedException {
        for (int i = 0; i < 100 && server.received().stream().noneMatch(r -> r.startsWith(request)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void starredCalculatorIsSavedInTheOnlyGroup() throws Exception {
        new FavoriteApiClient().createCategory(new FavoriteCategory("x", "Кардиология", new java.util.Date(), new ArrayList<>()));
        AppLink link = new AppLink.Builder(AppLink.Type.calculators).setItemId("1").buildLink();
        Intent intent = FavoriteAddActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "Индекс массы тела", link, null);
        FavoriteAddActivity add = Robolectric.buildActivity(FavoriteAddActivity.class, intent).setup().get();
        waitFor("GET /api/v1/favorite_categories");
        assertEquals("Кардиология", ((TextView) add.findViewById(R.id.edit_group)).getText().toString());

        add.findViewById(R.id.btn_add).performClick();
        waitFor("POST /api/v1/favorites");

        FavoriteCategory group = new FavoriteApiClient().getCategories().get(0);
        assertEquals("Индекс массы тела", group.getFavorites().get(0).getTitle());
        assertTrue(add.isFinishing());
    }

    @Test
    public void groupCreatedOnTheSelectScreenIsReturnedChecked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteSelectGroupActivity.class);
        intent.putParcelableArrayListExtra("selected_groups", new ArrayList<FavoriteCategory>());
        FavoriteSelectGroupActivity select = Robolectric.buildActivity(FavoriteSelectGroupActivity.class, intent).setup().get();
        waitFor("GET /api/v1/favorite_categories");
        assertTrue(select.findViewById(R.id.empty_state).isShown());

        select.onAddClicked(AddFavoriteGroupDialog.Companion.newInstance(null, null), "Неврология");
        waitFor("POST /api/v1/favorite_categories");

        List<FavoriteCategory> groups = new FavoriteApiClient().getCategories();
        assertEquals("Неврология", groups.get(0).getTitle());
        assertTrue(select.findViewById(R.id.recycler_view).isShown());
    }
}
