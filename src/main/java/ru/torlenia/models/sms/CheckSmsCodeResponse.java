/*
 * A response to an SMS code check that carries one message string. It has no setter, so the
 * message stays null unless filled reflectively.
 */
package ru.torlenia.models.sms;

public class CheckSmsCodeResponse {

    private String message;

    public CheckSmsCodeResponse() {
    }

    public String getMessage() {
        return message;
    }
}
