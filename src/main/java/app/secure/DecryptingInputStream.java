package app.secure;

import d.a0.c.j_2;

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

        j_2.e(inputStream, "inputStream");
        j_2.e(cipher, "cipher");

        try {
            this.availableLength = inputStream.available();
        } catch (IOException ex) {
            EvcApp.companion.logException(ex, "DocuSAFE:App");
        }
    }

    @Override
    public int available() {
        return this.availableLength;
    }
}
