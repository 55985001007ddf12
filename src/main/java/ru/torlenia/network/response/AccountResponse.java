package ru.torlenia.network.response;

import h9.c_2;

import lombok.Getter;

import ru.torlenia.models.Account;
import ru.torlenia.models.DeviceData;

@Getter
public class AccountResponse {

    /**
     * RegisterResponse.getAccount() reads this field through the generated getter.
     */
    @c_2("account")
    Account account;
    @c_2("device")
    DeviceData deviceData;

}
