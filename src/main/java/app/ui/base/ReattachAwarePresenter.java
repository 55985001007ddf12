package app.ui.base;

import moxy.MvpPresenter;

import ui.profile.BaseSectionsView;

/**
 * Предок для пресентера, которому нужно делать что-то, когда отцепили-прицепили.
 */
public abstract class ReattachAwarePresenter<T extends BaseSectionsView> extends MvpPresenter<T> {

    /**
     * The first attachView() call is the initial attach. Each later call runs onReattach() after super.attachView(),
     * once per presenter instance.
     */
    private boolean firstCall = true;

    @Override
    public void attachView(T view) {
        super.attachView(view);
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
