/*
 * Abstract singleton-scoped Hilt component type. It joins the entry points for fragment context
 * handling and the activity-retained and service component builders with ApplicationInjector, so
 * one component can build child components and inject the application.
 */
package ru.torlenia;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Singleton
public abstract class AppComponentBase implements
		FragmentGetContextFix.FragmentGetContextFixEntryPoint,
		HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
		ServiceComponentManager.ServiceComponentBuilderEntryPoint,
		GeneratedComponent,
		ApplicationInjector {
}
