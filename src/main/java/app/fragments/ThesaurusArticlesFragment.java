/*
 * Lists the articles of one ThesaurusSection and opens the chosen article as a fragment in the
 * same host. newInstance stores the section under KEY_SECTION. setupToolbarAndList reads it for
 * the toolbar title, and createPresenter reads it again to build ThesaurusSectionPresenter with a
 * ThesaurusArticleMapper. The presenter sends rows through showSections and, after
 * onArticleClicked forwards a tap, calls openArticle.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.PresenterFragment;
import app.views.ThesaurusSectionView;
import app.databinding.ThesaurusArticlesBinding;
import app.screens.ThesaurusArticleFragment;

import items.ListItem;

import ui.adapters.ThesaurusArticleAdapter;
import base.BaseHolderAdapter;
import presenters.ThesaurusSectionPresenter;
import mappers.ThesaurusArticleMapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ThesaurusArticle;
import ru.torlenia.models.ThesaurusSection;
import ru.torlenia.models.ToolbarSettings;

public class ThesaurusArticlesFragment extends PresenterFragment implements ThesaurusSectionView {

    private final static String KEY_SECTION = "KEY_SECTION";

    /**
     * Package-private so it can be assigned from outside; onArticleClicked uses it without a null
     * check.
     */
    ThesaurusSectionPresenter presenter;

    /**
     * Set in onCreateView; setupToolbarAndList reads binding.recyclerView, so it must run after
     * inflation.
     */
    private ThesaurusArticlesBinding binding;

    private ThesaurusArticleAdapter adapter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ThesaurusArticlesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbarAndList();
    }

    private void setupToolbarAndList() {
        // The explicit cast below fixes the generic return type of getParcelable; if no section
        // was stored, it yields null and getTitle() throws.
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_dark)
                .setTitle(((ThesaurusSection) getArguments().getParcelable(KEY_SECTION)).getTitle())
                .setTitleColorId(R.color.on_surface_1)
                .setup(getBaseActivity());

        adapter = new ThesaurusArticleAdapter(getContext(), this::onArticleClicked);
        BaseHolderAdapter.setup(binding.recyclerView, adapter);
    }

    private void onArticleClicked(ListItem item, int position) {
        presenter.onItemClick(item);
    }

    public static ThesaurusArticlesFragment newInstance(ThesaurusSection section) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SECTION, section);
        ThesaurusArticlesFragment fragment = new ThesaurusArticlesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSections(List<ListItem> sections) {
        adapter.setItems(sections);
    }

    @Override
    public void openArticle(ThesaurusArticle article) {
        // The article opens as a fragment through the base class's attachFragment, not as a new
        // activity.
        attachFragment(ThesaurusArticleFragment.newInstance(article));
    }

    ThesaurusSectionPresenter createPresenter() {
        return new ThesaurusSectionPresenter(
                (ThesaurusSection) getArguments().getParcelable(KEY_SECTION),
                new ThesaurusArticleMapper()
        );
    }

}
