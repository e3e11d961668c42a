/*
 * Plays one media item in ExoPlayer, from either an encrypted MediaItem or a Video's URL, both
 * passed as JSON intent extras. For an encrypted item, onCreate starts decryptVideo into a temp
 * file; the exportedFile observer prepares the player from the resulting file, and onResume also
 * prepares it from the MediaItem. A plain Video is prepared from its URL in onResume. Up to API M
 * the player lives from onResume to onPause; above M it lives from onStart to onStop. onPause
 * saves the window and position, and each later setup seeks back to them.
 */
package org.belbezo.evc.android.ui.main.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.ui.main.video.MediaPlayerViewModel
import app.ui.main.video.decryptVideo
import app.ui.main.video.ShareMediaAction
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.belbezo.evc.android.dev.R
import org.belbezo.evc.android.models.MediaItem
import org.belbezo.evc.android.models.Video
import org.belbezo.evc.android.models.base.SingleEventObserver
import app.ui.base.BaseActivity
import org.belbezo.evc.android.utils.seekTo
import org.belbezo.evc.android.utils.setPlayWhenReady
import org.belbezo.evc.android.utils.setupFromMediaItem
import org.belbezo.evc.android.utils.setupFromUri
import org.belbezo.evc.android.utils.setupFromUrl
import java.io.File
import java.util.UUID

class MediaPlayerActivity : BaseActivity(), Player.EventListener, PlayerControlView.VisibilityListener
{
    private val viewModel: MediaPlayerViewModel by viewModel()

    private var player: SimpleExoPlayer? = null

    // Restored after each setup; stays 0 until onPause reads the player.
    private var resumeWindowIndex: Int = 0
    private var resumePosition: Long = 0L
    // Mirrors the player's play intent, so re-preparing keeps a paused item paused.
    private var paused = false

    private var video: Video? = null

    // Assigned in onCreate and deleted in onDestroy, so it is set before any other lifecycle
    // callback uses it.
    private lateinit var tempFile: File
    // Null when the intent has no extras; that case, like false, takes the URL path in onResume.
    private var videoIsEncrypted: Boolean? = null
    private var mediaItem: MediaItem? = null
    private var audioMediaItem = false

    // The views of activity_media_player, by id.
    private val video_toolbar: Toolbar? get() = findViewById(R.id.video_toolbar)
    private val video_toolbar_title: TextView? get() = findViewById(R.id.video_toolbar_title)
    private val exo_player_view: PlayerView? get() = findViewById(R.id.exo_player_view)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_media_player)

        // Audio items lock to portrait and get a .mp3 temp file; everything else gets landscape
        // and .mp4. The random UUID name keeps temp files in filesDir distinct.
        audioMediaItem = intent?.extras?.getBoolean(EXTRA_AUDIO_MEDIA_ITEM, false) ?: false
        if (audioMediaItem)
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            tempFile = File.createTempFile(UUID.randomUUID().toString(), ".mp3", applicationContext.filesDir)
        }
        else
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            tempFile = File.createTempFile(UUID.randomUUID().toString(), ".mp4", applicationContext.filesDir)
        }

        viewModel.shareEvent.observe(this, SingleEventObserver(ShareMediaAction(this)))
        viewModel.isLoading.observe(this, Observer<Boolean>(::setProgressVisible))
        // Prepares the player from the decrypted file, restoring play state and position. The
        // helpers are called on the nullable player, which is null between release and the next
        // initialize.
        viewModel.exportedFile.observe(this, Observer<File> { file ->
            player.setPlayWhenReady(!paused)
            player.setupFromUri(this, Uri.fromFile(file))
            // Example: pausing at 12 s in window 0 stores (0, 12000), and this seek resumes there.
            if (resumeWindowIndex != C.INDEX_UNSET)
            {
                player.seekTo(resumeWindowIndex, resumePosition)
            }
        })

        videoIsEncrypted = intent?.extras?.getBoolean(EXTRA_VIDEO_IS_ENCRYPTED)

        intent?.extras?.getString(EXTRA_VIDEO)?.let {
            video = service.fromJson(it, VideoTypeToken().type)
        }

        intent?.extras?.getString(EXTRA_MEDIA_ITEM)?.let {
            // Decryption of item.fileName into tempFile runs in lifecycleScope, so it is tied to
            // this activity's lifetime.
            mediaItem = service.fromJson<MediaItem>(it, MediaItemTypeToken().type)?.also { item ->
                lifecycleScope.launch { decryptVideo(viewModel, item.fileName, tempFile) }
            }
        }

        video_toolbar?.run {
            setSupportActionBar(this)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }

            // The built-in title is hidden; this TextView shows the Video's title, or "Now
            // Playing" when no Video was passed, as on the createIntent path.
            video_toolbar_title?.text = video?.title ?: "Now Playing"
        }

        // Lets onVisibilityChange show and hide the toolbar together with the playback controls.
        exo_player_view?.findViewById<PlayerControlView>(R.id.exo_controller)?.addVisibilityListener(this)
    }

    override fun onPause()
    {
        super.onPause()

        resumeWindowIndex = player?.currentWindowIndex ?: 0
        // Clamped at 0; with no player both values fall back to 0.
        resumePosition = Math.max(0L, player?.currentPosition ?: 0L)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
        {
            releasePlayer()
        }
    }

    override fun onResume()
    {
        super.onResume()

        // Above M, onStart has usually built the player already; the null check rebuilds it only
        // if it is missing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || player == null)
        {
            initializePlayer()
        }

        if (videoIsEncrypted == true)
        {
            if (mediaItem != null)
            {
                player.setPlayWhenReady(!paused)
                // Nothing is prepared on this path when the MediaItem extra was absent or failed
                // to parse.
                player?.setupFromMediaItem(this, mediaItem)
                if (resumeWindowIndex != C.INDEX_UNSET)
                {
                    player.seekTo(resumeWindowIndex, resumePosition)
                }
            }
        }
        else
        {
            player.setPlayWhenReady(!paused)
            // With no Video extra, the URL passed here is null.
            player.setupFromUrl(this, video?.videoUrl)
            if (resumeWindowIndex != C.INDEX_UNSET)
            {
                player.seekTo(resumeWindowIndex, resumePosition)
            }
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()

        tempFile.delete()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        return when (item.itemId)
        {
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart()
    {
        super.onStart()

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
        {
            initializePlayer()
        }
    }

    override fun onStop()
    {
        super.onStop()

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
        {
            releasePlayer()
        }
    }

    fun initializePlayer()
    {
        // Builds a fresh player each time; the activity listens for state changes and the view
        // displays it.
        player = SimpleExoPlayer.Builder(this).build()
        player?.addListener(this)
        exo_player_view?.player = player
    }

    fun releasePlayer()
    {
        if (player != null)
        {
            player?.release()
            // Nulling the player lets the null check in onResume rebuild it.
            player = null
        }
    }

    override fun onVisibilityChange(visibility: Int)
    {
        // The toolbar takes the controller's visibility value directly.
        video_toolbar?.visibility = visibility
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    {
        // The spinner shows only while playback is wanted and buffering, not while paused and
        // buffering.
        setProgressVisible(playWhenReady && playbackState == Player.STATE_BUFFERING)
        paused = !playWhenReady
    }

    companion object
    {
        const val EXTRA_VIDEO = "evc:Video"
        const val EXTRA_MEDIA_ITEM = "evc:MediaItem"
        const val EXTRA_VIDEO_IS_ENCRYPTED = "evc:VideoIsEncrypted"
        const val EXTRA_DECRYPT_FILE = "DocuSAFE:DecryptFile"
        const val EXTRA_AUDIO_MEDIA_ITEM = "evc:AudioMediaItem"

        // Always marks the item as encrypted, so mediaItem must be MediaItem JSON; the Video extra
        // is never set here.
        fun createIntent(context: Context, mediaItem: String, decryptFile: Boolean = false, audioMediaItem: Boolean = false): Intent
        {
            return Intent(context, MediaPlayerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_IS_ENCRYPTED, true)
                putExtra(EXTRA_MEDIA_ITEM, mediaItem)
                putExtra(EXTRA_DECRYPT_FILE, decryptFile)
                putExtra(EXTRA_AUDIO_MEDIA_ITEM, audioMediaItem)
            }
        }
    }
}
