/*
 * Bridges a successful biometric prompt to the login view model. It takes the cipher carried by
 * the prompt's crypto object, or gets a new AES/CBC/PKCS7Padding cipher when none is attached, and
 * passes that cipher with the fragment's current username to loginBiometrics. Any throwable raised
 * along the way, including checked ones from cipher creation, is rethrown unchanged through
 * sneakyThrow.
 */
package app.login.ui;

import androidx.biometric.BiometricPrompt;

import kotlin.jvm.internal.Intrinsics;

import javax.crypto.Cipher;

import app.client.mobile.core.common.biometric.BiometricAuthListener;
import app.login.viewmodel.LoginViewModel;

import org.belbezo.evc.android.ui.landing.login.LoginFragment;

public final class BiometricAuthCallback implements BiometricAuthListener {

    /**
     * Fragment that supplies the view model and the username when authentication succeeds, not
     * when this callback is created.
     */
    public final LoginFragment fragment;

    public BiometricAuthCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authResult) {
        try {
            Cipher cipher;
            Intrinsics.checkNotNullParameter(authResult, "result");
            BiometricPrompt.CryptoObject cryptoObject = authResult.getCryptoObject();
            // A result with no crypto object and one whose crypto object holds no cipher both
            // reach the fallback below.
            if (cryptoObject == null) {
                cipher = null;
            } else {
                cipher = cryptoObject.getCipher();
            }
            if (cipher == null) {
                // The fallback cipher is obtained but is not given a key or mode anywhere in this
                // method.
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(\"${KeyProper\u2026CRYPTION_PADDING_PKCS7}\")");
            }
            Intrinsics.checkNotNullExpressionValue(cipher, "result.cryptoObject?.cip\u2026yptUtils.generateCipher()");
            LoginFragment loginFragment = this.fragment;
            LoginViewModel loginViewModel = loginFragment.getViewModel();
            // The username is read from the fragment field at success time and is passed without a
            // null check here.
            String username = loginFragment.username;
            if (loginViewModel != null) {
                Intrinsics.checkNotNullParameter(cipher, "cipher");
                loginViewModel.loginBiometrics(username, cipher);
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Cipher.getInstance) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
