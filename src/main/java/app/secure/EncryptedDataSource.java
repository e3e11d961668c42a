/*
 * Serves media to ExoPlayer by decrypting an AES-GCM file from the app's files directory as it is
 * read. open calls initCipher, which derives a key and IV from the key string with HKDF-SHA256 and
 * wraps the file in a DecryptingInputStream. open then skips to the requested position and sets
 * bytesRemaining. read takes decrypted bytes from that stream and counts bytesRemaining down, and
 * close drops the stream; open must come before read.
 */
package app.secure;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.databinding.ApiConstants;

import org.belbezo.evc.android.app.EvcApp;

/**
 * EncryptedDataSource
 * Custom data source, decrypts files with a secret key.
 *
 * @see app.secure.DecryptingInputStream
 */
public final class EncryptedDataSource implements DataSource {
    public final Context context;
    public final String secretKey;
    public Uri uri = null;
    /**
     * Bytes left to return. open sets it and each read lowers it; 0 means end of data, and -1
     * means the length is unknown, so reads are not capped.
     */
    public long bytesRemaining = 0;
    public DecryptingInputStream decryptStream;

    public EncryptedDataSource(Context context, String secureKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureKey, "secureKey");

        this.context = context;
        this.secretKey = secureKey;
    }

    @Override
    public long open(DataSpec dataSpec) {
        EvcApp.Companion.logDebug("URI: " + dataSpec.uri);
        uri = dataSpec.uri;

        try {
            initCipher();

            if (decryptStream != null) {
                // Implement reliable skip() method to read file entirely
                long skipRemaining = dataSpec.position;
                // The cipher has just been set up at the file's first byte, so reaching the
                // position means skipping decrypted bytes. For position 1000, the loop runs until
                // 1000 bytes are consumed, however many skip calls that takes.
                while (skipRemaining > 0) {
                    long skipped = decryptStream.skip(skipRemaining);
                    if (skipped == 0) {
                        // If skip() returns 0 for whatever reason, attempt to read a byte and see if we end up at EOF
                        int skipByte = decryptStream.read();
                        if (skipByte == -1) {
                            // The position lies past the end of the plaintext; the catch below
                            // wraps this EOFException.
                            throw new EOFException();
                        } else {
                            skipped++;
                        }
                    }

                    skipRemaining -= skipped;
                }
            }

            // A length given by the caller wins. Otherwise it is worked out from the file size: a
            // 1,016-byte file opened at position 200 gives 1016 - 16 - 200 = 800 bytes.
            if (dataSpec.length != -1) {
                bytesRemaining = dataSpec.length;
            } else {
                // The stored file is the plain length plus the 16-byte GCM tag, and the bytes
                // skipped above are not left to read.
                bytesRemaining = decryptStream != null ? decryptStream.availableLength - 16 - dataSpec.position : 0;

                // Max return value by DecryptingInputStream
                if (bytesRemaining == Integer.MAX_VALUE) {
                    bytesRemaining = -1;
                }
            }

        } catch (IOException | GeneralSecurityException ex) {
            // This open declares no checked exceptions, so I/O and cipher failures, including a
            // missing file or a position past the end, are logged and rethrown as
            // IllegalStateException.
            EvcApp.Companion.logException(ex, "DocuSAFE:App");
            throw new IllegalStateException(ex);
        }

        return bytesRemaining;
    }

    @Override
    public void close() {
        uri = null;

        try {
            if (decryptStream != null)
                if (decryptStream != null) {
                    decryptStream.close();
                }
        } catch (IOException ex) {
            EvcApp.Companion.logException(ex, "DocuSAFE:App");
        } finally {
            // Nulling in finally means even a failed close leaves no stream behind, and the next
            // open builds a new one.
            decryptStream = null;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }

        if (bytesRemaining != -1) {
            // Caps the request at what is left: with 300 bytes remaining and a 4,096-byte buffer,
            // at most 300 are read. The cast cannot overflow because the minimum is at most
            // readLength.
            readLength = (int) Math.min(bytesRemaining, readLength);
        }

        int bytesRead = 0;

        try {
            if (decryptStream != null) {
                bytesRead = decryptStream.read(buffer, offset, readLength);
            }
        } catch (IOException ex) {
            EvcApp.Companion.logException(ex, "DocuSAFE:App");
            throw ex;
        }

        // When the stream ends, a counted length means data is missing and the read fails; an
        // unknown length simply ends with -1.
        if (bytesRead == -1) {
            if (bytesRemaining != -1) {
                // End of stream reached having not read sufficient data.
                throw new IOException();
            } else {
                return -1;
            }
        }

        if (bytesRemaining != -1) {
            bytesRemaining -= bytesRead;
        }

        return bytesRead;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {

    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return DataSource.super.getResponseHeaders();
    }

    public void initCipher() throws FileNotFoundException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The file to decrypt lives in the app's files directory and is named by the same string
        // used as key material below. A missing file throws FileNotFoundException, which open
        // wraps.
        File key = new File(context.getFilesDir(), this.secretKey);
        FileInputStream encryptedInputStream = new FileInputStream(key);

        // Derive the key, given password and salt.
        String secureKey = this.secretKey;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secureKey, "secureKey");
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] keyStringByteArray = secureKey.getBytes(charset);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keyStringByteArray, "this as java.lang.String).getBytes(charset)");

        byte[] IKM = keyStringByteArray;

        byte[] HKDF_SALT = ApiConstants.HKDF_SALT.getBytes(charset);
        byte[] enc_INFO = "encKey".getBytes(charset);
        //16 bytes
        byte[] KAES = at.favre.lib.crypto.HKDF.fromHmacSha256().extractAndExpand(HKDF_SALT, IKM, enc_INFO, 16);

        byte[] iv_INFO = "ivKey".getBytes(charset);
        // The same salt and input with a different info label yield a separate 16-byte value, used
        // as the GCM IV. The derivation is fixed, so every open rebuilds the identical cipher.
        byte[] KIV = at.favre.lib.crypto.HKDF.fromHmacSha256().extractAndExpand(HKDF_SALT, IKM, iv_INFO, 16);

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag is 16 bytes, the amount open subtracts from the file size; a 16-byte key
        // makes this AES-128.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KAES, "AES"), new GCMParameterSpec(128, KIV));


        // The new stream replaces the field, and its available() snapshot supplies the size that
        // open uses.
        this.decryptStream = new DecryptingInputStream(encryptedInputStream, cipher);
    }
}
