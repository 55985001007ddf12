/*
 * Holds a Gson-parsed account under the account key and its device data under the device key.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import ru.torlenia.models.Account;
import ru.torlenia.models.DeviceData;

@Getter
public class AccountResponse {

    @SerializedName("account")
    Account account;
    @SerializedName("device")
    DeviceData deviceData;

}
