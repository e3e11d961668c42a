/*
 * A one-argument Kotlin function object that shows the received text in an alert on the media
 * player activity, titled with the app's name.
 */
package app.ui.main.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.ui.main.video.MediaPlayerActivity;

public final class ShareMediaAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final MediaPlayerActivity activity;

    public ShareMediaAction(MediaPlayerActivity activity) {
        // The 1 passed to Lambda is this function's arity, matching Function1.
        super(1);

        this.activity = activity;
    }

    @Override
    public Unit invoke(String s) {
        Intrinsics.checkNotNullParameter(s, "it");
        String appName = activity.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
        activity.showAlert(appName, s);
        // Returns Unit because a Kotlin function with no value still has to return one from Java.
        return Unit.INSTANCE;
    }
}
