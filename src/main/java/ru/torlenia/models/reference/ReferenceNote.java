package ru.torlenia.models.reference;

public final class ReferenceNote extends ReferenceBase {
    /**
     * Заметка
     */
    public String note;

    /**
     * The empty constructor leaves both link and note null.
     */
    public ReferenceNote() {}

    /**
     * Конструктор
     *
     * @param url ссылка
     * @param note заметка
     */
    public ReferenceNote(String url, String note) {
        super(url);
        this.note = note;
    }
}
