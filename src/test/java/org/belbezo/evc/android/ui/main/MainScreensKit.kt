package org.belbezo.evc.android.ui.main

import org.belbezo.evc.android.waitOnMainLooper
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collection.service.CollectionService
import org.belbezo.evc.android.models.Collection
import org.belbezo.evc.android.models.Event
import org.belbezo.evc.android.models.MediaItem
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.collection.service.UserService
import app.core.PreferencesStore
import app.drive.DriveBuilderFunction
import app.drive.GoogleDriveServiceProvider
import app.drive.signin.GoogleSignInHelper
import app.folder.repo.FolderDao
import app.share.ShareTestKit
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.app.EvcApp
import org.belbezo.evc.android.data.EvcDatabase
import org.belbezo.evc.android.dev.R
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.DriveServer

/**
 * The main screens as the app reaches them: the app (EvcApp, which starts Koin), a fresh database,
 * a user signed in as the login screen leaves it, then MainActivity on the home screen.
 */
class MainScreensKit {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val drive = DriveServer()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    val folders: FolderDao get() = get()

    /** Closes the app's database and forgets it, so the next app starts on a new one. */
    private fun dropDatabase() =
        EvcDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as EvcDatabase?)?.close()
            it.set(null, null)
        }

    fun start() {
        // The share API's base URL is read once per test JVM: set it to the shared local server
        // before the app's clients load (as ShareTestKit does)
        ShareTestKit.server
        // The signed-in Google account, its Drive on the local replacement server
        drive.start()
        DriveBuilderFunction.rootUrl = drive.baseUrl()
        GoogleSignIn.setLocalAccount(GoogleSignInAccount("g1", "ann@example.invalid", "Ann"), true)
        dropDatabase()
        app.deleteDatabase(app.getString(R.string.database_name))
    }

    fun stop() {
        stopKoin()
        // Glide keeps the context of the app it started with; the next test's app has other files
        com.bumptech.glide.Glide.tearDown()
        dropDatabase()
        EvcApp.currentUser = null
        GoogleDriveServiceProvider.cachedService = null
        GoogleSignInHelper.cachedClient = null
        GoogleSignIn.clearLocalAccount()
        drive.stop()
    }

    /** A stored user, signed in with its PIN as LoginViewModel.loginPin does, then the main screens. */
    fun loginAndLaunch(name: String = "Ann Lee"): MainActivity {
        val users: UserService = get()
        get<PreferencesStore>().setUserName(name)
        runBlocking {
            users.createUser("ann", "1234")
            val user = users.getUserData("ann", "1234")!!
            users._insertAudit(user, user.auId, 1)
            EvcApp.currentUser = user
            get<PreferencesStore>().setUserId(user.userId)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (work on other threads included). */
    fun waitUntil(done: () -> Boolean) = waitOnMainLooper(done = done)

    fun destination(activity: MainActivity) = activity.mainNavController.currentDestination?.id

    /** The screen (or sheet) shown on top in the main graph. */
    fun screen(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    /** The root view of the screen or sheet on top. */
    fun view(activity: MainActivity): View = screen(activity).requireView()

    /** Waits until the screen on top shows [text], then clicks it. */
    fun tap(activity: MainActivity, text: String) {
        waitUntil { text in texts(view(activity)) }
        clickText(view(activity), text)
    }

    /** Clicks the options icon of the card that shows [text] on the screen on top. */
    fun tapIcon(activity: MainActivity, text: String) {
        waitUntil { text in texts(view(activity)) }
        var row: View = find(view(activity), text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        fun icon(v: View): View? = when {
            v is ImageView && v.isClickable -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { icon(v.getChildAt(it)) }
            else -> null
        }
        icon(row)!!.performClick()
        idle()
    }

    /** Adds a documentation log with one file to [folderId], as the create form saves it. */
    fun addDocument(folderId: String, title: String, startDate: java.util.Date? = null) = runBlocking {
        val service: CollectionService = get()
        service.storeUserData(app, EvcApp.currentUser!!)
        service.saveCollection(
            Collection(
                events = mutableListOf(Event(title = title, startDate = startDate, media = listOf(MediaItem()))),
                eventType = "Email", title = title, folderId = folderId
            )
        )!!
    }

    /** Scrolls the home list down to its folders, once they are listed. */
    fun showHomeFolders(activity: MainActivity) {
        waitUntil { activity.findViewById<RecyclerView>(R.id.rv_resources)?.adapter?.itemCount == 6 }
        activity.findViewById<RecyclerView>(R.id.rv_resources).scrollToPosition(5)
        idle()
    }

    /** Clicks [text] in the activity's own views (the bottom navigation). */
    fun tapBar(activity: MainActivity, text: String) = clickText(activity.window.decorView, text)

    /** The shown views of [root] with a text, in layout order. */
    fun texts(root: View): List<String> = buildList {
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }

    fun find(v: View, text: String): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the shown view in [root] whose text is [text]. */
    fun clickText(root: View, text: String) {
        val view = checkNotNull(find(root, text)) { "no \"$text\" in ${texts(root)}" }
        // A text inside a clickable card: the click goes to the card
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        idle()
    }
}
