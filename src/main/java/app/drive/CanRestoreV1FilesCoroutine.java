package app.drive;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import d.a0.b.p_2;
import kotlin.jvm.internal.Intrinsics;
import d.t;
import d.y.j.a.e;
import d.y.j.a.h_2;

import java.util.Collection;
import java.util.Iterator;

import m.a.d0;

@e(c = "org.belbezo.evc.android.google.drive.GoogleDriveService$canRestoreV1Files$2", f = "GoogleDriveService.kt", l = {}, m = "invokeSuspend")
public final class CanRestoreV1FilesCoroutine extends h_2 implements p_2 {

    public final GoogleDriveService service;

    @Override
    public Object l(Object p1, Object p2) {
        d0 scope = (d0) p1;
        d.y.d_2 completion = (d.y.d_2) p2;
        return ((CanRestoreV1FilesCoroutine) d(scope, completion)).j(t.a);
    }

    @Override
    public final d.y.d_2<t> d(Object value, d.y.d_2<?> completion) {
        return (d.y.d_2<t>) (d.y.d_2) new CanRestoreV1FilesCoroutine(service, (d.y.d_2) completion);
    }

    // True only when both the data folder and the files folder exist and are not trashed
    @Override
    public final Object j(Object result) {
        try {
            i.e.a.b.t0.e.V1(result);
            // The fields list limits the response. Trashed is requested because the loop below
            // filters on it.
            com.google.api.services.drive.model.FileList
                    driveList = this.service.drive.files().list().setQ("mimeType = 'application/vnd.google-apps.folder' and name = 'DocuSAFE-Files' or name = 'DocuSAFE-Data'").setSpaces("drive").setFields("files(id,name,modifiedTime,trashed,appProperties/deviceId)").execute();
            Collection files = driveList.getFiles();
            // A null or empty result means no backup folders, so the result is false.
            if (files != null && !files.isEmpty()) {
                boolean hasDataFolder = false;
                boolean hasFilesFolder = false;
                Iterator iterator = driveList.getFiles().iterator();

                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    // Entries with no fields, or entries in the trash, count toward neither
                    // folder.
                    if (file != null && !file.isEmpty() && !file.getTrashed()) {
                        // Duplicate folders with the same name just set the flag again, so one
                        // live copy is enough.
                        if (Intrinsics.areEqual(file.getName(), "DocuSAFE-Data")) {
                            hasDataFolder = true;
                        }

                        if (Intrinsics.areEqual(file.getName(), "DocuSAFE-Files")) {
                            hasFilesFolder = true;
                        }
                    }
                }

                if (hasDataFolder && hasFilesFolder) {
                    return true;
                }
            }

            return false;
        } catch (Throwable thrown) {
            // Drive request failures such as IOException reach the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public CanRestoreV1FilesCoroutine(GoogleDriveService service, d.y.d_2<? super CanRestoreV1FilesCoroutine> completion) {
        super(2, (d.y.d_2) completion);
        this.service = service;
    }

    // Lets a checked exception pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
