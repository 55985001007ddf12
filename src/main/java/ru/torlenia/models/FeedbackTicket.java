/*
 * Builds a feedback ticket for serialization from the sender's name and email, the message, a
 * category id, device info, a source type and an attachment list. The constructor sets all seven
 * fields and setters can replace any of them. Only name, email, message and source have getters,
 * so the category, device info and attachments are read back only through serialization.
 */
package ru.torlenia.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackTicket {
    /**
     * With no SerializedName on its constants, Gson writes each constant by its name, for example
     * CONTACT_US.
     */
    public enum Type {
        CONTACT_US,
        REVIEW
    }

    private String name;

    private String email;

    private String message;

    @SerializedName("ticket_category_id")
    private int ticketCategoryId;

    /**
     * Sent under the JSON key device.
     */
    @SerializedName("device")
    private DeviceInfo deviceInfo;

    private Type source;

    @SerializedName("attachments")
    private List<StorageFileAttachment> attachments;

    /**
     * The attachments list passed in is stored as the same reference, so later changes to that
     * list show up in this ticket.
     */
    public FeedbackTicket(String name, String message, Type source,
                          String email, int ticketCategoryId, DeviceInfo deviceInfo,
                          List<StorageFileAttachment>attachments) {
        this.name = name;
        this.message = message;
        this.source = source;
        this.email = email;
        this.ticketCategoryId = ticketCategoryId;
        this.deviceInfo = deviceInfo;
        this.attachments = attachments;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public Type getSource() {
        return source;
    }

    public void setAttachments(List<StorageFileAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(Type source) {
        this.source = source;
    }

    public void setTicketCategoryId(int ticketCategoryId) {
        this.ticketCategoryId = ticketCategoryId;
    }
}
