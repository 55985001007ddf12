package ru.torlenia;

import androidx.multidex.MultiDexApplication;

abstract class BaseTorleniaApplication extends MultiDexApplication
        implements cb.c_2 {

    private final za.d_2 component = new za.d_2(
            new za.e_2() {
                @Override
                public Object get() {
                    return DaggerApplicationComponent.builder()
                            .contextModule(new ab.a_2(BaseTorleniaApplication.this)).build();
                }
            });

    private boolean initialized = false;

    public final za.d_2 getComponent() {
        return component;
    }

    protected void inject() {
        if (!initialized) {
            initialized = true;
            ((ApplicationConfigurator) i1()).configure((DoctorsHandbookApplication) cb.e_2.a(this));
        }
    }

    @Override
    public final Object i1() {
        return getComponent().i1();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

}
