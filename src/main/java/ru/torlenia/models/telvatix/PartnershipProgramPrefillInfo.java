package ru.torlenia.models.telvatix;

import java.util.List;

import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestAgreement;

import com.google.gson.annotations.SerializedName;

/**
 * Предзаполненные данные пользователя для заявки по партнерской программе
 */
public class PartnershipProgramPrefillInfo {

    /**
     * Filled from the JSON key "name".
     */
    @SerializedName("name")
    private String userName;

    /**
     * Stays null when the JSON has no "agreements" key; no empty-list default is applied.
     */
    @SerializedName("agreements")
    private List<PartnershipProgramRequestAgreement> agreements;

    /**
     * False when the key is absent. The setter can overwrite the value Gson read.
     */
    @SerializedName("target_audience_mismatch")
    private boolean targetAudienceMismatch;

    /**
     * Получение списка соглашений для заявки по партнерской программе
     *
     * @return список соглашений {@link PartnershipProgramRequestAgreement}
     */
    public List<PartnershipProgramRequestAgreement> getAgreements() {
        return agreements;
    }

    /**
     * Получение имени
     *
     * @return имя
     */
    public String getUserName() {
        return userName;
    }

    public boolean isTargetAudienceMismatch() {
        return targetAudienceMismatch;
    }

    public void setTargetAudienceMismatch(boolean targetAudienceMismatch) {
        this.targetAudienceMismatch = targetAudienceMismatch;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
