package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ggidstub.GgIdStandIn;

import org.json.JSONObject;
import org.junit.Before;

/** Signs in against the gg-id.net stand-in as a caller does and collects what callbacks receive. */
abstract class StandInTestSupport {

    static final String CLIENT_ID = "client-35";
    /** The stand-in account that signIn uses; its id is 7. */
    static final String USERNAME = "sari";
    static final String PASSWORD = "sari-secret";

    final Oauth2 oauth2 = Oauth2.getInstance();

    @Before
    public void startStandIn() throws Exception {
        GgIdStandIn.start();
    }

    /** Runs one request, lets the main looper deliver its callback and returns the one result. */
    static JSONObject call(Consumer<Oauth2LibCallback> request) {
        List<JSONObject> results = new ArrayList<>();
        request.accept(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }

    JSONObject signIn() {
        oauth2.setOauth2LibParams(null, 35, CLIENT_ID);
        JSONObject token = call(callback -> oauth2.Init(callback, null, USERNAME, PASSWORD));
        oauth2.setAccessTokenKey(token);
        return token;
    }

    /** Asserts what the stand-in echoed: the method, the path and the signed-in account. */
    static JSONObject assertReceived(JSONObject echo, String method, String path) throws Exception {
        assertEquals(method, echo.getString("method"));
        assertEquals(path, echo.getString("path"));
        assertEquals(7, echo.getInt("user"));
        return echo;
    }
}
