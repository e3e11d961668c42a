/*
 * Answers, as a coroutine body, whether the user's Drive holds both folders a restore needs.
 * invoke builds a fresh instance through create and runs invokeSuspend on it with Unit.
 * invokeSuspend sends one blocking Drive files list query through the service's drive client and
 * scans the result. Any failure, including an IOException from execute, is rethrown unchecked.
 */
package app.drive;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Collection;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.belbezo.evc.android.google.drive.GoogleDriveService$canRestoreV1Files$2", f = "GoogleDriveService.kt", l = {}, m = "invokeSuspend")
public final class CanRestoreV1FilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Gives the query its drive client; create copies it into each new instance.
    public final GoogleDriveService service;

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        return ((CanRestoreV1FilesCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CanRestoreV1FilesCoroutine(service, (Continuation) completion);
    }

    // True only when both the data folder and the files folder exist and are not trashed
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Throws if the incoming value carries a failure, before any network call is made.
            ResultKt.throwOnFailure(result);
            // Asks only for folders in the user's Drive space named with either of the two names,
            // and limits the fields returned. Trashed folders still come back and are filtered out
            // in the loop below.
            com.google.api.services.drive.model.FileList
                    driveList = this.service.drive.files().list().setQ("mimeType = 'application/vnd.google-apps.folder' and (name = 'DocuSAFE-Files' or name = 'DocuSAFE-Data')").setSpaces("drive").setFields("files(id,name,modifiedTime,trashed,appProperties/deviceId)").execute();
            Collection files = driveList.getFiles();
            // A null or empty list means no folder matched, so the answer is false.
            if (files != null && !files.isEmpty()) {
                boolean hasDataFolder = false;
                boolean hasFilesFolder = false;
                Iterator iterator = driveList.getFiles().iterator();

                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    // Skips null entries, entries with no fields set, and trashed folders.
                    if (file != null && !file.isEmpty() && !file.getTrashed()) {
                        // Several live folders with the same name just set the same flag again, so
                        // duplicates count as one.
                        if (Intrinsics.areEqual(file.getName(), "DocuSAFE-Data")) {
                            hasDataFolder = true;
                        }

                        if (Intrinsics.areEqual(file.getName(), "DocuSAFE-Files")) {
                            hasFilesFolder = true;
                        }
                    }
                }

                // Example: a live data folder plus a trashed files folder leaves hasFilesFolder
                // false, so the answer is false.
                if (hasDataFolder && hasFilesFolder) {
                    return true;
                }
            }

            return false;
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the outer throw only means no return is needed
            // after it.
            throw sneakyThrow(thrown);
        }
    }

    public CanRestoreV1FilesCoroutine(GoogleDriveService service, Continuation<? super CanRestoreV1FilesCoroutine> completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) completion);
        this.service = service;
    }

    // Lets a checked exception pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
