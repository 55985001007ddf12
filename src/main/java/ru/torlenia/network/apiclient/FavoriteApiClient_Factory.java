/*
 * Provider whose get() always builds a new FavoriteApiClient. The factory is kept as one instance
 * in a holder class that the JVM initialises on the first create().
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class FavoriteApiClient_Factory implements Provider<FavoriteApiClient> {

  @Override
  public FavoriteApiClient get() {
    return newInstance();
  }

  public static FavoriteApiClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteApiClient newInstance() {
    return new FavoriteApiClient();
  }

  private static final class InstanceHolder {
    private static final FavoriteApiClient_Factory INSTANCE = new FavoriteApiClient_Factory();
  }
}
