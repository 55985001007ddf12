/*
 * Base for the two ways of showing one SMP diagnosis, a detail list or a table, with a favorite
 * link and a menu action that switches between them. createFragment reads the stored view
 * preference, picks the matching subclass and records the diagnosis id and the chosen mode in the
 * arguments. onCreate reads both back and loads the diagnosis before the superclass setup runs.
 * Toggling flips and stores the preference, then pushes a fresh fragment of the other kind.
 * onStart launches a demo screen until the demo_smp setting has been set.
 */
package app.ui.smp;

import app.core.AnalyticsHelper;
import app.core.SettingsPrefs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import smp.db.SmpRepository;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.R;
import ru.torlenia.activities.DemoActivity;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.smp.SmpDiagnos;

import ui.base.BaseFavoriteFragment;

public abstract class SmpDiagnosisFragment extends BaseFavoriteFragment {

    protected SmpDiagnos diagnos;
    protected int diagnosId;
    /**
     * Copy of the preference taken at creation. It chooses the menu icon and the direction of the
     * next toggle.
     */
    private boolean alternativeView;

    public static SmpDiagnosisFragment createFragment(int diagnosId) {
        boolean alternativeView = SettingsPrefs.isSmpAlternativeView(DoctorsHandbookApplication.getInstance());
        Bundle args = new Bundle();
        args.putInt("base.diagnos_id", diagnosId);
        args.putBoolean("base.is_alternative_view", alternativeView);
        SmpDiagnosisFragment fragment = alternativeView
                ? new SmpDiagnosisTableFragment()
                : new SmpDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void toggleViewMode() {
        alternativeView = !alternativeView;
        SettingsPrefs.setSmpAlternativeView(getContext(), alternativeView);
        ((SmpActivity)getActivity()).pushFragment(createFragment(diagnosId));
        String type = alternativeView ? "table" : "list";
        AnalyticsHelper.getInstance().logEventWithType("smp_toggle_view_mode", type);
    }

    @Override
    protected String getFavoriteTitle() {
        return ((SmpActivity)getActivity()).getCurrentTitle();
    }

    @Override
    protected AppLink getAppLink() {
        // The favorite link carries only the diagnosis id, as a string.
        return new AppLink.Builder(AppLink.Type.smp)
                    .setItemId(String.valueOf(diagnosId))
                    .buildLink();
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_change_view_type) {
            toggleViewMode();
            return true;
        }

        return super.onMenuItemSelected(menuItem);
    }

    @Override
    protected void onCreateFavoriteMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_handbook_details, menu);
        MenuItem alternativeViewMenu = menu.findItem(R.id.menu_change_view_type);
        // The icon shows the mode a toggle switches to: the list icon while the table is shown,
        // and the tabs icon while the list is shown.
        alternativeViewMenu.setIcon(alternativeView ? R.drawable.ic_list : R.drawable.ic_tabs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        diagnosId = getArguments().getInt("base.diagnos_id");
        alternativeView = getArguments().getBoolean("base.is_alternative_view");
        diagnos = SmpRepository.getInstance(getContext()).getDiagnos(diagnosId);
        // The fields are filled before super.onCreate, so they are already set for anything the
        // superclass does during that call.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once demo_smp has been set true, later starts skip the demo.
        if (!SettingsPrefs.getBooleanSetting(getContext(), "demo_smp")) {
            Intent intent = new Intent(getActivity(), DemoActivity.class);

            int[] contentResIds = {R.layout.view_demo_handbook_details };
            intent.putExtra(DemoActivity.KEY_CONTENT, contentResIds);
            startActivity(intent);

            SettingsPrefs.setBooleanSettingTrue(getContext(), "demo_smp");
        }
    }

}
