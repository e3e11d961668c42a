/*
 * Declares collection storage operations; all but storeUserData take the Kotlin suspend form, with
 * a Continuation for the result and an Object return, while storeUserData returns directly with no
 * continuation.
 */
package app.collection.service;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.models.Collection;
import org.belbezo.evc.android.models.UserData;

public interface CollectionRepository {
    Object loadCollections(Continuation<? super List<Collection>> cont);
    void storeUserData(Context context, UserData user);
    Object exportCollections(Context context, List<Collection> collections, Continuation<? super Unit> cont);
    Object saveCollection(Collection collection, Continuation<? super Collection> cont);
}
