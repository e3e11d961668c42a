/*
 * Plays a one-time circular reveal on a view after its next layout pass, and at the same time
 * fades a separate target view's background between two colors. The listener removes itself on the
 * first callback. It reads the reveal center and size from the shared RevealAnimationSettings and
 * uses the platform medium animation time for both animators, so they start and end together.
 */
package app.common;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays a circular reveal on the view once it is laid out and animates the target's
 * background from the start color to the end color over the same duration.
 */
public final class CircularRevealListener implements View.OnLayoutChangeListener {

    /**
     * Supplies the reveal center (centerX, centerY) and the width and height from which the end
     * radius is computed.
     */
    public final RevealAnimationSettings host;
    public final Context context;
    public final View target;
    public final int startColor;
    public final int endColor;

    public CircularRevealListener(RevealAnimationSettings host, Context context, View target, int startColor, int endColor) {
        this.host = host;
        this.context = context;
        this.target = target;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * ViewAnimationUtils.createCircularReveal exists only from API level 21.
     */
    @TargetApi(21)
    @Override
    public void onLayoutChange(View view,
                               final int left,
                               final int top,
                               final int right,
                               final int bottom,
                               final int oldLeft,
                               final int oldTop,
                               final int oldRight,
                               final int oldBottom)
    {
        Intrinsics.checkNotNullParameter(view, "v");
        // Removed before anything else so the animation plays once; otherwise every later layout
        // pass of this view would start another pair of animators.
        view.removeOnLayoutChangeListener(this);
        int x = this.host.centerX,
                y = this.host.centerY;
        double height = this.host.height;
        long duration = this.context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // The end radius is the diagonal of width by height, which reaches the farthest corner
        // from any center inside the view; e.g. width 300 and height 400 give radius 500.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, 0.0F,
                        (float) Math.sqrt(height * height + this.host.width * this.host.width))
                .setDuration(duration);
        Intrinsics.checkNotNullExpressionValue(anim, "createCircularReveal(v, \u2026ration(duration.toLong())");
        anim.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        anim.start();
        final View view0 = this.target;
        final int startColor = this.startColor,
                  endColor   = this.endColor;
        Intrinsics.checkNotNullParameter(view0, "view");
        // ArgbEvaluator blends each color channel separately, so the fade goes through real
        // in-between colors rather than through the raw integers between the two packed values.
        ValueAnimator colorAnim = new ValueAnimator();
        colorAnim.setIntValues(startColor, endColor);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.addUpdateListener(animation -> view0.setBackgroundColor((Integer) animation.getAnimatedValue()));
        colorAnim.setDuration(duration);
        colorAnim.start();
    }
}
