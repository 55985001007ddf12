/*
 * Supplies PushApiClient objects; the factory is one shared instance from a lazily loaded holder
 * class, but every get call builds a new client.
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class PushApiClient_Factory implements Provider<PushApiClient> {
  @Override
  public PushApiClient get() {
    return newInstance();
  }

  public static PushApiClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushApiClient newInstance() {
    return new PushApiClient();
  }

  private static final class InstanceHolder {
    private static final PushApiClient_Factory INSTANCE = new PushApiClient_Factory();
  }
}
