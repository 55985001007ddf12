/*
 * Provider that creates a new AccountApiClient on every get(). The factory itself is one shared
 * instance. It is built lazily the first time create() loads the nested holder class.
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class AccountApiClient_Factory implements Provider<AccountApiClient> {

  @Override
  public AccountApiClient get() {
    return newInstance();
  }

  public static AccountApiClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountApiClient newInstance() {
    return new AccountApiClient();
  }

  private static final class InstanceHolder {
    private static final AccountApiClient_Factory INSTANCE = new AccountApiClient_Factory();
  }
}
