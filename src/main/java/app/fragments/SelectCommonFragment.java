/*
 * Base class for selection screens that show a search card above a list, inflated through data
 * binding from one shared layout. Subclasses implement setupViews, which onViewCreated calls once
 * the binding exists. They must create adapterPresenter and errorView there, because showItems,
 * updateItem and handleRetry use both without null checks. Scrolling the list clears focus from
 * the search input and hides the keyboard through keyboardCallbacks.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.ViewUtils;
import app.databinding.SearchBinding2;
import app.views.ItemListView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.ViewHideOnScrollListener;
import ru.torlenia.views.RequestErrorView;

import ui.adapters.SelectableAdapter;

public abstract class SelectCommonFragment<T> extends PresenterFragment implements ItemListView<T> {

    protected SearchBinding2 binding;

    protected SelectableAdapter<T> adapterPresenter;

    protected RequestErrorView errorView;

    /**
     * The hidden offset counts the card's top margin twice: a 56 px card with an 8 px top margin
     * reports 56 + 16 = 72 px.
     */
    protected ViewHideOnScrollListener keyboardCallbacks = new ViewHideOnScrollListener() {

        @Override
        public void onScrollStart() {
            binding.searchInput.clearFocus();
            DeviceHelper.hideKeyboardFromView(getContext(), binding.searchInput);
        }

        @Override
        public int getHiddenOffset() {
            return binding.cardView.getHeight() + ((ViewGroup.MarginLayoutParams) binding.cardView.getLayoutParams()).topMargin * 2;
        }

        @Override
        public View getTargetView() {
            return binding.cardView;
        }
    };


    abstract protected void setupViews();

    @Override
    public void closeScreen() {
        navigateBack();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedinstancestate
    ) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_select_common, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedinstancestate) {
        super.onViewCreated(view, savedinstancestate);
        setupViews();
    }

    @Override
    public void clearSearchQuery() {
        binding.searchInput.getText().clear();
    }

    @Override
    public void closeScreenWithResult(List<T> list) {
    }

    /**
     * Shows the search card and the options menu again and hides errorView.
     */
    @Override
    public void handleRetry() {
        binding.cardView.setVisibility(View.VISIBLE);
        setOptionsMenuVisible(true);
        errorView.hide();
    }

    /**
     * Takes a raw List, so element types are not checked before the items reach the adapter.
     */
    @Override
    public void showItems(List items) {
        adapterPresenter.setItems(items);
    }

    @Override
    public void updateItem(int position) {
        adapterPresenter.notifyItemChanged(position);
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        ViewUtils.setVisible(binding.notFoundView, visible);
    }


}
