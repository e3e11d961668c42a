/*
 * Tests HomeViewModel built on MainScreensFixture's in-memory data layer. Each test calls
 * loadUserName and waits until folderFlow holds an items state with exactly one folder-list event.
 * The first test checks the default folder and create card, and that reloading after a new folder
 * does not create the default folder a second time. The second checks the first name and
 * recent-activity date in stateHolder, before and after an audit entry is logged. Koin is stopped
 * and the fixture's database closed after every test.
 */
package ui.home

import org.koin.core.context.stopKoin
import android.app.Application
import app.folder.option.model.FolderOptionItem
import app.home.model.HomeEvent
import app.home.model.ListState
import kotlinx.coroutines.runBlocking
import org.belbezo.evc.android.dev.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    /**
     * A new fixture and view model are built for each test, so each one starts with an empty
     * database.
     */
    private val f = MainScreensFixture()
    private val vm = HomeViewModel(f.app, f.dispatchers, f.folders, f.resources, f.users, ItemMapper(), f.prefs)

    @After
    fun tearDown() = f.close()

    /**
     * Waits for the loaded state, then requires exactly one folder-list event among its items.
     */
    private fun loadedFolders(): HomeEvent.FolderListEvent {
        f.waitFor { vm.folderFlow.value is ListState.ItemsState }
        val items = (vm.folderFlow.value as ListState.ItemsState).items
        return items.filterIsInstance<HomeEvent.FolderListEvent>().single()
    }

    @Test
    fun theDefaultFolderIsMadeOnceAndALoneFolderComesWithTheCreateCard() {
        // Loading creates the default folder when the database has none.
        vm.loadUserName()
        val alone = loadedFolders()
        // With only the default folder, the list leads with the new-folder card and the default
        // folder follows it.
        assertEquals(FolderOptionItem.NewFolderItem::class.java, alone.folders[0].javaClass)
        assertEquals("Uncategorized", (alone.folders[1] as FolderOptionItem.FolderItem).name)
        // Index 3 of the items must be the your-folders header, collapsed.
        val title = (vm.folderFlow.value as ListState.ItemsState).items[3] as HomeEvent.NavigateAction
        assertEquals(R.string.home_content_your_folders, title.position)
        assertEquals(false, title.expanded)

        // Inserts a second folder; the shared-folder flow is set back to the empty state before
        // the second load.
        runBlocking { f.folders.insertFolder("Work") }
        vm.sharedFolderFlow.value = ListState.EmptyState.INSTANCE
        vm.loadUserName()
        val names = loadedFolders().folders.map { (it as FolderOptionItem.FolderItem).name }
        assertEquals(listOf("Uncategorized", "Work"), names)
        // Still two folders in the database, so the default folder was not created a second time.
        assertEquals(2, runBlocking { f.folders.getAllFolders() }.size)
    }

    @Test
    fun noActivityLeavesTheDateEmptyAndTheNewestActivityGivesItsDay() {
        // commit() writes synchronously, so the name is stored before loadUserName reads it.
        f.prefs.preferences.edit().putString("DocuSAFE:UserName", "Ann Lee").commit()
        vm.loadUserName()
        loadedFolders()
        // The first name is the first word of the stored user name.
        assertEquals("Ann", vm.stateHolder.get()!!.firstName)
        assertEquals("", vm.stateHolder.get()!!.recentActivityDate)

        runBlocking { f.users.logAudit(f.user, 12, "folder created") }
        // Logging an audit entry must update the recent-activity date without a new load call.
        f.waitFor { vm.stateHolder.get()!!.recentActivityDate != "" }
        // The date is expected in month/day/year form for today's date.
        val today = java.text.SimpleDateFormat("MM/dd/yyyy").format(java.util.Date())
        assertEquals(today, vm.stateHolder.get()!!.recentActivityDate)
    }
}
