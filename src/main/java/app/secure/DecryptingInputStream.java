package app.secure;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import org.belbezo.evc.android.app.EvcApp;

/**
 * DecryptingInputStream
 * InputStream which contains a cipher for doing the decryption.
 * Reports the wrapped stream's available() value taken at creation.
 */
public final class DecryptingInputStream extends CipherInputStream {
    public int availableLength;

    public DecryptingInputStream(InputStream inputStream, Cipher cipher) {
        super(inputStream, cipher);

        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(cipher, "cipher");

        try {
            this.availableLength = inputStream.available();
        } catch (IOException ex) {
            EvcApp.Companion.logException(ex, "DocuSAFE:App");
        }
    }

    @Override
    public int available() {
        return this.availableLength;
    }
}
