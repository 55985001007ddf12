package ru.torlenia.models;

/**
 * Преобразует из объекта с id, в его id.
 */
public class ToId implements com.google.common.base.Function<HasId, Integer> {
    /**
     * A null argument throws NullPointerException, because getId is called on it directly.
     */
    @Override
    public Integer apply(HasId hasId) {
        return hasId.getId();
    }
}
