/*
 * Provider that returns a fresh AssociationsApiClient from every get(). The factory instance is a
 * lazily built singleton, created when create() first touches the holder class.
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class AssociationsApiClient_Factory implements Provider<AssociationsApiClient> {

  @Override
  public AssociationsApiClient get() {
    return newInstance();
  }

  public static AssociationsApiClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AssociationsApiClient newInstance() {
    return new AssociationsApiClient();
  }

  private static final class InstanceHolder {
    private static final AssociationsApiClient_Factory INSTANCE = new AssociationsApiClient_Factory();
  }
}
