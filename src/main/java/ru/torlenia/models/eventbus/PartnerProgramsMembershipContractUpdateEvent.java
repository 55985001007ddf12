package ru.torlenia.models.eventbus;

/**
 * Событие обновления данных договора вступления пользователя в партнерскую программу
 */
public class PartnerProgramsMembershipContractUpdateEvent {
}
