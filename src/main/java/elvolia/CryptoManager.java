package elvolia;

import java.security.interfaces.RSAPublicKey;

/**
 * Holds the server's RSA public key together with a random 16-byte
 * session key and that session key encrypted with the public key.
 */
public class CryptoManager {
    public RSAPublicKey publicKey;
    public byte[] sessionKey;
    public byte[] wrappedKey;
    public boolean enabled = true;


    static {
        // Loads the native library behind randomBytes and encrypt; the constructor calls randomBytes(16).
        nativelib.NativeLibraryLoader.load();
    }

    // native: returns the given number of random bytes
    public final native byte[] randomBytes(int length);

    // native: encrypts the given data
    public native byte[] encrypt(byte[] plaintext);

    public CryptoManager(final String serverPubKey,
                         boolean serverToeUsed) {
        try {
            publicKey = RsaUtil.parsePublicKey(serverPubKey);
            // generate the session key and wrap it
            sessionKey = randomBytes(16);
            wrappedKey = RsaUtil.encrypt(publicKey, sessionKey);
            enabled = serverToeUsed;
        } catch (Exception e) {
            // Any failure in parsing, the native call or encryption surfaces only as this
            // exception, without the original cause.
            throw new IllegalArgumentException("fail to init crypto manager");
        }
    }
}
