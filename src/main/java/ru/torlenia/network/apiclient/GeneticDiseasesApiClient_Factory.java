/*
 * Supplies GeneticDiseasesApiClient instances for dependency injection: get and newInstance build
 * a new client on every call, while create returns one shared factory held by a lazily loaded
 * holder class.
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class GeneticDiseasesApiClient_Factory implements Provider<GeneticDiseasesApiClient> {
  @Override
  public GeneticDiseasesApiClient get() {
    return newInstance();
  }

  public static GeneticDiseasesApiClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeneticDiseasesApiClient newInstance() {
    return new GeneticDiseasesApiClient();
  }

  private static final class InstanceHolder {
    private static final GeneticDiseasesApiClient_Factory INSTANCE = new GeneticDiseasesApiClient_Factory();
  }
}
