package app.animation;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing, for listeners that need only some of the callbacks.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
