package app.providers;

import java.util.concurrent.Callable;

import app.scheduler.b_2;
import app.scheduler.c_2;
import app.scheduler.d_2;
import app.scheduler.j_2;
import app.scheduler.k_2;

import sb.a_2;

import xa.r_2;

/**
 * Shared instances, each created from its task through the hook methods.
 */
public final class ServiceProviders {
    /**
     * Holds the precreated item instance.
     */
    static final class ItemHolder {
        /**
         * A holder class is initialized on first access. Its instance is therefore built the first
         * time the matching task's call() runs, not when ServiceProviders loads.
         */
        static final r_2 instance = new j_2();
    }

    /**
     * Supplies the item instance.
     */
    static final class ItemProviderTask implements Callable<r_2> {
        @Override
        public r_2 call() throws Exception {
            return ItemHolder.instance;
        }
    }

    /**
     * Holds the precreated primary instance.
     */
    static final class PrimaryHolder {
        static final r_2 instance = new b_2();
    }

    /**
     * Holds the precreated secondary instance.
     */
    static final class SecondaryHolder {
        static final r_2 instance = new c_2();
    }

    /**
     * Holds the precreated extra instance.
     */
    static final class ExtraHolder {
        static final r_2 instance = new d_2();
    }

    /**
     * Created from the item task.
     */
    static final r_2 primaryProvider;

    /**
     * Created from the primary task.
     */
    static final r_2 secondaryProvider;

    /**
     * Created from the secondary task.
     */
    static final r_2 extraProvider;

    /**
     * The item implementation.
     */
    static final r_2 itemProvider;

    /**
     * Created from the extra task.
     */
    static final r_2 additionalProvider;

    static {
        // The pairing is shifted by one. primaryProvider comes from the item task,
        // secondaryProvider from the primary task and extraProvider from the secondary task. Keep
        // this pairing when renaming.
        primaryProvider = a_2.h(new ItemProviderTask());
        secondaryProvider = a_2.e(new PrimaryProviderTask());
        extraProvider = a_2.f(new SecondaryProviderTask());
        // itemProvider is the only field not built from a task or passed through a_2 here.
        itemProvider = k_2.d();
        additionalProvider = a_2.g(new ExtraProviderTask());
    }

    /**
     * Returns the secondary provider shared instance, passed through its hook.
     * @return the instance
     */
    public static r_2 getLocalProvider() {
        // Returns secondaryProvider, the instance built from PrimaryProviderTask.
        r_2 s = secondaryProvider;
        return a_2.p(s);
    }

    /**
     * Returns the extra provider shared instance, passed through its hook.
     * @return the instance
     */
    public static r_2 getSecondaryProvider() {
        // Returns extraProvider, the instance built from SecondaryProviderTask.
        r_2 s = extraProvider;
        return a_2.r(s);
    }

    /**
     * Supplies the primary instance.
     */
    static final class PrimaryProviderTask implements Callable<r_2> {
        @Override
        public r_2 call() throws Exception {
            return PrimaryHolder.instance;
        }
    }

    /**
     * Supplies the secondary instance.
     */
    static final class SecondaryProviderTask implements Callable<r_2> {
        @Override
        public r_2 call() throws Exception {
            return SecondaryHolder.instance;
        }
    }

    /**
     * Supplies the extra instance.
     */
    static final class ExtraProviderTask implements Callable<r_2> {
        @Override
        public r_2 call() throws Exception {
            return ExtraHolder.instance;
        }
    }
}
