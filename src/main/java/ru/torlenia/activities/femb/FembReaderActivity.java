/*
 * Opens one stored femb book, chosen by the "bookID" intent extra, inside the base menu drawer
 * with a back-arrow toolbar. The tab layout is exposed to fragments through getTabLayout. If
 * storage has no book for that id, it shows a short toast and finishes; otherwise it adds a
 * BookFragment or, after recreation, reuses the restored one.
 */
package ru.torlenia.activities.femb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.core.FembBookStorage;
import femb.ui.BookFragment;
import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;

public class FembReaderActivity extends BaseMenuActivity {

    private TabLayout tabLayout;

    /**
     * On a fresh start the tags are never looked up, so a new BookFragment is always created.
     */
    private void showBookFragment(Bundle savedInstanceState, String bookId) {
        Fragment fragment = null;
        Fragment settingsFragment = null;
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentByTag("femb_book");
            settingsFragment = getSupportFragmentManager().findFragmentByTag("femb_details");
        }

        // replace drops whatever is in R.id.container before adding the book under "femb_book" and
        // pushing it onto the back stack.
        if (fragment == null) {
            BookFragment bookFragment = BookFragment.newInstance(bookId, 0);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, bookFragment, "femb_book")
                    .addToBackStack(null)
                    .commit();
        } else if (settingsFragment != null) {
            // A restored "femb_details" fragment means details were shown over the book, so the
            // book fragment is hidden again to stay out from under them.
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_reader_femb, null, false);
        hasActionBarDrawerToggle = false;

        drawerLayout.addView(view, 0);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        tabLayout = findViewById(R.id.tab_layout);

        setupToolbar(toolbar);

        String bookId = getIntent().getStringExtra("bookID");

        // Checked on every create, restore included; an absent extra gives a null id, which is
        // passed to getBook as is.
        if (FembBookStorage.getInstance(this).getBook(bookId) == null) {
            Toast.makeText(this, R.string.activity_femb_reader_book_not_found_error_message, Toast.LENGTH_SHORT).show();
            // No fragment is added on this path, although the toolbar and tab layout are already
            // set up.
            finish();
        } else {
            showBookFragment(savedInstanceState, bookId);
        }
    }

    public void toggleToolbarVisibility() {
        // Flips between VISIBLE and GONE, so an INVISIBLE toolbar becomes VISIBLE; GONE also frees
        // the toolbar's space in the layout.
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
