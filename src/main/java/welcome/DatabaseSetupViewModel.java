/*
 * Works out where the app's SQLite database lives. The main database name and its shm and wal
 * companion names come from string resources. databaseFile is the path that getDatabasePath gives
 * for the main name in the app's private databases directory. The Application passed in is also
 * stored in appContext. liveEvent is a MutableLiveData of SingleEvent<String> exposed for
 * observers.
 */
package welcome;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import androidx.lifecycle.MutableLiveData;

import app.core.AppDispatchers;
import app.core.PreferencesStore;
import app.resource.repository.ResourceRepository;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.belbezo.evc.android.dev.R;
import org.belbezo.evc.android.models.base.SingleEvent;

public final class DatabaseSetupViewModel extends AndroidViewModel {

    public final String databaseName;
    public final String databaseNameShm;
    public final String databaseNameWal;
    public final File databaseFile;

    public final Application appContext;
    public final MutableLiveData<SingleEvent<String>> liveEvent;

    public DatabaseSetupViewModel(Application appContext, AppDispatchers appDispatchers, PreferencesStore datastore, ResourceRepository resourceRepository) {
        super(appContext);
        // Each argument is checked before any field is set, so a null argument throws and the view
        // model is never built.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(datastore, "datastore");
        Intrinsics.checkNotNullParameter(resourceRepository, "resourceRepository");
        this.appContext = appContext;
        new MutableLiveData<>();
        liveEvent = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();

        // All three names are read from resources rather than composed, so the shm and wal names
        // must match what the database engine writes next to the main file.
        String dbName = appContext.getString(R.string.database_name);
        Intrinsics.checkNotNullExpressionValue(dbName, "appContext.getString(R.string.database_name)");
        databaseName = dbName;
        String dbNameShm = appContext.getString(R.string.database_name_shm);
        Intrinsics.checkNotNullExpressionValue(dbNameShm, "appContext.getString(R.string.database_name_shm)");
        databaseNameShm = dbNameShm;
        String dbNameWal = appContext.getString(R.string.database_name_wal);
        Intrinsics.checkNotNullExpressionValue(dbNameWal, "appContext.getString(R.string.database_name_wal)");
        databaseNameWal = dbNameWal;
        File databasePath = appContext.getDatabasePath(databaseName);
        Intrinsics.checkNotNullExpressionValue(databasePath, "appContext.getDatabasePath(dbName)");
        databaseFile = databasePath;
        new File(databaseFile.getParent(), databaseNameShm);
        new File(databaseFile.getParent(), databaseNameWal);
    }
}
