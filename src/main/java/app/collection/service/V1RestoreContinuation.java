/*
 * Holds the resumable state of V1RestoreService's suspended restoreV1GoogleDriveDocs call:
 * invokeSuspend stores the awaited outcome and re-enters the service through its static accessor
 * with this object.
 */
package app.collection.service;

import d.y.Continuation;
import d.y.j.a.ContinuationImpl;
import d.y.j.a.DebugMetadata;

import org.belbezo.evc.android.services.V1RestoreService;

/** @see V1RestoreService#accessRestoreV1GoogleDriveDocs(V1RestoreService, Continuation) */
@DebugMetadata(
    c = "org.belbezo.evc.android.services.V1RestoreService",
    f = "V1RestoreService.kt",
    l = {80},
    m = "restoreV1GoogleDriveDocs"
)
public final class V1RestoreContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public final V1RestoreService service;

    public V1RestoreContinuation(V1RestoreService service, Continuation<? super V1RestoreContinuation> cont) {
        super((Continuation) cont);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object results) {
        this.result = results;
        // Setting the sign bit while keeping the low bits (e.g. 1 becomes Integer.MIN_VALUE | 1)
        // flags the call as a resumption, in the usual Kotlin coroutine pattern.
        this.stateFlags |= Integer.MIN_VALUE;
        return V1RestoreService.accessRestoreV1GoogleDriveDocs(service, this);
    }

    public Object pendingDocs;
}
