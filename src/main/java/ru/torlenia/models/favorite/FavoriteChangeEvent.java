package ru.torlenia.models.favorite;

/**
 * Событие изменения избранного.
 */
public class FavoriteChangeEvent {

}
