/*
 * Builds and starts view animations: delayed alpha fades configured through AnimationParams, a
 * height animation that runs a callback at its end, and fixed 200 ms rotations. For a fade, the
 * animation and its listener are created at once. The call to startAnimation on the target view is
 * handed to ViewUtils.postDelayed with the params delay, so the view must be set on the params
 * before that post runs. The shared listener applies an optional final visibility when a fade ends
 * and forwards events to the caller's listener.
 */
package app.core;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation.AnimationListenerAdapter;

public class AnimationUtils {

    /**
     * Fades alpha from 0 to 1 on an accelerating curve over the params duration, which stays at
     * its 200 ms default because the builder has no duration setter.
     */
    public static void startFadeIn(AnimationParams params) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new AccelerateInterpolator());
        fadeIn.setDuration(params.getDuration());
        attachListener(fadeIn, params);

        ViewUtils.postDelayed(() -> startFadeInAnimation(params, fadeIn), params.delay);
    }

    /**
     * Mirror of startFadeIn going from 1 to 0; an alpha animation does not change the view's
     * visibility flag, so withVisibility is how the view gets hidden once the fade ends.
     */
    public static void startFadeOut(AnimationParams params) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(params.getDuration());
        attachListener(fadeOut, params);

        ViewUtils.postDelayed(() -> startFadeOutAnimation(params, fadeOut), params.delay);
    }

    /**
     * Wraps the caller's optional listener so each event is null-checked before it is forwarded.
     */
    private static void attachListener(Animation animation, AnimationParams params) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (params.getListener() != null) {
                    params.getListener().onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // -1 marks "leave visibility as it is"; any other value, such as View.GONE, is
                // applied after the animation finishes.
                if (params.getVisibility() != -1) {
                    params.getView().setVisibility(params.getVisibility());
                }

                if (params.getListener() != null) {
                    params.getListener().onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (params.getListener() != null) {
                    params.getListener().onAnimationRepeat(animation);
                }
            }

        });
    }

    private static void startFadeInAnimation(AnimationParams params, AlphaAnimation fadeIn) {
        params.getView().startAnimation(fadeIn);
    }

    private static void startFadeOutAnimation(AnimationParams params, AlphaAnimation fadeOut) {
        params.getView().startAnimation(fadeOut);
    }

    /**
     * Runs a 200 ms HeightAnimation from heightFrom and invokes the runnable only from
     * onAnimationEnd, so it runs after the animation rather than at once; a null runnable just
     * animates.
     */
    public static void animateAndRun(@NonNull View view, int heightFrom, @Nullable Runnable runnable) {
        Animation animation = new HeightAnimation(view, heightFrom);
        animation.setDuration(200);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Использовать {@link #rotateViewBy(View, float)}
     *
     * @param startAngle Значение угла
     * @param endAngle   Значение угла
     */
    @Deprecated
    public static void rotateView(@NonNull View view,
                                  final float startAngle,
                                  final float endAngle) {
        // A pivot of 0.5 on both axes, relative to the view itself, rotates it around its centre.
        Animation a = new RotateAnimation(startAngle,
                endAngle,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        a.setDuration(200);
        a.setInterpolator(new LinearInterpolator());
        a.setFillAfter(true); // Needed to keep the result of the animation
        view.startAnimation(a);
    }

    /**
     * @param degree значение в градусах на которые нужно повернуть вью
     */
    public static void rotateViewBy(@NonNull View view, float degree) {
        // Uses ViewPropertyAnimator, which changes the view's rotation property itself, so no
        // fillAfter is needed; two calls of 90, each made after the previous one finishes, leave
        // the view at 180 degrees from where it started.
        view.animate()
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .rotationBy(degree)
                .start();
    }

    /**
     * Mutable holder for fade settings, where the builder can set only the view, the delay and the
     * visibility.
     */
    public static class AnimationParams {

        private View view;
        private long delay;
        private long duration = 200;
        private Animation.AnimationListener listener;
        /**
         * -1 means the end of the fade leaves visibility untouched.
         */
        private int visibility = -1;

        private AnimationParams() {
        }

        public static Builder newBuilder() {
            // Builder is an inner class, so each builder writes straight into the one
            // AnimationParams it was created from.
            return new AnimationParams().new Builder();
        }

        public Animation.AnimationListener getListener() {
            return listener;
        }

        public long getDuration() {
            return duration;
        }

        public int getVisibility() {
            return visibility;
        }

        public View getView() {
            return view;
        }

        public class Builder {

            private Builder() {
            }

            public Builder withView(@NonNull View view) {
                AnimationParams.this.view = view;
                return this;
            }

            /**
             * The value becomes the delay passed to ViewUtils.postDelayed; the fade duration is
             * not changed here.
             */
            public Builder withDelay(long duration) {
                AnimationParams.this.delay = duration;
                return this;
            }

            public Builder withVisibility(int visibility) {
                AnimationParams.this.visibility = visibility;
                return this;
            }

            /**
             * Returns that same instance, not a copy, so a builder setter called after build still
             * changes the params already handed out.
             */
            public AnimationParams build() {
                return AnimationParams.this;
            }
        }
    }
}
