package org.belbezo.evc.android.utils

import android.content.Context
import android.net.Uri
import app.common.PlayerSetup
import app.common.PlayerSetupMediaItem
import app.common.PlayerSetupUri
import app.common.withNonNullElements
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import kotlin.jvm.internal.Ref
import org.belbezo.evc.android.models.MediaItem

/*
 * The player screen's calls on a player that may not exist yet: each does nothing without a
 * player (or without its source).
 */

fun SimpleExoPlayer?.setPlayWhenReady(playWhenReady: Boolean) {
    this?.playWhenReady = playWhenReady
}

fun SimpleExoPlayer?.seekTo(windowIndex: Int, position: Long) {
    this?.seekTo(windowIndex, position)
}

/** Plays the stream at url. */
fun SimpleExoPlayer?.setupFromUrl(context: Context, url: String?): MediaSource? {
    val source = Ref.ObjectRef<MediaSource>()
    listOf(this, url).withNonNullElements { PlayerSetup(context, source).invoke(it) }
    return source.element
}

/** Plays a plain local file. */
fun SimpleExoPlayer?.setupFromUri(context: Context, uri: Uri): MediaSource? {
    val source = Ref.ObjectRef<MediaSource>()
    listOf(this).withNonNullElements { PlayerSetupUri(context, source, uri).invoke(it) }
    return source.element
}

/** Plays an encrypted media item through the decrypting data source, when it has a uri. */
fun SimpleExoPlayer?.setupFromMediaItem(context: Context, mediaItem: MediaItem?): MediaSource? {
    val source = Ref.ObjectRef<MediaSource>()
    listOf(this, mediaItem).withNonNullElements { PlayerSetupMediaItem(context, source).invoke(it) }
    return source.element
}
