package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.data.models.DbFileUploads;

/**
 * Room DAO for the file_uploads table: the queue of media files waiting to be uploaded to, or
 * removed from, the Drive media store. Every method is a Kotlin suspend function.
 */
public interface FileUploadDao {
    Object insertFileUpload(DbFileUploads fileUpload, Continuation<? super Unit> $completion);

    Object getAllFileUploads(Continuation<? super List<DbFileUploads>> $completion);

    Object deleteFileUploadById(String fileId, Continuation<? super Unit> $completion);

    Object getFileUploadCount(Continuation<? super Integer> $completion);

    Object deleteAllFileUploads(Continuation<? super Unit> $completion);
}
