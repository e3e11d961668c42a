package app.drive;

import d.a0.b.p_2;
import d.t;
import d.y.j.a.e;
import d.y.j.a.h_2;

import m.a.d0;

@e(c = "org.belbezo.evc.android.google.drive.GoogleDriveService$getV1DocsFolder$2", f = "GoogleDriveService.kt", l = {}, m = "invokeSuspend")
public final class GetV1DocsFolderCoroutine extends h_2 implements p_2 {

    public final GoogleDriveService service;

    public GetV1DocsFolderCoroutine(GoogleDriveService service, d.y.d_2<? super GetV1DocsFolderCoroutine> completion) {
        super(2, (d.y.d_2) completion);
        this.service = service;
    }

    @Override
    public final d.y.d_2<t> d(Object value, d.y.d_2<?> completion) {
        return (d.y.d_2<t>) (d.y.d_2) new GetV1DocsFolderCoroutine(service, (d.y.d_2) completion);
    }

    // Runs the body directly on this instance instead of creating a new one
    @Override
    public Object l(Object p1, Object p2) {
        d0 scope = (d0) p1;
        d.y.d_2 completion = (d.y.d_2) p2;
        GoogleDriveService service = this.service;
        if (completion != null) {
            completion.c();
        }
        i.e.a.b.t0.e.V1(t.a);
        return service.findDocuSafeFolderId();
    }

    // Does the same lookup as l, for when the body runs through j.
    @Override
    public final Object j(Object result) {
        i.e.a.b.t0.e.V1(result);
        return this.service.findDocuSafeFolderId();
    }
}
