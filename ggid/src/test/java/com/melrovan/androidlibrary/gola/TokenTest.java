package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token links, the code exchange and the error paths every call rests on. */
@RunWith(RobolectricTestRunner.class)
public class TokenTest extends StandInTestSupport {

    @Test
    public void linksCarryTheToken() throws Exception {
        String token = signIn().getString("access_token");

        assertEquals("https://gg-id.net/api/users/me/feeds/?access_token=" + token, oauth2.GetNewsFeedLink());
        assertEquals("https://gg-id.net/api/users/me/?access_token=" + token, oauth2.GetLoggedInUserProfileLink());
    }

    @Test
    public void authorizationCodeBringsThatAccountsToken() throws Exception {
        String first = signIn().getString("access_token");
        oauth2.setOauth2_Codes("code-budi-2c9e");

        JSONObject token = call(c -> oauth2.requestAccessToken(c));
        assertNotEquals(first, token.getString("access_token"));
        oauth2.setAccessTokenKey(token);

        JSONObject profile = call(c -> oauth2.GetMeProfile(c));
        assertEquals(9, profile.getInt("id"));
        assertEquals("Budi Santoso", profile.getString("name"));
    }

    @Test
    public void wrongPasswordAndRefusedTokenBringErrorJson() throws Exception {
        oauth2.setOauth2LibParams(null, 35, CLIENT_ID);
        JSONObject refusedLogin = call(c -> oauth2.Init(c, null, USERNAME, "wrong"));
        assertTrue(refusedLogin.getString("error").startsWith("400-"));

        oauth2.setAccessTokenKey(new JSONObject("{\"access_token\": \"revoked\"}"));
        assertEquals("401-Unauthorized", call(c -> oauth2.GetMeProfile(c)).getString("error"));
    }

    @Test
    public void lostConnectionOrUnsupportedTypeBringsNull() throws Exception {
        signIn();
        String proxyPort = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            assertNull(call(c -> oauth2.GetMeProfile(c)));
        } finally {
            System.setProperty("https.proxyPort", proxyPort);
        }
        assertNull(call(c -> Oauth2API.getInstance().makeHttpRequest(c, "https://gg-id.net/api/", "PUT", RequestCode.REQUEST_ACCESS_MAIN_API, new HashMap())));
    }
}
