package ru.torlenia.models.eventbus;

/**
 * Событие необходимости повторной загрузки справочника vidal
 */
public class VidalRetryDownloadEvent {
}
