/*
 * Holds a parsed response with feedback ticket categories under ticket_categories and attachment
 * limits under attachments_limits. The fields are public and also have getters and setters, so
 * both access routes read and write the same values.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackCategoriesResponse {
    @SerializedName("ticket_categories")
    public List<FeedbackTicketCategory> feedbackTicketCategories;
    @SerializedName("attachments_limits")
    public AttachmentLimits attachmentLimits;

    public AttachmentLimits getAttachmentLimits() {
        return attachmentLimits;
    }

    public List<FeedbackTicketCategory> getFeedbackTicketCategories() {
        return feedbackTicketCategories;
    }

    public void setAttachmentLimits(AttachmentLimits attachmentLimits) {
        this.attachmentLimits = attachmentLimits;
    }

    public void setFeedbackTicketCategories(List<FeedbackTicketCategory> feedbackTicketCategories) {
        this.feedbackTicketCategories = feedbackTicketCategories;
    }
}
