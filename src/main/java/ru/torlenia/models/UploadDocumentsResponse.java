package ru.torlenia.models;

/*
 * Класс, содержащий результат загрузки
 */
public class UploadDocumentsResponse {
    /**
     * The message text is the only data this response carries.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
