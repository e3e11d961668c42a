/*
 * Declares suspend-style access to DbCollection records: lookups by key, status, parent, owner and
 * id, a full listing, a delete by id and an insert. getById completes with a single DbCollection,
 * while each of the other reads completes with a list.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.data.models.DbCollection;

public interface CollectionDao {
    Object getByKey(String key, Continuation<? super List<DbCollection>> $completion);

    Object getByStatus(String status, Continuation<? super List<DbCollection>> $completion);

    Object getAll(Continuation<? super List<DbCollection>> $completion);

    Object getById(String id, Continuation<? super DbCollection> $completion);

    Object getByParent(String parentId, Continuation<? super List<DbCollection>> $completion);

    Object getByOwner(String ownerId, Continuation<? super List<DbCollection>> $completion);

    Object deleteById(String id, Continuation<? super Unit> $completion);

    Object insert(DbCollection dbCollection, Continuation<? super Unit> $completion);
}
