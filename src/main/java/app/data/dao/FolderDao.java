package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.data.models.DbFolder;

/**
 * Room DAO for the folders table. Every method is a Kotlin suspend function, so its result arrives
 * through the Continuation.
 */
public interface FolderDao {
    Object insertFolder(DbFolder folder, Continuation<? super Unit> $completion);

    Object deleteFolderById(String folderId, Continuation<? super Unit> $completion);

    Object getAllFolders(Continuation<? super List<DbFolder>> $completion);

    Object getFolderById(String folderId, Continuation<? super DbFolder> $completion);
}
