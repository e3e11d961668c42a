/*
 * Callback that takes a list holding an ExoPlayer and the app's MediaItem. When the item has a URI
 * string, it prepares the player with a progressive media source that reads through
 * EncryptedDataSourceFactory, which is given the item's file name. That source is also stored in
 * the shared ObjectRef. An item without a URI leaves both the player and the ObjectRef unchanged.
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

import app.secure.EncryptedDataSourceFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

import org.belbezo.evc.android.models.MediaItem;

public final class PlayerSetupMediaItem extends Lambda implements Function1 {
    public final Context context;
    public final ObjectRef<MediaSource> playerRef;

    public PlayerSetupMediaItem(Context context, ObjectRef<MediaSource> objectRef) {
        super(1);
        this.context = context;
        this.playerRef = objectRef;
    }

    // Expects the player and the media item; does nothing when the item has no uri
    public Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        SimpleExoPlayer player = (SimpleExoPlayer) list.get(0);
        // This is the app's own MediaItem model; ExoPlayer's MediaItem is referred to below by its
        // full name.
        MediaItem mediaItem = (MediaItem) list.get(1);
        String uriString = mediaItem.getUriString();
        // A null URI string skips all setup, and the method still returns Unit.
        if (uriString != null) {
            this.playerRef.element = new ProgressiveMediaSource.Factory(
                    new EncryptedDataSourceFactory(this.context, mediaItem.getFileName()),
                    new DefaultExtractorsFactory()).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                    .setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(uriString)));
            // The ref is set before prepare, so it already holds the source the player is using.
            player.prepare(this.playerRef.element);
        }
        return Unit.INSTANCE;
    }
}
