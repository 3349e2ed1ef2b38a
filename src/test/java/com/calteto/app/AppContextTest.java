/*
 * Checks AppContext's typed preferences, kept in two separate scopes (common and user), and checks
 * that logout clears only the user scope, using the shared AppTest setup.
 */
package com.calteto.app;

import org.junit.Test;

import static org.junit.Assert.*;

public class AppContextTest extends AppTest {

    @Test
    public void typedPreferencesRoundTrip() {
        AppContext app = AppContext.getInstance();
        // Keys never set give back the default passed in, whatever its type.
        assertEquals(true, app.getCommonByObj("b", true));
        assertEquals("d", app.getUserByObj("s", "d"));
        assertEquals(3, app.getUserByObj("i", 3));
        app.setCommonByObj("b", false);
        app.setUserByObj("s", "v");
        app.setUserByObj("l", 5000000000L);
        app.setUserByObj("i", 7);
        assertEquals(false, app.getCommonByObj("b", true));
        assertEquals("v", app.getUserByObj("s", "d"));
        assertEquals(5000000000L, app.getUserByObj("l", 0L));
        assertEquals(7, app.getUserByObj("i", 0));
        // The two scopes are kept apart: the user key s is not visible through the common getter.
        assertEquals("d", app.getCommonByObj("s", "d"));
        app.setUserByObj("f", 1.5f);
        // A float is not kept as a float: read with a float default it gives null, and read with a
        // String default it gives that default.
        assertNull(app.getUserByObj("f", 1.5f));
        assertEquals("none", app.getUserByObj("f", "none"));
    }

    @Test
    public void logoutClearsOnlyTheUser() {
        AppContext app = AppContext.getInstance();
        app.setUserByObj("isLogin", true);
        app.setUserByObj("token", "t");
        app.setCommonByObj("hasDirectSeeding", true);
        app.addProperty("1_firstUse", "false", "firstUse");
        // Logout must drop user values, including isLogin and token, but keep common values and
        // properties.
        app.logout(app);
        assertFalse(app.isLogin());
        assertEquals("", app.getUserByObj("token", ""));
        assertEquals(true, app.getCommonByObj("hasDirectSeeding", false));
        assertEquals("false", app.getProperty("1_firstUse", "true", "firstUse"));
    }
}
