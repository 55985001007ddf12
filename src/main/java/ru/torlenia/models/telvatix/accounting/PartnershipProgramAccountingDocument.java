/*
 * Holds one accounting document of a partnership program, as read from JSON: reporting period,
 * reward, patient count, files and a list of statuses. Besides plain getters, it derives a display
 * color from its status list in getLastValidStatusColorId.
 */
package ru.torlenia.models.telvatix.accounting;

import app.core.CollectionUtils;

import java.util.Date;
import java.util.List;

import ru.torlenia.models.telvatix.PartnershipProgramFile;

import com.google.gson.annotations.SerializedName;

/**
 * Документ бухгалтерского учета по партнерской программе
 */
public class PartnershipProgramAccountingDocument {

    @SerializedName("id")
    private String id;

    @SerializedName("period_start")
    private Date periodStart;

    @SerializedName("period_end")
    private Date periodEnd;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("reward")
    private int reward;

    @SerializedName("status")
    private PartnershipProgramAccountingDocumentStatus status;

    @SerializedName("title")
    private String title;

    @SerializedName("patients_count")
    private int patientCount;

    @SerializedName("statuses")
    private List<PartnershipProgramAccountingDocumentStatus> statuses;

    @SerializedName("files")
    private List<PartnershipProgramFile> files;

    /**
     * Sets only the id, creation time and title; every other field stays null or zero.
     */
    public PartnershipProgramAccountingDocument(String id, String createdAt, String title) {
        this.id = id;
        this.createdAt = createdAt;
        this.title = title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<PartnershipProgramFile> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    /**
     * Возвращает id цвета статуса, предшествующего первому неустановленному статусу,
     * либо id цвета последнего статуса
     *
     * @return id цвета статуса или 0, если статусов нет
     */
    public int getLastValidStatusColorId() {
        if (CollectionUtils.isEmpty(this.statuses)) {
            return 0;
        }

        // Read up front because it is the answer both when no status is unset and when the very
        // first one is.
        int lastStatusColorId = this.statuses.get(this.statuses.size() - 1).getCode().getColorId();

        // Finds the first status whose setAt is null, meaning that status has not been reached
        // yet.
        Integer firstInactiveIndex = CollectionUtils.indexOf(this.statuses, status -> status.getSetAt() == null);

        // Example: with statuses [awaiting signature, awaiting payment, payment success] where
        // only the last lacks setAt, the index is 2 and the color of index 1 is returned. With no
        // unset status, or with the first one unset, the last status's color is used.
        if (firstInactiveIndex == null || firstInactiveIndex == 0) {
            return lastStatusColorId;
        }

        return this.statuses.get(firstInactiveIndex - 1).getCode().getColorId();
    }

    public int getPatientCount() {
        return patientCount;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public int getReward() {
        return reward;
    }

    public PartnershipProgramAccountingDocumentStatus getStatus() {
        return status;
    }

    public List<PartnershipProgramAccountingDocumentStatus> getStatuses() {
        return statuses;
    }

    public String getTitle() {
        return title;
    }

}
