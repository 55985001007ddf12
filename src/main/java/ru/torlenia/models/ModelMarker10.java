package ru.torlenia.models;

/**
 * Класс, не содержащий модель данных.
 */
public final class ModelMarker10 {

}
