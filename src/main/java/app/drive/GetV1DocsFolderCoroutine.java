/*
 * Coroutine body that returns whatever service.findDocuSafeFolderId returns. create builds a new
 * instance holding the same service. invoke skips that step and runs the lookup straight away on
 * this instance. invokeSuspend does the same lookup after checking the incoming result for
 * failure.
 */
package app.drive;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "org.belbezo.evc.android.google.drive.GoogleDriveService$getV1DocsFolder$2", f = "GoogleDriveService.kt", l = {}, m = "invokeSuspend")
public final class GetV1DocsFolderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GoogleDriveService service;

    public GetV1DocsFolderCoroutine(GoogleDriveService service, Continuation<? super GetV1DocsFolderCoroutine> completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) completion);
        this.service = service;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetV1DocsFolderCoroutine(service, (Continuation) completion);
    }

    // Runs the body directly on this instance instead of creating a new one
    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        GoogleDriveService service = this.service;
        if (completion != null) {
            // The context is only read and not used. The completion is never resumed; the lookup's
            // value is returned directly instead.
            completion.getContext();
        }
        // Always passes, since Unit is not a failure value.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        return service.findDocuSafeFolderId();
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.service.findDocuSafeFolderId();
    }
}
