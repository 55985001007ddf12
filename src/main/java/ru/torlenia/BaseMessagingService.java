package ru.torlenia;

public abstract class BaseMessagingService implements
	fa.d_2,
	ma.a_2,
	ru.torlenia.fcm.FcmMessagingComponent {
}
