package items;

import ru.torlenia.models.insurance.Faq;

/**
 * FAQ row: one question with its answer and whether the answer is shown.
 */
public class FaqItem extends ListItem {

    private final Faq faq;
    private boolean expanded;

    public FaqItem(Faq faq, boolean expanded) {
        this.faq = faq;
        this.expanded = expanded;
    }

    public Faq getFaq() {
        return faq;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
    }
}
