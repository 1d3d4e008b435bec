/*
 * Keeps one lazily created shared instance that checks the Android keystore for an RSA key pair
 * under the "crypto" alias and generates one when none is found. The check and the generation run
 * inside one synchronized method, so callers on the same instance don't generate at the same time.
 * KeystoreCipher reads the same alias, and its key lookup throws if the pair does not exist yet,
 * so ensureKeyPair should succeed first.
 */
package crypto.keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public final class KeyPairManager {
    public static KeyPairManager instance;


    /**
     * Synchronized on the class, so two first callers can't create two instances; later calls
     * return the stored one.
     */
    public synchronized static KeyPairManager getInstance() {
        if (instance == null) {
            instance = new KeyPairManager();
        }
        return instance;
    }

    /**
     * Makes sure an RSA key pair under the "crypto" alias exists in the Android keystore.
     * @return true if the pair exists or was generated, false if generation failed
     */
    public final synchronized boolean ensureKeyPair() {
        boolean keyGenerated = false;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // A failure loading the keystore or reading the entry leaves keyGenerated false, so
            // the code goes on to generate a pair. An entry that exists but is not a private key
            // entry is handled the same way.
            keyGenerated = keyStore.getEntry("crypto", null) instanceof KeyStore.PrivateKeyEntry;
        } catch (Exception ignored) {}
        if (!keyGenerated) {
            Calendar start = new GregorianCalendar();
            Calendar end = new GregorianCalendar();
            // The certificate runs from now until 100 years later, so a key made in year N expires
            // in year N+100.
            end.add(Calendar.YEAR, 100);
            try {
                final KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                /* Keystore name */ "AndroidKeyStore");
                KeyGenParameterSpec.Builder builder =
                        new KeyGenParameterSpec.Builder("crypto",
                                KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                                .setCertificateSubject(new X500Principal("CN=crypto"))
                                .setEncryptionPaddings(
                                        KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                                .setCertificateSerialNumber(BigInteger.valueOf(1337))
                                .setCertificateNotBefore(start.getTime())
                                .setCertificateNotAfter(end.getTime());

                kpg.initialize(builder.build());
                // The keystore stores the generated pair under the alias itself, so the returned
                // pair isn't kept here.
                kpg.generateKeyPair();
                return true;
            } catch (Exception e) {
                // A generation failure is reported as false instead of being thrown.
                return false;
            }
        }
        return true;
    }
}
