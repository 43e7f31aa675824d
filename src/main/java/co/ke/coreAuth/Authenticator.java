/*
 * Checks a user's credentials against a stored auth hash by combining username and password hash,
 * decrypting the stored value with AES-256, and checking the result with bcrypt. Every method is
 * static and hands the cryptographic work to CredentialsEncryptor. The same key must be passed to
 * creation and authentication.
 */
package co.ke.coreAuth;

import co.ke.coreAuth.crypto.CredentialsEncryptor;

import java.security.NoSuchAlgorithmException;

public class Authenticator {

    /**
     * Authenticate a user
     *
     * @param username - the username
     * @param password_hash - the SHA-256 hash of the user's password
     * @param authHash - the incoming auth_hash
     * @param key - the encryption key
     * MUST BE the same as the one used to create the auth hash
     *
     * @return - true if auth is successful
     */
    public static boolean Authenticate(
            String username, String password_hash, String authHash, String key) {

        // Joining with "::" means the check passes only for this exact combined string, e.g. "ann"
        // and "ab12" give "ann::ab12".
        String originalString = username + "::" + password_hash;
        // Decryption must come before verifying, since bcryptVerify compares against the decrypted
        // hash; the parameter is reused to hold it.
        authHash = CredentialsEncryptor.aes256Decrypt(authHash, key);
        return CredentialsEncryptor.bcryptVerify(originalString, authHash);
    }

    /**
     * Create an encrypted auth hash
     * Note: For decryption to work, the same key used to create the auth hash
     * needs to be passed to decrypt it.
     *
     * @param username - the username
     * @param password - the password
     * @param key - the key used to encrypt the auth hash
     *
     * @return - the encrypted auth string
     */
    public static String createAuthHash(String username, String password, String key) {
        return CredentialsEncryptor.createAuthHash(username, password, key);
    }

    /**
     * Hashes the password using SHA-256
     *
     * @param password plain text password
     * @return hashed password
     * @throws NoSuchAlgorithmException
     */
    public static String hashPassword(String password) throws NoSuchAlgorithmException {
        return CredentialsEncryptor.hash256encode(password);
    }
}
