/*
 * Abstract Hilt service component that adds the messaging service's injector interface.
 */
package ru.torlenia;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements
	ServiceComponent,
	GeneratedComponent,
	ru.torlenia.fcm.MessagingServiceInjector {
}
