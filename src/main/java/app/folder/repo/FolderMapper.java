/*
 * Maps a database folder row to a FolderModel, returning null for a null row, turning the creation
 * date into text with String.valueOf and setting the collection count to 0.
 */
package app.folder.repo;

import app.folder.repo.model.FolderModel;

import org.belbezo.evc.android.data.models.DbFolder;

public final class FolderMapper
{

    public final FolderModel toFolderModel(DbFolder dbFolder)
    {
        if (dbFolder == null)
        {
            return null;

        }

        return new FolderModel(
                        dbFolder.getFolderId(),
                        dbFolder.getFolderName(),
                        String.valueOf(dbFolder.getCreatedDate()),
                        0);


    }


}
