/*
 * Lists operation codes from a local repository, with paging and search. The list opens with a
 * warning row and the first page; scrolling to the end appends further pages of 20 to the same
 * adapter, which survives configuration changes along with the page counter and query. Typing
 * swaps in a fresh adapter holding the warning row and the search results for the current mode,
 * and clearing the query puts the paged adapter back. A settings button added to the search bar
 * opens a dialog that switches the mode, which changes the hint, the keyboard type and the id
 * passed to the search.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import ui.adapters.OpCodeAdapter;

import database.OpCodeRepository;

import app.ui.dialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.OpCodeItem;
import ru.torlenia.models.WarningItem;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.DeviceHelper;

public class OperationCodesActivity extends BaseMenuActivity implements SearchView.OnQueryTextListener, AbsListView.OnScrollListener, View.OnTouchListener {

    /**
     * Each mode carries the id passed to the repository search, the hint string for the search
     * view and the keyboard input type; only the class-code mode uses a numeric keyboard.
     */
    private enum SearchMode {
        by_name(0, R.string.activity_op_code_search_by_name, InputType.TYPE_CLASS_TEXT), by_code(1, R.string.activity_op_code_search_by_code, InputType.TYPE_CLASS_TEXT), by_class_code(2, R.string.activity_op_code_search_by_ksg, InputType.TYPE_CLASS_NUMBER);

        int id, titleId, inputType;

        SearchMode(int id, int titleId, int inputType) {
            this.titleId = titleId;
            this.id = id;
            this.inputType = inputType;
        }

        public int getDbId() {
            return id;
        }

        public int getInputType() {
            return inputType;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    /**
     * Page length for the first load and for every scroll load; a page shorter than this marks the
     * end of the data.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set only from saved state; onCreateOptionsMenu replays it when it is non-empty, so the
     * earlier search runs again.
     */
    private String currentQuery;

    private AlertDialog settingsDialog;
    private SearchView searchView;
    private OpCodeAdapter adapter;
    /**
     * Index of the next page to fetch. Page 0 is loaded in onCreate, so scrolling starts at 1.
     */
    private int page = 1;
    /**
     * loading stops a second load from being queued before the first has run, and endReached stops
     * all loads after a short page.
     */
    private boolean loading = false, endReached = false;
    private ListView listView;
    private SearchMode searchMode = SearchMode.by_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View body = inflater.inflate(R.layout.activity_operation_codes, null, false);
        // The inflated body goes in at index 0 of the drawer, beneath the views it already holds.
        drawerLayout.addView(body, 0);

        hasActionBarDrawerToggle = false;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setupToolbar(toolbar);

        TextView title = findViewById(R.id.title);
        title.setText(R.string.handbook_op_code);

        listView = findViewById(R.id.lv_articles);

        // An adapter retained across a configuration change keeps every page loaded so far;
        // otherwise a new adapter starts with the warning row above page 0.
        adapter = (OpCodeAdapter) getLastCustomNonConfigurationInstance();
        if (adapter == null) {
            ArrayList<Object> models = new ArrayList<Object>(OpCodeRepository.getInstance(this).getPage(0, PAGE_SIZE));
            models.add(0, new WarningItem(getString(R.string.op_code_activity_warning)));
            adapter = new OpCodeAdapter(this, models);
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);

        // The open event is logged only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            FromType startFrom = getStartFromExtra(FromType.HANDBOOKS);
            AnalyticsHelper.getInstance().logOpCodeOpen(startFrom);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_operation_codes, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(searchMode.titleId));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The cast requires the SearchView's first child to be a LinearLayout, and the settings
        // button is appended to the end of that bar.
        LinearLayout searchBar = (LinearLayout) searchView.getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(this);
        View searchSettingsButton = inflater.inflate(R.layout.search_settings, searchBar, false);
        searchSettingsButton.setOnClickListener(this::onSettingsClicked);
        searchBar.addView(searchSettingsButton);

        // Expanding the item and setting the saved query passes the text through
        // onQueryTextChange, so showResults rebuilds the results.
        if (currentQuery != null && !currentQuery.isEmpty()) {
            searchItem.expandActionView();
            searchView.setQuery(currentQuery, true);
        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.containsKey("OpCodeActivity.SaveBundle.CurrentQuery")) {
            currentQuery = savedInstanceState.getString("OpCodeActivity.SaveBundle.CurrentQuery");
        }
        // Defaults to 0 when the key is absent, so the next load would fetch page 0 again.
        // Only a retained adapter holds the pages loaded so far; a rebuilt one holds page 0 only.
        if (getLastCustomNonConfigurationInstance() != null) {
            page = savedInstanceState.getInt("OpCodeActivity.SaveBundle.CurrentPage");
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return adapter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchView != null) {
            // The query is saved only once the menu has created searchView, while the page index
            // is saved in every case.
            outState.putString("OpCodeActivity.SaveBundle.CurrentQuery", searchView.getQuery().toString());
        }
        outState.putInt("OpCodeActivity.SaveBundle.CurrentPage", page);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView default; results already update on every
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        showResults(query);
        return true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Triggers when the last row is visible. For example, the warning row plus one page gives
        // 21 rows, and a first visible index of 15 plus 6 visible rows reaches 21. runOnUiThread
        // runs the task at once here because scroll callbacks already arrive on the UI thread, so
        // the repository read happens on the UI thread.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (!endReached && !loading) {
                loading = true;
                runOnUiThread(loadPageTask);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Touching the list hides the keyboard when a text field has focus; returning false still
        // lets the list handle the touch.
        if (view instanceof ListView && getCurrentFocus() instanceof EditText) {
            DeviceHelper.hideKeyboard(this);
        }
        return false;
    }

    private Runnable loadPageTask = new Runnable() {
        @Override
        public void run() {
            ArrayList<OpCodeItem> opCodes = OpCodeRepository.getInstance(OperationCodesActivity.this).getPage(page, PAGE_SIZE);
            // A page shorter than PAGE_SIZE, including an empty one, stops further loads; the
            // counter advances and loading is cleared either way.
            if (opCodes.size() < PAGE_SIZE) {
                endReached = true;
            }
            adapter.addAll(opCodes);
            page++;
            loading = false;
        }
    };

    private void onSettingsClicked(View view) {
        showSettingsDialog();
    }

    private void showSettingsDialog() {
        // The dialog is built once and reused, so its radio selection carries over between
        // openings.
        if (settingsDialog == null) {
            settingsDialog = createSettingsDialog();
        }
        settingsDialog.show();
        DeviceHelper.hideKeyboard(this);
    }

    private AlertDialog createSettingsDialog() {
        MaterialDialog searchSettingsDialog = new MaterialDialog(this, R.style.DialogStyle);
        WindowManager.LayoutParams dialogLayoutParams = searchSettingsDialog.getWindow().getAttributes();
        dialogLayoutParams.width = (int) getResources().getDimension(R.dimen.search_settings_dialog_width);

        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.op_codes_search_settings_dialog, null);
        RadioGroup radioGroup = dialogLayout.findViewById(R.id.radio_group);
        searchSettingsDialog.setView(dialogLayout);
        searchSettingsDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_ok), (dialogInterface, i) -> applySearchMode(radioGroup, dialogInterface, i));
        // Not cancelable, so only OK or Cancel closes it.
        searchSettingsDialog.setCancelable(false);
        searchSettingsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel), (dialogInterface, i) -> onSettingsCancel(dialogInterface, i));
        searchSettingsDialog.setTitle(getString(R.string.dialog_op_code_settings_title));
        return searchSettingsDialog;
    }

    private static void onSettingsCancel(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void applySearchMode(RadioGroup radioGroup, DialogInterface dialogInterface, int i) {
        // If none of the three radios is checked, the current mode stays; the hint and input type
        // are reapplied and the change is logged anyway.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio1:
                searchMode = SearchMode.by_name;
                break;
            case R.id.radio2:
                searchMode = SearchMode.by_code;
                break;
            case R.id.radio3:
                searchMode = SearchMode.by_class_code;
        }
        searchView.setQueryHint(getString(searchMode.titleId));
        searchView.setInputType(searchMode.inputType);
        AnalyticsHelper.getInstance().logEventWithType("op_code_change_type_search", searchMode.name());
        dialogInterface.dismiss();
    }

    private void showResults(String query) {
        // A non-empty query builds a separate adapter with the warning row plus the matches, which
        // shadows the field. An empty query restores the field adapter with all its loaded pages.
        if (query.length() > 0) {
            List<Object> results = new ArrayList<>();
            results.addAll(OpCodeRepository.getInstance(this).search(searchMode.getDbId(), query));
            results.add(0, new WarningItem(getString(R.string.op_code_activity_warning)));

            OpCodeAdapter adapter = new OpCodeAdapter(this, results);
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }
    }
}
