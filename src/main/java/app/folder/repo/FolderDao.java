/*
 * Declares folder storage operations as Kotlin suspend functions in compiled form: each takes a
 * Continuation as its last argument and returns Object, which is either the result or the
 * coroutine suspension marker.
 */
package app.folder.repo;

import app.folder.repo.model.FolderModel;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface FolderDao
{

    public abstract Object getAllFolders(Continuation<? super List<FolderModel>> continuation);

    public abstract Object deleteFolder(String folderId, Continuation<? super Boolean> continuation);

    public abstract Object findFolderById(String folderId, Continuation<? super FolderModel> continuation);

    public abstract Object saveFolder(FolderModel folderModel, Continuation<? super FolderModel> continuation);

    public Object insertFolder(String folderName, Continuation<? super FolderModel> continuation);


}
