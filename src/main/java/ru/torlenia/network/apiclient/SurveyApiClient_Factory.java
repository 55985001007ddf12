/*
 * Supplies SurveyApiClient objects; the factory is one shared instance from a lazily loaded holder
 * class, while every get call builds a new client.
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class SurveyApiClient_Factory implements Provider<SurveyApiClient> {
  @Override
  public SurveyApiClient get() {
    return newInstance();
  }

  public static SurveyApiClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SurveyApiClient newInstance() {
    return new SurveyApiClient();
  }

  private static final class InstanceHolder {
    private static final SurveyApiClient_Factory INSTANCE = new SurveyApiClient_Factory();
  }
}
