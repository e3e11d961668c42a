package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Test;

/** The local sign-in: intent result, last account, token, sign-out. */
public class SignInStandInTest {
    private static final String SCOPE = "oauth2: https://www.googleapis.com/auth/drive.file";

    @After
    public void tearDown() {
        GoogleSignIn.clearLocalAccount();
    }

    @Test
    public void signInGivesTheLocalAccountAndATokenUntilSignOut() throws Exception {
        GoogleSignInAccount account = new GoogleSignInAccount("42", "ann@example.test", "Ann");
        GoogleSignIn.setLocalAccount(account, false);
        GoogleSignInClient client = GoogleSignIn.getClient(null,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).requestEmail().build());
        assertNull(GoogleSignIn.getLastSignedInAccount(null));

        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(client.getSignInIntent());
        assertTrue(task.isSuccessful());
        assertSame(account, task.getResult());
        assertSame(account, GoogleSignIn.getLastSignedInAccount(null));

        String token = GoogleAuthUtil.getToken(null, "ann@example.test", SCOPE);
        assertEquals(token, GoogleAuthUtil.getToken(null, "ann@example.test", SCOPE));
        GoogleAuthUtil.clearToken(null, token);
        assertNotNull(GoogleAuthUtil.getToken(null, "ann@example.test", SCOPE));
        assertFalse(token.equals(GoogleAuthUtil.getToken(null, "ann@example.test", SCOPE)));

        client.signOut();
        assertNull(GoogleSignIn.getLastSignedInAccount(null));
        try {
            GoogleAuthUtil.getToken(null, "ann@example.test", SCOPE);
            fail();
        } catch (GoogleAuthException expected) {
            // signed out: no token
        }
    }

    @Test
    public void noLocalAccountFailsWithApiException() {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(new Intent());
        assertFalse(task.isSuccessful());
        assertTrue(task.getException() instanceof ApiException);
    }
}
