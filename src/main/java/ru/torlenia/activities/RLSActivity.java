/*
 * Hosts the drug reference screen, which is backed by a local database. onCreate inflates the
 * screen into the drawer layout and then branches on databaseManager.getDatabaseState(). One state
 * opens the content or offers an update, one asks for storage permission and then shows a dialog
 * for choosing the download variant, and one resumes the download through progress dialogs and a
 * receiver. openFromIntent shows a drug detail fragment when the intent carries "tnID", and the
 * list fragment otherwise. It sets startFragmentShown, which is saved with the instance state so
 * that a recreated activity skips the database check. onDestroy closes the database and detaches
 * the receiver and the dialogs set up by startDatabaseLoad.
 */
package ru.torlenia.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import ru.torlenia.R;
import app.core.AnalyticsHelper;
import ru.torlenia.common.AppUtils;
import app.core.AnalyticsHelper.FromType;
import ru.torlenia.database.RlsDatabaseHelper;
import ru.torlenia.fragments.dialogs.DialogHelper;
import ru.torlenia.fragments.dialogs.MaterialDialog;
import ru.torlenia.fragments.rls.RlsListFragment;
import ru.torlenia.fragments.rls.RlsListFragment2;
import ru.torlenia.fragments.rls.RlsPagerFragment;
import ru.torlenia.models.DeviceType;
import ru.torlenia.network.RlsDbManager;
import ru.torlenia.network.RlsDbState;

public class RLSActivity extends NavigationActivity {
   
    /**
     * Text view inside the toolbar. setTitle writes to it, so it must be assigned before the first
     * setTitle call.
     */
    private TextView titleView;
   
    /**
     * Becomes true once openFromIntent runs. It is saved under "start_fragment_showed", and when
     * onCreate restores it as true, it goes straight to openFromIntent.
     */
    private boolean startFragmentShown;
 
    private TabLayout tabLayout;
   
    /**
     * True when the inflated layout contains R.id.rls_tablet. It picks DeviceType.TABLET or PHONE
     * for every fragment created here.
     */
    private boolean isTablet;
 
    /**
     * Set only by startDatabaseLoad, so it stays null when no download was started. onDestroy
     * checks for null before removing the listener.
     */
    RlsDbManager downloader;
    
    private BroadcastReceiver downloadListener;
   
    ProgressDialog downloadDialog;

    ProgressDialog unzipDialog;
 
    public RlsDatabaseHelper databaseManager;
    
    public DialogHelper dialogFactory;

    /**
     * Sends "rls_toggle_favorite" with every value as a string. For example, drugId 42 with
     * starred true gives id "42" and new_state "true".
     */
    public static void logToggleFavorite(int drugId, String drugNameRu, boolean starred) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(drugId));
        params.put("name", drugNameRu);
        params.put("new_state", String.valueOf(starred));
        AnalyticsHelper.getInstance().sendEvent("rls_toggle_favorite", params);
    }

    /**
     * Marks the start fragment as shown and opens the database before any query. The -1 default
     * for "tnID" means no drug was requested, which falls through to the list.
     */
    private void openFromIntent(Bundle savedInstanceState) {
        startFragmentShown = true;
        databaseManager.open();
        int tradeNameId =  getIntent().getIntExtra("tnID", -1);
        if (tradeNameId != -1) {
            // Looked up after open() above, because the lookup needs the database opened.
            int actMatId = databaseManager.getActMatId(tradeNameId);
            // After recreation, the fragment already restored under "rls_details" is reused
            // instead of adding a second copy.
            Fragment starter = savedInstanceState != null ?
                    getSupportFragmentManager().a("rls_details") : null;
            if (starter == null) {
                starter = android.support.v4.os.a_2.f(this) == 0 ?
                        RlsListFragment.newInstance(
                                isTablet ? DeviceType.TABLET : DeviceType.PHONE,
                                tradeNameId, actMatId) :
                        RlsPagerFragment.newInstance(
                                isTablet ? DeviceType.TABLET : DeviceType.PHONE,
                                tradeNameId, actMatId);
                replaceFragment(starter, "rls_details");
            }
            // The analytics event always reports FAVORITE as its source and an empty name,
            // whatever started the activity.
            FromType referer = FromType.FAVORITE;
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(tradeNameId));
            params.put("name", "");
            params.put("from", referer.toString());
            AnalyticsHelper.getInstance().sendEvent("rls_drug_open", params);
        } else {
            showListFragment(savedInstanceState);
        }
    }
    /**
     * Places the fragment in R.id.container under the given tag. That tag is the key that
     * openFromIntent and showListFragment later look up after recreation.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().a()
                .b(R.id.container, fragment, tag)
                .a();
    }

    private void showListFragment(Bundle savedInstanceState) {
        // A new RlsListFragment2 is created only when no fragment was restored under "rls_list".
        Fragment starter = null;
        if (savedInstanceState != null) {
            starter = getSupportFragmentManager().a("rls_list");
        }
        if (starter == null) {
            starter = RlsListFragment2.newInstance(isTablet ? DeviceType.TABLET : DeviceType.PHONE);
            replaceFragment(starter, "rls_list");
        } else if (getSupportFragmentManager().e() == 1) {
            getSupportFragmentManager().a().b(starter).a();
        }
    }

    /**
     * Builds both progress dialogs and attaches the download receiver, then asks the manager to
     * start. If getInstance throws, a storage toast is shown and the method returns before any
     * dialog or listener exists.
     */
    private void startDatabaseLoad(boolean withDialog) {
        try {
            downloader = RlsDbManager.getInstance(RLSActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Недостаточно свободного места или хранилище недоступно для записи",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // The horizontal style with a maximum of 100 expects progress values from 0 to 100. The
        // dialog can be cancelled, and its dismiss listener handles that case.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setTitle(R.string.dialog_title_db_downloading);
        downloadDialog.setMessage(getString(R.string.message_db_downloading));
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setProgress(0);
        downloadDialog.setMax(100);
        downloadDialog.setCancelable(true);
        downloadDialog.setOnDismissListener(new RlsDismissListener(this));

        unzipDialog = new ProgressDialog(this);
        unzipDialog.setTitle(R.string.dialog_title_db_unzipping);
        unzipDialog.setMessage(getString(R.string.message_db_unzipping));
        unzipDialog.setOnDismissListener(new RlsDismissFinishListener(this));

        // Only the dialog that matches the manager's current state is shown. A download already in
        // progress when the activity is recreated therefore shows its dialog again right away.
        if (downloader.getState() == RlsDbState.DOWNLOADING) {
            downloadDialog.show();
        }
        if (downloader.getState() == RlsDbState.UNZIPPING) {
            unzipDialog.show();
        }

        // The receiver is attached before start(withDialog), so updates that start triggers can
        // reach it. It is kept in a field so onDestroy can remove it.
        downloadListener = new RlsDownloadReceiver(this);
        downloader.addListener(downloadListener);
        downloader.start(withDialog);
    }

    /**
     * Despite its name, it shows the non-cancelable dialog for choosing the download variant. The
     * user must pick Cancel or OK, and the OK listener reads the chosen radio button from rg.
     */
    private void setupDrawerToggle() {
        MaterialDialog dialog = new MaterialDialog(this, R.style.DialogStyle);
        dialog.setTitle("Загрузка базы данных");
        View view = getLayoutInflater().inflate(R.layout.dialog_rls_download, null);

        SpannableString s1 = new SpannableString("Загрузить базу целиком (~210 Мб, не требуется распаковка). Рекомендуемый.");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.text_roboto_medium_14_primary_cb);
        // Styles the last 14 characters, which is exactly "Рекомендуемый." including the period.
        s1.setSpan(textAppearanceSpan, s1.length() - 14, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RadioButton rb = (RadioButton) view.findViewById(R.id.rb_variant_1);
        rb.setText(s1);

        SpannableString s2 = new SpannableString("Загрузить архив с базой (~53 Мб, трубуется распаковка).\nНа некоторых устройствах может произойти сбой при распаковке архива.");
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, R.style.text_roboto_medium_14_primary_cb);
        // The 68 characters styled here are the whole second line after the newline, the warning
        // about unpacking failures, counted including its final period.
        s2.setSpan(textAppearanceSpan2, s2.length() - 68, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RadioButton rb2 = (RadioButton) view.findViewById(R.id.rb_variant_2);
        rb2.setText(s2);

        RadioGroup rg = (RadioGroup) view.findViewById(R.id.variant_group);
        dialog.addButton(DialogInterface.BUTTON_NEGATIVE, "Отмена", new RlsFinishClickListener(this));
        dialog.addButton(DialogInterface.BUTTON_POSITIVE, "Ок", new RlsDownloadModeClickListener(this, rg));

        dialog.setCancelable(false);
        dialog.setCustomView(view);
        dialog.show();
    }

    /**
     * Uses the same layout and styled options as the download dialog, but sets explanatory text
     * and offers "remind later" and "update" buttons. It is non-cancelable for the same reason.
     */
    public final void showUpdateDialog() {
        MaterialDialog dialog = new MaterialDialog(this, R.style.DialogStyle);
        dialog.setTitle("Обновление базы данных");
        View view = getLayoutInflater().inflate(R.layout.dialog_rls_download, null);
        TextView titleView = ((TextView) view.findViewById(R.id.text));
        titleView.setText("Доступно обновление базы данных.\nДля обновления потребуется мобильный трафик.");

        SpannableString s1 = new SpannableString("Загрузить базу целиком (~210 Мб, не требуется распаковка). Рекомендуемый.");
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.text_roboto_medium_14_primary_cb);
        s1.setSpan(textAppearanceSpan, s1.length() - 14, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RadioButton rb = (RadioButton) view.findViewById(R.id.rb_variant_1);
        rb.setText(s1);

        SpannableString s2 = new SpannableString("Загрузить архив с базой (~53 Мб, трубуется распаковка).\nНа некоторых устройствах может произойти сбой при распаковке архива.");
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, R.style.text_roboto_medium_14_primary_cb);
        s2.setSpan(textAppearanceSpan2, s2.length() - 68, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RadioButton rb2 = (RadioButton) view.findViewById(R.id.rb_variant_2);
        rb2.setText(s2);

        RadioGroup rg = (RadioGroup) view.findViewById(R.id.variant_group);
        dialog.addButton(DialogInterface.BUTTON_NEGATIVE, "Напомнить позже", new RlsStoragePermissionClickListener(this));
        dialog.addButton(DialogInterface.BUTTON_POSITIVE, "Обновить", new RlsDownloadModeConfirmListener(this, rg));

        dialog.setCancelable(false);
        dialog.setCustomView(view);
        dialog.show();
    }

    /**
     * With a pager, it runs the tab calls and makes the strip visible. A null pager hides the
     * strip instead.
     */
    public final void setupTabs(ViewPager pager) {
        if (pager != null) {
            for (int i = 0; i < 17; i++) {
                tabLayout.a();
            }
            tabLayout.a(pager);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            tabLayout.d();
        }
    }

    @Override
    public void onBackPressed() {
        // The title is reset before the back navigation, so leaving a detail screen restores the
        // reference title.
        setTitle("Справочник РЛС");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and inserted at index 0 of drawerLayout, which places it
        // beneath the drawer's other children.
        @SuppressLint("InflateParams")
        View rls = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_rls, null, false);
        drawerEnabled = false;
        drawerLayout.addView(rls, 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // titleView is assigned above, before the setTitle below, because setTitle dereferences
        // it.
        a(toolbar);
        setTitle("Справочник РЛС");
        isTablet = findViewById(R.id.rls_tablet) != null;
        dialogFactory = new DialogHelper(this);
        databaseManager = RlsDatabaseHelper.getInstance(this);

        // A recreated activity that already showed its start fragment skips the database state
        // check and the "rls_open" analytics event.
        if (savedInstanceState != null && savedInstanceState.getBoolean("start_fragment_showed")) {
            openFromIntent(savedInstanceState);
        } else {

            // Any exception from the state check or the branch it runs is reported with the
            // storage toast, and the activity stays open.
            try {
                switch (databaseManager.getDatabaseState()) {
                    case 1:
                        if (databaseManager.isUpdateAvailable()) {
                            showUpdateDialog();
                        } else {
                            openFromIntent(savedInstanceState);
                        }
                        break;
                    case 0:
                        // Request code 1 ties this permission request to the check in
                        // onRequestPermissionsResult.
                        if (!AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                getApplicationContext())) {
                            AppUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    1, getString(R.string.dialog_request_permission_storage_rls));
                        } else {
                            setupDrawerToggle();
                        }
                        break;
                    case 2:
                        // Passes true to start; the progress dialogs themselves are shown
                        // according to the manager's state.
                        startDatabaseLoad(true);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Недостаточно свободного места или хранилище недоступно для записи",
                        Toast.LENGTH_LONG).show();
            }

            String startFrom = getIntent().getStringExtra("param.start_from");
            // valueOf throws IllegalArgumentException for a name that isn't a FromType, and
            // that is not caught here. It never returns null, so the fallback below only covers a
            // missing extra.
            FromType start = startFrom != null ? FromType.valueOf(startFrom) : null;
            if (start == null) {
                start = FromType.HANDBOOKS;
            }
            Map<String, String> params = new HashMap<>();
            params.put("from", start.toString());
            AnalyticsHelper.getInstance().sendEvent("rls_open", params);
        }

    }

    /**
     * The database is closed even when it was never opened here, for example while a download is
     * still in progress.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        databaseManager.close();
        if (downloader != null) {
            downloader.removeListener(downloadListener);
        }
        if (downloadDialog != null) {
            // The dismiss listener is cleared first so that dismissing the dialog during teardown
            // does not run its handler.
            downloadDialog.setOnDismissListener(null);
            downloadDialog.dismiss();
        }
        if (unzipDialog != null) {
            unzipDialog.setOnDismissListener(null);
            unzipDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's home arrow behaves exactly like the back button, including the title
        // reset.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Ответ на запрос разрешений
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 with its first result granted continues to the download dialog. A
        // denial, an empty result or any other request code shows a toast and finishes the
        // activity.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setupDrawerToggle();
        } else {
            Toast.makeText(this, "Необходимо разрешение \"Память\"", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag that onCreate reads to choose between reopening content and rerunning the
        // database check.
        outState.putBoolean("start_fragment_showed", startFragmentShown);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The toolbar's own text view shows the title. super.setTitle is still called so the
        // activity's title stays in step.
        titleView.setText(title);
        super.setTitle(title);
    }
}
