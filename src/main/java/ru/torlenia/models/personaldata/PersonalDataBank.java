/*
 * Holds a bank's name as the field name, plus its BIC and payment account, which Gson writes under
 * snake_case JSON keys.
 */
package ru.torlenia.models.personaldata;

import com.google.gson.annotations.SerializedName;

public class PersonalDataBank extends BasePersonalData<PersonalDataBank> {
    @SerializedName("bic")
    private String bic;

    @SerializedName("payment_account")
    private String paymentAccount;

    public PersonalDataBank(String bankName, String bic, String paymentAccount) {
        // Java does not allow this in a super call, so null goes up first and the next line makes
        // the object its own value.
        super(bankName, null);
        this.value = this;

        this.bic = bic;
        this.paymentAccount = paymentAccount;
    }

    public String getBic() {
        return bic;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }
}
