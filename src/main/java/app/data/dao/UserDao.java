package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import org.belbezo.evc.android.data.models.DbUser;

/**
 * application database access
 */
public interface UserDao {

    /**
     * inserts a user into the database, replacing any existing row with the same key
     */
    Object insertUser(DbUser user, Continuation<? super Unit> continuation);

    /**
     * fetches a user whose `usernamepin` matches
     *
     * @param userId the username pin to match
     * @return a `DbUser` if found, null otherwise
     */
    Object getUserByUsernamePin(String userId, Continuation<? super DbUser> continuation);

    /**
     * retrieves all users in the database
     */
    Object getAllUsers(Continuation<? super List<DbUser>> continuation);

    /**
     * Sets biometricKey to null on the row whose userId matches and leaves the other columns
     * untouched.
     */
    Object clearBiometricKey(String userId, Continuation<? super Unit> continuation);

    /**
     * Returns the user with this username only while its biometricKey is set, otherwise null.
     */
    Object getUserWithBiometricKey(String username, Continuation<? super DbUser> continuation);
}
