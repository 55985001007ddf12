/*
 * Exercises the favorites screens against the server that StubAccounts.signedIn() returns before
 * each test, and checks both what the screens show and what FavoriteApiClient reads back. Saves
 * and loads are not finished when a click returns, so tests wait on requests the server has logged
 * or on RecyclerView rows. The tests cover starring a calculator into a group and then opening or
 * removing it, creating a group from the select screen, per-favorite colour strips, and creating,
 * sorting, filtering, renaming and deleting groups. Helpers drive the dialogs and popup menus
 * these screens open.
 */
package ru.torlenia.activities;

// Jobs 1 and 2 of the favorites: star an item on the add screen, find it on its group's screen,
// open and remove it; manage the groups on the favorites screen of the menu. Signs up on the stand-in server first.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.ui.dialogs.AddFavoriteGroupDialog;
import ru.torlenia.fragments.FavoriteMainFragment;
import ru.torlenia.ui.activity.MainActivity;
import ru.torlenia.R;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.favorite.Favorite;
import ru.torlenia.models.favorite.FavoriteCategory;
import ru.torlenia.models.favorite.FavoriteWithCategories;
import ru.torlenia.network.apiclient.FavoriteApiClient;
import app.fragments.StubAccounts;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Set by signUp before each test; waitFor reads its log of received requests.
     */
    private StubServer server;

    @Before
    public void signUp() throws Exception {
        server = StubAccounts.signedIn();
    }

    /**
     * Waits until some logged request starts with the given method and path, e.g. "GET
     * /api/v1/favorite_categories", then idles so the screen applies the response. Since it
     * matches on a prefix, a matching request made earlier in the same test already satisfies it.
     */
    private void waitFor(String request) {
        StubAccounts.await(() -> server.received().stream().anyMatch(r -> r.startsWith(request)));
        StubAccounts.idle();
    }

    @Test
    public void starredCalculatorIsSavedInTheOnlyGroup() throws Exception {
        // Exactly one group exists before the add screen opens, so the screen preselects it, as
        // the edit_group check shows.
        new FavoriteApiClient().createCategory(new FavoriteCategory("x", "Кардиология", new java.util.Date(), new ArrayList<>()));
        AppLink link = new AppLink.Builder(AppLink.Type.calculators).setItemId("1").buildLink();
        Intent intent = FavoriteAddActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "Индекс массы тела", link, null);
        FavoriteAddActivity add = Robolectric.buildActivity(FavoriteAddActivity.class, intent).setup().get();
        waitFor("GET /api/v1/favorite_categories");
        assertEquals("Кардиология", ((TextView) add.findViewById(R.id.edit_group)).getText().toString());

        add.findViewById(R.id.btn_add).performClick();
        // Finishing is checked only after the POST is seen, because the server must store the
        // favorite first.
        waitFor("POST /api/v1/favorites");

        // Read back through the API rather than the UI, proving the server holds the title under
        // the group.
        FavoriteCategory group = new FavoriteApiClient().getCategories().get(0);
        assertEquals("Индекс массы тела", group.getFavorites().get(0).getTitle());
        assertTrue(add.isFinishing());

        // the group's screen (as its row opens it) lists the item, opens it back and removes it
        Intent details = new Intent(RuntimeEnvironment.getApplication(), FavoriteGroupDetailsActivity.class).putExtra("group", group.getId());
        // visible() attaches the window, so the RecyclerView gets a layout pass and creates the
        // rows that the await counts.
        FavoriteGroupDetailsActivity screen = Robolectric.buildActivity(FavoriteGroupDetailsActivity.class, details).setup().visible().get();
        RecyclerView items = screen.findViewById(R.id.recycler_view);
        StubAccounts.await(() -> items.getChildCount() == 1);
        assertEquals("Индекс массы тела", ((TextView) items.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        items.getChildAt(0).performClick();
        // The favorite's link type is calculators, so opening it starts CalculatorActivity.
        assertEquals(CalculatorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        items.getChildAt(0).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Relies on the first item of the long-press popup being the removal; afterwards both the
        // list and the server's group are empty.
        popup.getMenu().performIdentifierAction(popup.getMenu().getItem(0).getItemId(), 0);
        StubAccounts.await(() -> items.getChildCount() == 0);
        assertTrue(new FavoriteApiClient().getCategories().get(0).getFavorites().isEmpty());
    }

    @Test
    public void groupCreatedOnTheSelectScreenIsReturnedChecked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteSelectGroupActivity.class);
        // An empty selection is passed, and no groups exist on the server yet, hence the empty
        // state.
        intent.putParcelableArrayListExtra("selected_groups", new ArrayList<FavoriteCategory>());
        FavoriteSelectGroupActivity select = Robolectric.buildActivity(FavoriteSelectGroupActivity.class, intent).setup().get();
        waitFor("GET /api/v1/favorite_categories");
        assertTrue(select.findViewById(R.id.empty_state).isShown());

        // Calls the dialog callback directly with a new dialog instead of typing into it, so only
        // the screen's handling of a new name is tested.
        select.onAddClicked(AddFavoriteGroupDialog.Companion.newInstance(null, null), "Неврология");
        waitFor("POST /api/v1/favorite_categories");

        List<FavoriteCategory> groups = new FavoriteApiClient().getCategories();
        assertEquals("Неврология", groups.get(0).getTitle());
        // The empty state gives way to the list once the created group comes back.
        assertTrue(select.findViewById(R.id.recycler_view).isShown());
    }

    /**
     * Fills edit_name in the newest dialog and presses its positive button; callers idle first so
     * that the dialog exists.
     */
    private static void typeAndSave(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Clicks the anchor to open its popup, then calls the popup's listener with the item found by
     * id, without touching a shown menu.
     */
    private static void choose(View anchor, int item) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Favorites of different colours each show their own colour strip in the group's grid on the favorites screen. */
    @Test
    public void favoritesShowTheirOwnColours() throws Exception {
        FavoriteApiClient api = new FavoriteApiClient();
        FavoriteCategory group = api.createCategory(new FavoriteCategory("x", "Кардиология", new java.util.Date(), new ArrayList<>()));
        // Two calculator favorites, id 1 in #E53935 and id 2 in #43A047, share the one group.
        for (String id : List.of("1", "2")) {
            String path = new AppLink.Builder(AppLink.Type.calculators).setItemId(id).buildLink().toString();
            api.createFavorite(new FavoriteWithCategories(new Favorite(id, "Калькулятор " + id, id.equals("1") ? "#E53935" : "#43A047", path), List.of(group)));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ListView menu = main.findViewById(R.id.lv_menu_items);
        // Row 14 of the side menu opens the favorites screen; awaiting the fragment type covers
        // the fragment replace, which has not finished when the click returns.
        menu.performItemClick(menu.getAdapter().getView(14, null, menu), 14, 14);
        StubAccounts.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FavoriteMainFragment);
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.recycler_view);
        StubAccounts.await(() -> shownGroups(list).contains("Кардиология"));
        // The group row is found by the index of its name among the shown rows, so other groups
        // shown above it do not throw off the lookup.
        RecyclerView grid = list.getChildAt(shownGroups(list).indexOf("Кардиология")).findViewById(R.id.rv_nested);
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            LayerDrawable strip = (LayerDrawable) grid.getChildAt(i).findViewById(R.id.v_color).getBackground();
            // Each strip is a layer list whose rect_drawable layer carries the favorite's colour;
            // the hex strings become ARGB ints with full alpha, e.g. #E53935 gives 0xFFE53935.
            colours.add(((GradientDrawable) strip.findDrawableByLayerId(R.id.rect_drawable)).getColor().getDefaultColor());
        }
        assertTrue(colours.contains(0xFFE53935) && colours.contains(0xFF43A047));
    }

    /**
     * Forces a measure and a 1080 by 1920 layout so the RecyclerView binds rows, then reads each
     * row's group name in display order. Only rows that fit in that area are returned.
     */
    private static List<String> shownGroups(RecyclerView list) {
        List<String> names = new ArrayList<>();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_group_name)).getText().toString());
        }
        return names;
    }

    /** On the favorites screen of the menu, groups are created, sorted, searched, renamed and deleted. */
    @Test
    public void groupsAreCreatedSortedSearchedRenamedAndDeleted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ListView menu = main.findViewById(R.id.lv_menu_items);
        menu.performItemClick(menu.getAdapter().getView(14, null, menu), 14, 14);
        StubAccounts.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FavoriteMainFragment);
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waiting for exactly one row also means the later subList(1, 3) skips that default group.
        StubAccounts.await(() -> shownGroups(list).size() == 1); // the default group, synced on the first start
        for (String name : List.of("Неврология", "Кардиология")) {
            // Each name goes in through the toolbar add action, with an idle so the dialog is
            // shown before typing.
            shadowOf(main).clickMenuItem(R.id.menu_add);
            StubAccounts.idle();
            typeAndSave(name);
            StubAccounts.await(() -> shownGroups(list).contains(name));
        }
        // The default order is by creation time, so the two new groups follow the default group in
        // the order they were added.
        assertEquals(List.of("Неврология", "Кардиология"), shownGroups(list).subList(1, 3)); // by time, the first choice
        List<String> sorted = new ArrayList<>(shownGroups(list));
        java.util.Collections.sort(sorted);

        // Switching to alphabetical order must match a plain String sort of every shown name, the
        // default group included.
        choose(screen.findViewById(R.id.tv_group_type), R.id.menu_alphabet);
        assertEquals(sorted, shownGroups(list));
        ((SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView()).setQuery("невр", false);
        StubAccounts.idle();
        // The query is a lowercase part of one group's name only, so a single row is left, and it
        // is row 0 for the edits below.
        assertEquals(List.of("Неврология"), shownGroups(list));

        choose(list.getChildAt(0).findViewById(R.id.iv_options), R.id.menu_edit);
        StubAccounts.idle();
        typeAndSave("Неврология детская");
        // The new name still contains the query, so after the rename it stays the only row under
        // the filter.
        StubAccounts.await(() -> shownGroups(list).equals(List.of("Неврология детская")));
        choose(list.getChildAt(0).findViewById(R.id.iv_options), R.id.menu_remove);
        StubAccounts.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the only filtered row empties the list while the filter stays on; the server
        // keeps the default group and Кардиология, hence two titles.
        StubAccounts.await(() -> shownGroups(list).isEmpty());
        List<String> kept = new FavoriteApiClient().getCategories().stream().map(FavoriteCategory::getTitle).collect(java.util.stream.Collectors.toList());
        assertEquals(2, kept.size());
        assertTrue(kept.contains("Кардиология"));
    }
}
