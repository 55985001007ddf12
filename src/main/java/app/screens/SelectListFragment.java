/*
 * Gives subclass screens a search field over a selectable list. onCreateView inflates the layout
 * and caches its views in a Binding, onViewCreated then hands over to the subclass through
 * setupViews, and the presenter drives the screen through the ItemListView methods, which act on
 * binding, adapter and errorView. Every method that reads binding, the scroll listener included,
 * relies on onCreateView having run first.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.ViewUtils;
import app.views.ItemListView;
import items.ListItem2;
import ru.torlenia.R;
import ru.torlenia.views.RequestErrorView;
import ui.adapters.SelectableAdapter;

/**
 * Base of the search-and-select list screens: a search field with a clear button, the list and the
 * not-found text. setupViews must assign adapter and errorView.
 */
public abstract class SelectListFragment<T> extends PresenterFragment implements ItemListView<T> {

    /**
     * Null until onCreateView assigns it, so nothing that reads it may run earlier.
     */
    protected Binding binding;

    protected SelectableAdapter<T> adapter;

    protected RequestErrorView errorView;

    // Scrolling the list closes the keyboard.
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the start of a user drag reacts; a fling settling or a scroll started by code
            // never enters the dragging state, so focus and keyboard stay as they are.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                binding.etSearch.clearFocus();
                DeviceHelper.hideKeyboardFromView(getContext(), binding.etSearch);
            }
        }
    };

    protected abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_select_list, container, false);
        binding = new Binding(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By now getView() returns this root, so the subclass can use findViewById and binding
        // inside setupViews.
        setupViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * getView() is null until onCreateView has returned, so call this only from onViewCreated on;
     * the found view is cast to whatever V the caller expects.
     */
    protected <V extends View> V findViewById(int id) {
        return getView().findViewById(id);
    }

    protected void showProgress(boolean show) {
        if (show) {
            showLoader();
        } else {
            hideLoader();
        }
    }

    // A successful load after an error brings the list back.
    @Override
    public void handleRetry() {
        binding.contentContainer.setVisibility(View.VISIBLE);
        errorView.hide();
    }

    @Override
    public void showItems(List<ListItem2<T>> items) {
        adapter.setItems(items);
    }

    @Override
    public void updateItem(int position) {
        // Only the row at position is rebound; the item list itself is not replaced.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        ViewUtils.setVisible(binding.tvNotFound, visible);
    }

    @Override
    public void clearSearchQuery() {
        // Empties the existing Editable in place instead of setting new text on the field.
        binding.etSearch.getText().clear();
    }

    /**
     * Each view of the layout is looked up once by id here, so subclasses reuse these fields
     * instead of searching again.
     */
    protected static class Binding {
        public final View contentContainer;
        public final EditText etSearch;
        public final View btnClear;
        public final View tvNotFound;
        public final RecyclerView rvItems;

        Binding(View root) {
            contentContainer = root.findViewById(R.id.content_container);
            etSearch = root.findViewById(R.id.et_search);
            btnClear = root.findViewById(R.id.btn_clear);
            tvNotFound = root.findViewById(R.id.tv_not_found);
            rvItems = root.findViewById(R.id.rv_items);
        }
    }
}
