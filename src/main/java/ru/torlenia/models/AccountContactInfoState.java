package ru.torlenia.models;

/**
 * Состояние вводных пользователя
 * HAS_ALL - телефон введён и email подтверждён
 * HAS_SOME - email или телефон введены
 * HAS_NONE - пустые данные о контактной информации
 */
public enum AccountContactInfoState {
    /**
     * Account.getContactInfoState checks for null only, not empty strings.
     */
    HAS_ALL, HAS_SOME, HAS_NONE
}
