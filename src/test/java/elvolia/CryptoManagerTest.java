/*
 * Checks CryptoManager against the JDK's own ciphers. It is built from a Base64-encoded RSA public
 * key, and its wrapped key and output are decrypted independently.
 */
package elvolia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoManagerTest {

    @Test
    public void wrapsSessionKeyAndEncrypts() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        CryptoManager cm = new CryptoManager(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()), true);

        // The session key is 16 bytes, an AES-128 key, and wrappedKey holds it under RSA with
        // PKCS#1 padding.
        assertEquals(16, cm.sessionKey.length);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(cm.sessionKey, rsa.doFinal(cm.wrappedKey));

        byte[] plain = "hello".getBytes("UTF-8");
        byte[] out = cm.encrypt(plain);
        // Output is a 12-byte IV followed by the GCM ciphertext and its 128-bit tag; "hello" gives
        // 12 + 5 + 16 = 33 bytes.
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cm.sessionKey, "AES"),
                new GCMParameterSpec(128, Arrays.copyOf(out, 12)));
        assertArrayEquals(plain, aes.doFinal(out, 12, out.length - 12));
    }

    @Test(expected = IllegalArgumentException.class)
    public void badKeyIsRefused() {
        // A string that is not a Base64 key is refused with IllegalArgumentException.
        new CryptoManager("not a key", true);
    }
}
