/*
 * Main reference screen. A ViewFlipper holds six inflated pages, and the disease groups, the
 * popular and favourite lists and the search results are each shown by switching its displayed
 * child. showScreen sets the title, the list adapter and the header buttons for a menu choice.
 * onTextChanged runs a search on every edit and puts the results on the expandable list page.
 * onBackPressed steps back through pages by child index. The search bar state (search view, search
 * button and field text) is shared by showScreen, onClick and onBackPressed, and each restores it
 * together with resetSearchState.
 */
package ru.torlenia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.torlenia.adapters.DiseaseListAdapter;
import ru.torlenia.adapters.ExpandableDiseaseAdapter;
import ru.torlenia.data.Disease;
import ru.torlenia.data.DiseaseGroupRepository;
import ru.torlenia.data.DiseaseRepository;
import ru.torlenia.data.SearchRepository;

public class MainActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    private EditText searchField;
    private ImageButton searchButton;
    private ImageButton cancelSearchButton;
    private RelativeLayout searchView;

    /**
     * Holds the last screen passed to showScreen. onBackPressed uses it to send the popular and
     * favourites screens back to the main one.
     */
    private Screen currentScreen;
    public static long lastSearchTime = 0L;

    /**
     * Fills the first page with all disease groups. Touches on this list hide the keyboard through
     * onTouch.
     */
    private final void setupDiseaseList() {
        ListView lv = (ListView) findViewById(R.id.baseListView);
        lv.setOnTouchListener(this);
        lv.setAdapter(new DiseaseListAdapter(this, DiseaseGroupRepository.getInstance(appContext).getAll()));
        lv.setOnItemClickListener(new DiseaseItemClickListener(this));
    }

    public void showScreen(Screen screen) {
        View leftMenuButton = findViewById(R.id.subheading);

        currentScreen = screen;

        // The search button is visible only on the main screen.
        if(screen == Screen.MES_MAIN)
            searchButton.setVisibility(View.VISIBLE);
        else
            searchButton.setVisibility(View.GONE);

        // Switching screens while the search bar is open closes it and clears its state and the
        // keyboard, so an old search does not carry over.
        if(searchView.getVisibility() == View.VISIBLE) {
            searchView.setVisibility(View.GONE);
            searchButton.setVisibility(View.VISIBLE);
            resetSearchState();
            hideKeyboard();
        }

        switch (screen) {
            case MES_MAIN:
                setTitleText("Справочник");
                flipper.setDisplayedChild(0);
                if(leftMenuButton != null) leftMenuButton.setVisibility(View.VISIBLE);
                break;
            case MES_POP:
                setTitleText("Популярное");
                // The popular list is rebuilt from the repository on every visit, with a fresh
                // adapter and fresh listeners.
                ExpandableListView listView = (ExpandableListView) findViewById(R.id.exListView);
                ExpandableDiseaseAdapter adapter = new ExpandableDiseaseAdapter(appContext, DiseaseRepository.getInstance(appContext).getPopular());
                listView.setAdapter(adapter);
                listView.setOnTouchListener(new DiseaseListTouchListener(this));
                listView.setOnGroupExpandListener(new DiseaseGroupExpandListener(this, listView, adapter));
                flipper.setDisplayedChild(1);
                if(leftMenuButton != null) leftMenuButton.setVisibility(View.GONE);
                break;
            case MES_FAV:
                setTitleText("Избранное");
                if(leftMenuButton != null) leftMenuButton.setVisibility(View.GONE);
                {
                    ExpandableListView listViewFav = (ExpandableListView) findViewById(R.id.exListView);
                    listViewFav.setIndicatorBounds(0, 240);
                    // Favourites are reloaded on every visit in the same way as the popular list,
                    // but with favourites-specific listeners.
                    ExpandableDiseaseAdapter adapterFav = new ExpandableDiseaseAdapter(appContext, DiseaseRepository.getInstance(appContext).getFavorites());
                    listViewFav.setAdapter(adapterFav);
                    listViewFav.setOnTouchListener(new FavoritesTouchListener(this));
                    listViewFav.setOnGroupExpandListener(new FavoritesGroupExpandListener(this, listViewFav, adapterFav));
                    flipper.setDisplayedChild(1);
                }
                break;
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Every id goes to the base class first. Only the main and favourites ids change the screen
     * here.
     */
    @Override
    public void onMenuItemSelected(int id) {
        super.onMenuItemSelected(id);
        switch(id) {
            case R.id.sm_mes_main:
                showScreen(Screen.MES_MAIN);
                break;
            case R.id.sm_mes_fav:
                showScreen(Screen.MES_FAV);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Each log helper sends one analytics event with a single parameter. For example, opening the
     * search bar logs searchString set to "search".
     */
    protected void logSearchEvent(String search) {
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("searchString", search);
        FlurryAgent.logEvent("Search fired", mapParams);
    }
    protected void logDiseaseViewedEvent(String disease_name) {
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("disease", disease_name);
        FlurryAgent.logEvent("Disease viewed", mapParams);
    }
    
    @Override
    public void onBackPressed() {
        // Back depends on the displayed page. Page 0 finishes, pages 2 and 3 return to page 1,
        // page 1 returns to the main screen, and page 5 closes search and shows page 0. Page 4 has
        // no case, so back does nothing there.
        switch(flipper.getDisplayedChild()) {
            case 0: finish();           break;
            case 2: flipper.setDisplayedChild(1); break;
            case 3: flipper.setDisplayedChild(1); break;
            case 1:
                // Popular and favourites are left by passing the main menu item view to
                // menuListener, as a menu tap would, rather than only flipping the page.
                if(currentScreen == Screen.MES_POP || currentScreen == Screen.MES_FAV) {
                    menuListener.onClick(this.findViewById(R.id.sm_mes_main));
                } else {
                    // On the main screen, page 1 can hold search results, so an open search bar is
                    // cleared and closed before page 0 is shown.
                    if(searchView.getVisibility() == View.VISIBLE) {
                        searchField.setText("");
                        searchField.clearFocus();
                        searchView.setVisibility(View.GONE);
                        searchButton.setVisibility(View.VISIBLE);
                        resetSearchState();
                    }
                    flipper.setDisplayedChild(0);
                }
                break;
            case 5:
                searchField.clearFocus();
                searchView.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                resetSearchState();
                flipper.setDisplayedChild(0);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Opening search shows page 5 and the search bar, focuses the field and asks for
                // the soft keyboard on the focused view.
                flipper.setDisplayedChild(5);
                searchButton.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                resetSearchState();
                searchField.requestFocus();
                inputManager.showSoftInput(getCurrentFocus(), 0);
                logSearchEvent("search");
                break;
            case R.id.cancel_search:
                // Cancel undoes each step of opening search, and also clears the typed text and
                // hides the keyboard.
                flipper.setDisplayedChild(0);
                searchView.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                resetSearchState();
                searchField.setText("");
                searchField.clearFocus();
                hideKeyboard();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        currentActivity = this;
        appContext = getApplicationContext();

        setContentView(R.layout.activity_main);

        searchField = (EditText) findViewById(R.id.search_query);
        // attach listeners
        searchField.addTextChangedListener(this);
        searchButton = (ImageButton) findViewById(R.id.search);
        cancelSearchButton = (ImageButton) findViewById(R.id.cancel_search);
        searchButton.setOnClickListener(this);
        cancelSearchButton.setOnClickListener(this);
        searchView = (RelativeLayout) findViewById(R.id.search_view);

        titleView = (TextView) findViewById(R.id.title);

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.flipin);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.flipout);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Pages are appended in this order. When the flipper starts without children, that order
        // fixes the child indices 0 to 5 used by showScreen, onClick and onBackPressed.
        // desease_group_layout is inflated twice, as page 1 and page 5.
        Integer pages[] = {R.layout.base_desease_group_layout, R.layout.desease_group_layout,
            R.layout.diagnos_layout, R.layout.healing_layout, R.layout.info_screen, R.layout.desease_group_layout};

        for (Integer resource : pages)
            flipper.addView(inflater.inflate(resource, null));

        setupDiseaseList();

        // The "page" extra picks the starting screen by menu item id, and the main screen is used
        // when it is absent.
        Intent intent = getIntent();
        onMenuItemSelected(intent.getIntExtra("page", R.id.sm_mes_main));

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String search = charSequence.toString();
        int search_length = search.length();

        // An empty query does nothing, so the previous results stay on screen.
        if (search_length > 0) {
            TextView tv = (TextView) findViewById(R.id.desease_group_name);
            tv.setText("Результат поиска");

            ExpandableListView listView = (ExpandableListView) findViewById(R.id.exListView);
            ArrayList<Disease> diseases = new ArrayList<Disease>();

            // search by code
            if (search.matches(".*\\d.*")) {
                diseases.addAll(DiseaseRepository.getInstance(appContext).searchByCode(search));

                List<Integer> ignoreIds = new ArrayList<Integer>();
                for(Disease d : diseases) ignoreIds.add(d.id);

                List<Integer> diseaseIds = SearchRepository.getInstance(appContext).searchByCode(search, ignoreIds);
                diseases.addAll(DiseaseRepository.getInstance(appContext).findByIds(diseaseIds));

            // search by name
            } else {
                diseases.addAll(DiseaseRepository.getInstance(appContext).searchByName(search));

                // The extra SearchRepository pass runs only from three characters on. For example,
                // "as" gets direct name matches only, while "ast" gets both.
                if(search_length > 2) {
                    List<Integer> ignoreIds = new ArrayList<Integer>();
                    for(Disease d : diseases) ignoreIds.add(d.id);

                    List<Integer> diseaseIds = SearchRepository.getInstance(appContext).searchByName(search, ignoreIds);
                    diseases.addAll(DiseaseRepository.getInstance(appContext).findByIds(diseaseIds));


                }
            }

            // Each keystroke builds a new adapter and new listeners, then shows page 1 with the
            // results.
            ExpandableDiseaseAdapter adapter = new ExpandableDiseaseAdapter(getApplicationContext(), diseases);

            listView.setAdapter(adapter);
            listView.setOnTouchListener(new SearchTouchListener(this));
            listView.setOnGroupExpandListener(new SearchGroupExpandListener(this, listView, adapter));

            flipper.setDisplayedChild(1);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(view instanceof ListView) {
            View v = getCurrentFocus();
            if(v instanceof EditText) hideKeyboard();
        }

        return false;
    }
}
