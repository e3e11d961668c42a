/*
 * Callback that prepares an ExoPlayer with a progressive media source for a URI fixed at
 * construction. It uses a default data source with the app name as user agent and stores the
 * source in the shared ObjectRef. Unlike PlayerSetup, it reads only the player from the argument
 * list.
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

public final class PlayerSetupUri extends Lambda implements Function1 {
    public final Context context;
    public final ObjectRef<MediaSource> playerRef;
    /**
     * Fixed for the life of this callback, so each invoke builds a new source for the same URI.
     */
    public final Uri uri;

    public PlayerSetupUri(Context context, ObjectRef<MediaSource> objectRef, Uri uri) {
        super(1);
        this.context = context;
        this.playerRef = objectRef;
        this.uri = uri;
    }

    // Expects the player; prepares it with a media source for the stored uri
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        // Only index 0 is read and extra elements are ignored; an empty list throws
        // IndexOutOfBoundsException.
        SimpleExoPlayer player = (SimpleExoPlayer) list.get(0);
        Context ctx = this.context;
        this.playerRef.element = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(ctx, ctx.getString(R.string.app_name)),
                new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(this.uri));
        player.prepare(this.playerRef.element);
        return Unit.INSTANCE;
    }
}
