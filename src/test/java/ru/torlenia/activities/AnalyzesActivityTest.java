/*
 * Opens AnalyzesActivity and clicks the first row of the section list, then the first row of the
 * item list that replaces it. It checks the title text, the first norm row and the HTML given to
 * webViewDetails. Fragments are taken from the support fragment manager by index: 0 is the section
 * list and 1 is the item list added by the first click. The test relies on that order.
 */
package ru.torlenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import analyzes.ui.AnalyzesListFragment;
import ru.torlenia.R;

/**
 * The older handbook lists sections, a section's items, and an item's detail rows above its HTML page.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyzesActivityTest {

    @Test
    public void opensSectionItemAndDetail() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyzesActivity activity = Robolectric.buildActivity(AnalyzesActivity.class,
                new Intent(app, AnalyzesActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        AnalyzesListFragment sections = (AnalyzesListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = sections.getListView();
        // A ListView creates its row views only after layout, so getChildAt(0) would be null
        // without this call.
        list.layout(0, 0, 1000, 2000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Lets the click's fragment transaction run so the item list is present at index 1.
        ShadowLooper.idleMainLooper();
        assertEquals("Биохимические исследования", activity.getTitleText());

        AnalyzesListFragment items = (AnalyzesListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        items.getListView().layout(0, 0, 1000, 2000);
        items.getListView().performItemClick(items.getListView().getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Глюкоза", activity.getTitleText());
        // The norm row is the first child of linearLayoutNorm, and its text holds the label and
        // the range on two lines.
        TextView norm = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.linearLayoutNorm)).getChildAt(0);
        assertEquals("Норма\n3,9–5,9 ммоль/л", norm.getText().toString());
        // the item's text goes into the HTML template
        String page = org.robolectric.Shadows.shadowOf((android.webkit.WebView) activity.findViewById(R.id.webViewDetails))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<!DOCTYPE html>") && page.contains("Основной показатель углеводного обмена."));
    }
}
