/*
 * Declares audit operations as Kotlin suspend functions seen from Java: each takes a Continuation
 * typed with its result and returns Object, either that result or the coroutine suspension marker.
 */
package app.collection.service;

import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.models.AuditAction;
import org.belbezo.evc.android.models.UserAudit;
import org.belbezo.evc.android.models.UserData;

public interface AuditRepository {
    Object logAudit(UserData user, @AuditAction int action, String desc,
                    Continuation<? super Boolean> cont);
    Object getAuditForUser(UserData user, int page, int pageSize, Continuation<? super List<UserAudit>> cont);
    Object isAuditActionEnabled(@AuditAction int action, Continuation<? super Boolean> cont);
}
