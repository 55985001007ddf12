/*
 * Shows the articles of one thesaurus section below a logo item and opens an article when it is
 * clicked. The list is built once, when the first view attaches. At that point an analytics event
 * for opening the section is logged with the section's id and title.
 */
package presenters;

import app.core.AnalyticsHelper;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.ThesaurusSectionView;
import items.LogoItem;
import items.ListItem;
import items.ThesaurusArticleItem;
import mappers.ThesaurusArticleMapper;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.FaqType;
import ru.torlenia.models.ThesaurusSection;

public class ThesaurusSectionPresenter extends SkipFirstUpdatePresenter<ThesaurusSectionView> {

    private final ThesaurusArticleMapper mapper;

    private final ThesaurusSection section;

    public ThesaurusSectionPresenter(ThesaurusSection section, ThesaurusArticleMapper mapper) {
        this.section = section;
        this.mapper = mapper;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showSections(buildItems());
        AnalyticsHelper.getInstance().logEventWithIdAndName("els_thesaurus_section_open", section.getId(), section.getTitle());
    }

    private List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        // The logo is always the first row, so article items start at index 1.
        items.add(new LogoItem(FaqType.ELS.getLogoId()));
        items.addAll(mapper.mapList(section.getThesaurusArticles()));
        return items;
    }

    public void onItemClick(ListItem item) {
        // Clicks on the logo row or on any other non-article item are ignored.
        if (item instanceof ThesaurusArticleItem) {
            getViewState().openArticle(((ThesaurusArticleItem) item).getArticle());
        }
    }
}
