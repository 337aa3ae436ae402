package com.cyleto.ggid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.melrovan.androidlibrary.gola.Oauth2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ggidstub.GgIdStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registration, sign-in, the user and the comment, through the module ggidPackage gives React Native. */
@RunWith(RobolectricTestRunner.class)
public class ggidConnectTest {

    private ReactApplicationContext reactContext;
    private List<NativeModule> modules;
    private ggidConnect samggid;

    @Before
    public void createModule() throws Exception {
        GgIdStandIn.start();
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        modules = new ggidPackage().createNativeModules(reactContext);
        samggid = (ggidConnect) modules.get(0);
    }

    /** Calls one method as JavaScript would, runs the main looper and returns the one string it got. */
    private static String received(Consumer<com.facebook.react.bridge.Callback> method) {
        List<Object> received = new ArrayList<>();
        method.accept(args -> received.add(args[0]));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        return (String) received.get(0);
    }

    private static JSONObject invoke(Consumer<com.facebook.react.bridge.Callback> method) throws Exception {
        return new JSONObject(received(method));
    }

    @Test
    public void packageGivesOneModuleNamedSamggid() {
        assertEquals(1, modules.size());
        assertEquals("SAMGGID", modules.get(0).getName());
    }

    @Test
    public void userLoginInitialisesTheLibraryOrBringsTheError() throws Exception {
        JSONObject refused = invoke(cb -> samggid.userLogin("sari", "wrong", cb));
        assertTrue(refused.getString("error").startsWith("400-"));
        // Without a token the calls fail, and JavaScript gets "null".
        assertEquals("null", received(samggid::showUser));
        assertEquals("null", received(cb -> samggid.postComment("https://example.org/news/1", "Great read", cb)));

        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        reactContext.onHostResume(shown);
        JSONObject token = invoke(cb -> samggid.userLogin("sari", "sari-secret", cb));
        assertEquals("Bearer", token.getString("token_type"));
        assertEquals(token.getString("access_token"), Oauth2.getInstance().getAccessTokenKey().getString("access_token"));
        assertSame(shown, Oauth2.getInstance().getActivity());

        JSONObject[] profile = new JSONObject[1];
        Oauth2.getInstance().GetMeProfile(result -> profile[0] = result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, profile[0].getInt("id"));
    }

    @Test
    public void showUserFillsTheModulesFields() throws Exception {
        invoke(cb -> samggid.userLogin("budi", "budi-secret", cb));

        JSONObject profile = invoke(samggid::showUser);

        assertEquals("Budi Santoso", profile.getString("name"));
        assertEquals("Budi Santoso", samggid.Nama);
        assertEquals("9", samggid.UserID);
        assertEquals("M", samggid.Gender);
        assertEquals("1987-11-23", samggid.DOB);
        assertEquals("budi@example.org", samggid.Email);
        assertEquals("Surabaya", samggid.City);
    }

    @Test
    public void postCommentSendsBearerTokenAndJsonBody() throws Exception {
        invoke(cb -> samggid.userLogin("sari", "sari-secret", cb));

        JSONObject answer = invoke(cb -> samggid.postComment("https://example.org/news/1", "Great read", cb));

        assertEquals("POST", answer.getString("method"));
        assertEquals("/api/cors/page-comment/", answer.getString("path"));
        // No token in the query: the stand-in knew the user from the Bearer header alone.
        assertEquals(0, answer.getJSONObject("query").length());
        assertEquals(7, answer.getInt("user"));
        JSONObject body = new JSONObject(answer.getString("body"));
        assertEquals("5", body.getString("application_id"));
        assertEquals("https://example.org/news/1", body.getString("url"));
        assertEquals("Great read", body.getString("comment"));
    }
}
