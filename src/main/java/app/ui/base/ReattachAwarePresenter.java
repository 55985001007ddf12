package app.ui.base;

import e2.d_2;

import ui.profile.BaseSectionsView;

/**
 * Предок для пресентера, которому нужно делать что-то, когда отцепили-прицепили.
 */
public abstract class ReattachAwarePresenter<T extends BaseSectionsView> extends d_2<T> {

    /**
     * The first c() call is the initial attach. Each later call runs onReattach() after super.c(),
     * once per presenter instance.
     */
    private boolean firstCall = true;

    @Override
    public void c(T view) {
        super.c(view);
        if (firstCall) {
            firstCall = false;
        } else {
            onReattach();
        }
    }

    /** Вызывается при каждом прицеплении вида, кроме первого. */
    protected void onReattach() {
    }
}
