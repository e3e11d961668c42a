/*
 * Declares the read and write operations on stored DbAudit records. observeByAuId returns
 * LiveData, while every other method takes a Continuation and returns Object, which is how a
 * Kotlin suspend function looks when called from Java.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.data.models.DbAudit;

public interface AuditDao {
    Object insert(DbAudit dbAudit, Continuation<? super Unit> $completion);

    LiveData<List<DbAudit>> observeByAuId(String auId);

    Object findByAuId(String auId, Continuation<? super List<DbAudit>> $completion);

    Object getLatest(int i, Continuation<? super List<DbAudit>> $completion);

    Object getPage(String adminId, int limit, int offset, Continuation<? super List<DbAudit>> $completion);

    Object deleteTypeTen(Continuation<? super Unit> $completion);
}
