package items;

import ru.torlenia.models.ThesaurusSection;

/**
 * A section row of the legal-support thesaurus list.
 */
public class ThesaurusSectionItem extends ListItem {

    private final ThesaurusSection section;

    public ThesaurusSectionItem(ThesaurusSection section) {
        this.section = section;
    }

    public ThesaurusSection getSection() {
        return section;
    }
}
