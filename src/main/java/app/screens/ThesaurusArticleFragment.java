/*
 * Displays one thesaurus article. The article passed to newInstance is kept in the arguments; its
 * title fills the toolbar and its id is used to build the presenter, which loads the article
 * through the insurance API client. The presenter answers with showThesaurusArticle, which fills
 * the subtitle, title and body. A retry from the base error screen asks the presenter to reload.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseErrorFragment;
import app.common.SnackbarUtils;
import app.databinding.ThesaurusArticleBinding;
import presenters.ElsThesaurusPresenter;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ThesaurusArticle;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.InsuranceApiClient;

import app.views.ThesaurusView;

public class ThesaurusArticleFragment extends BaseErrorFragment implements ThesaurusView {

    /**
     * Package-private so the binder in this package can assign it.
     */
    ElsThesaurusPresenter presenter;

    private ThesaurusArticleBinding binding;

    private void bindToolbar() {
        // Reads the same argument as createPresenter. A fragment not created through newInstance
        // has no article and fails here with a NullPointerException.
        ThesaurusArticle article = getArguments().getParcelable("KEY_ARTICLE");

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_dark)
                .setTitle(article.getTitle())
                .setTitleColorId(R.color.on_surface_1)
                .setup(getBaseActivity());
    }

    public static ThesaurusArticleFragment newInstance(ThesaurusArticle article) {
        Bundle args = new Bundle();

        args.putParcelable("KEY_ARTICLE", article);

        ThesaurusArticleFragment fragment = new ThesaurusArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRetry() {
        presenter.reloadArticle();
    }

    @Override
    public void showThesaurusArticle(ThesaurusArticle article) {
        // Expects the article to carry a section; a null section throws here.
        binding.subtitleText.setText(article.getSection().getTitle());
        binding.titleText.setText(article.getTitle());

        SnackbarUtils.setText(binding.contentText, article.getText());
    }

    ElsThesaurusPresenter createPresenter() {
        ThesaurusArticle article = getArguments().getParcelable("KEY_ARTICLE");

        // Only the id is passed on. The full article is expected back through
        // showThesaurusArticle.
        return new ElsThesaurusPresenter(article.getId(), InsuranceApiClient.getInstance());
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ThesaurusArticleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindToolbar();
    }
}
