package app.common;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards animation start and end to optional callbacks, each called with its own view. Repeats
 * are ignored.
 */
public final class AnimationCallbacks implements Animation.AnimationListener {

    public final Function1 endCallback;
    public final View endView;
    public final Function1 startCallback;
    public final View startView;

    /**
     * Constructor
     *
     * @param something called with aView when the animation ends, may be null
     * @param aView the view passed to the end callback
     * @param somethingElse called with aViewAgain when the animation starts, may be null
     * @param aViewAgain the view passed to the start callback
     */
    public AnimationCallbacks(Function1 something, View aView, Function1 somethingElse, View aViewAgain) {
        this.endCallback = something;
        this.endView = aView;
        this.startCallback = somethingElse;
        this.startView = aViewAgain;
    }

    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
        Function1 function1 = this.endCallback;
        // A null callback is skipped, so either side may be left out.
        if (function1 != null) {
            function1.invoke(this.endView);
        }
    }

    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
    }

    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "p0");
        Function1 function1 = this.startCallback;
        if (function1 != null) {
            function1.invoke(this.startView);
        }
    }
}
