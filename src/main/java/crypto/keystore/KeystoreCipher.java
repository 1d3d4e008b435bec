/*
 * Encrypts UTF-8 strings with the RSA public key stored under the "crypto" alias, using PKCS#1
 * padding to match the padding the key was created with. The keys are loaded from the keystore
 * once, and the initialized Cipher is kept and reused by later calls.
 */
package crypto.keystore;

import crypto.base.CipherBase;

import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;

public final class KeystoreCipher extends CipherBase {
    public PublicKey publicKey;
    public Key privateKey;
    public Cipher cipher;

    /**
     * Returns raw ciphertext. With PKCS#1 padding, the UTF-8 input can be at most the key size in
     * bytes minus 11, or doFinal throws.
     */
    public final byte[] encrypt(String input) throws Exception {
        byte[] inputBytes = input.getBytes(Charset.forName("UTF-8"));
        initKeys();
        if (cipher == null) {
            Cipher newCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            newCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            cipher = newCipher;
        }
        return cipher.doFinal(inputBytes);
    }

    /**
     * Loads only while either key is missing. If the alias is absent, getCertificate returns null
     * and the method throws. Errors are printed and then rethrown to the caller.
     */
    public final void initKeys() throws Exception {
        if (privateKey == null || publicKey == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                privateKey = keyStore.getKey("crypto", null);
                Certificate cert = keyStore.getCertificate("crypto");
                publicKey = cert.getPublicKey();
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
}
