package ru.torlenia.models.favorite;

/**
 * Событие изменения категорий избранного.
 */
public class FavoriteCategoryChangeEvent {

}
