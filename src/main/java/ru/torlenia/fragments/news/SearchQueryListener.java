/*
 * Handles search submission. A query of at least three characters is saved, stored with spaces
 * turned into plus signs, and triggers a news refresh; a shorter one only shows a toast.
 */
package ru.torlenia.fragments.news;

import androidx.appcompat.widget.SearchView;
import android.widget.Toast;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    private NewsSearchFragment fragment;

    SearchQueryListener(NewsSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (query.length() >= 3) {
            NewsSearchFragment.saveQuery(fragment, query);
            // For example, "new law" becomes "new+law".
            fragment.query = query.replace(" ", "+");
            fragment.searchView.clearFocus();
            fragment.refreshNews();
        } else {
            Toast.makeText(fragment.getContext(), "Введите поисковую строку больше 2х символов", Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the submit as handled in both branches.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
