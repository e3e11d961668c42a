/*
 * Saves folders through CreateFolderViewModel on the MainScreensFixture and reads both the emitted
 * events and the stored folders. A named save emits Submit carrying the stored folder's id. An
 * empty name saved with true emits Cancel, yet still stores a folder named Untitled.
 */
package app.folder.create

import org.koin.core.context.stopKoin
import android.app.Application
import app.folder.create2.CreateFolderEvent
import app.folder.create2.CreateFolderUiModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.home.MainScreensFixture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateFolderViewModelTest {

    // EvcApp starts Koin for each test's application; stop it for the next one
    @After
    fun stopKoinAfterTest() = stopKoin()
    private val f = MainScreensFixture()
    private val vm = CreateFolderViewModel(f.app, f.dispatchers, f.folders, f.resources, f.users)
    private val events = f.events(vm.uiEvents)

    @After
    fun tearDown() = f.close()

    @Test
    fun aNamedFolderIsSavedAndAnUnnamedOneGetsTheDefaultName() {
        vm.state.set(CreateFolderUiModel("Work"))
        vm.onSaveClicked(false)
        // Saving runs asynchronously, so the test waits for the event before reading it.
        f.waitFor { events.isNotEmpty() }
        val submit = events[0] as CreateFolderEvent.Submit
        assertEquals("Work", submit.folderName)
        assertEquals("Work", runBlocking { f.folders.findFolderById(submit.folderId) }!!.folderName)

        vm.state.set(CreateFolderUiModel(""))
        vm.onSaveClicked(true)
        f.waitFor { events.size == 2 }
        assertEquals(CreateFolderEvent.Cancel.INSTANCE, events[1])
        // The names are sorted so the check does not depend on the order getAllFolders returns.
        assertEquals(listOf("Untitled", "Work"), runBlocking { f.folders.getAllFolders() }.map { it.folderName }.sorted())
    }
}
