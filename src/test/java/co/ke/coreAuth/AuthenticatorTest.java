/*
 * Checks that a password hash matches an expected SHA-256 hex value, and that an auth hash
 * verifies only when both the hashed password and the key match those used to create it.
 */
package co.ke.coreAuth;

import static co.ke.coreAuth.Authenticator.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AuthenticatorTest {

    @Test
    public void hashPasswordGivesSha256() throws Exception {
        assertEquals("ba7636373b41d9e2f21ad155e806639ad2ece9a3b7841b1c721466f4d865d212", hashPassword("abc"));
    }

    @Test
    public void authenticatesOnlyWithSamePasswordAndKey() throws Exception {
        String authHash = createAuthHash("jane", "secret", "key");
        assertTrue(Authenticate("jane", hashPassword("secret"), authHash, "key"));
        assertFalse(Authenticate("jane", hashPassword("wrong"), authHash, "key"));
        // The correct password with a different key must still fail.
        assertFalse(Authenticate("jane", hashPassword("secret"), authHash, "other"));
    }
}
