/*
 * Builds a credential token by bcrypt-hashing the username joined to the password's SHA-256 hex
 * digest, AES-encrypting that bcrypt string under a key derived from another string, and
 * Base64-encoding the result. aes256Decrypt undoes the outer AES and Base64 layers, and
 * bcryptVerify checks a candidate text against the recovered bcrypt hash.
 */
package co.ke.coreAuth.crypto;

import org.mindrot.jbcrypt.BCrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CredentialsEncryptor {

    /**
     * Returns 64 lowercase hex characters: the SHA-256 digest of the UTF-8 bytes.
     */
    public static String hash256encode(String text) throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8)));
    }

    public static String createAuthHash(String username, String password, String key) {
        try {
            // gensalt draws a new random salt on every call, so identical inputs give different
            // tokens.
            String hash = BCrypt.hashpw(username + "::" + hash256encode(password), BCrypt.gensalt());
            return Base64.getEncoder().encodeToString(aes256(Cipher.ENCRYPT_MODE, key).doFinal(hash.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String aes256Decrypt(String text, String key) {
        try {
            // Any failure, such as bad Base64 or the wrong key, yields null instead of throwing.
            return new String(aes256(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean bcryptVerify(String text, String hash) {
        try {
            return BCrypt.checkpw(text, hash);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static Cipher aes256(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES");
        // The 32-byte SHA-256 of the key string becomes a 256-bit AES key, whatever the key's
        // length.
        cipher.init(mode, new SecretKeySpec(HexFormat.of().parseHex(hash256encode(key)), "AES"));
        return cipher;
    }
}
