package app.items;

import ru.torlenia.models.FeedbackTicketCategory;

/**
 * One ticket category offered in the subject list of the feedback form.
 */
public class SubjectItem {

    private final FeedbackTicketCategory subject;

    public SubjectItem(FeedbackTicketCategory subject) {
        this.subject = subject;
    }

    public FeedbackTicketCategory getSubject() {
        return subject;
    }
}
