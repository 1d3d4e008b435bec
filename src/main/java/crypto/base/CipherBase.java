package crypto.base;

/**
 * Base of the app's ciphers; KeystoreCipher extends it and calls no member of it.
 */
public abstract class CipherBase {
}
