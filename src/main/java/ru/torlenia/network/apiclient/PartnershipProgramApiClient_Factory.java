/*
 * Provider that builds a new PartnershipProgramApiClient on every get, while the factory itself is
 * one shared instance.
 */
package ru.torlenia.network.apiclient;

import javax.inject.Provider;

public final class PartnershipProgramApiClient_Factory implements Provider {
    public static PartnershipProgramApiClient_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static PartnershipProgramApiClient newInstance() {
        return new PartnershipProgramApiClient();
    }

    @Override
    public PartnershipProgramApiClient get() {
        return newInstance();
    }

    /**
     * The holder class is initialized only when create first calls getInstance, so INSTANCE is
     * built lazily and exactly once by JVM class initialization.
     */
    private static final class InstanceHolder {
        private static final PartnershipProgramApiClient_Factory INSTANCE = new PartnershipProgramApiClient_Factory();

        static PartnershipProgramApiClient_Factory getInstance() {
            return INSTANCE;
        }
    }
}
