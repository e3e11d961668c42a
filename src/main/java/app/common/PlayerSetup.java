/*
 * Callback that takes a list holding an ExoPlayer and a media URL string. It builds a progressive
 * media source for that URL over a default data source, stores the source in the shared ObjectRef
 * and prepares the player with it. Storing the source in the ObjectRef lets any holder of the same
 * reference reach it after invoke returns.
 */
package app.common;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

import org.belbezo.evc.android.dev.R;

public final class PlayerSetup extends Lambda implements Function1 {
    public final Context context;
    /**
     * Shared holder; each call to invoke overwrites its element with the newly built source.
     */
    public final ObjectRef<MediaSource> playerRef;

    public PlayerSetup(Context context, ObjectRef<MediaSource> objectRef) {
        super(1);
        this.context = context;
        this.playerRef = objectRef;
    }

    // Expects the player and the media URL; prepares the player with a media source for the URL
    public Object invoke(Object obj) {
        // Index 0 must be a SimpleExoPlayer and index 1 a String, or the casts throw
        // ClassCastException.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        SimpleExoPlayer player = (SimpleExoPlayer) list.get(0);
        String str = (String) list.get(1);
        Context ctx = this.context;
        // The app name string is passed as the user agent for the default data source.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(ctx, ctx.getString(R.string.app_name));
        // setContinueLoadingCheckIntervalBytes(1048576) makes the source check whether to keep
        // loading after every 1 MiB of data.
        this.playerRef.element = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(str)));
        player.prepare(this.playerRef.element);
        return Unit.INSTANCE;
    }
}
