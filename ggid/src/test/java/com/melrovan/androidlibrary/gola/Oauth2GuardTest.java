package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Before a key is set, guarded calls send nothing and the links are empty. */
@RunWith(RobolectricTestRunner.class)
public class Oauth2GuardTest {

    @Test
    public void callsBeforeSignInAreRefused() {
        // A fresh Oauth2: the shared instance stays initialised once any test signs in.
        Oauth2 oauth2 = new Oauth2();
        final AtomicInteger calls = new AtomicInteger();
        Oauth2LibCallback callback = new Oauth2LibCallback() {
            @Override
            public void OnTaskCompleted(JSONObject result) {
                calls.incrementAndGet();
            }
        };

        oauth2.GetMeProfile(callback);
        oauth2.MeSetStatus(callback, "hello");
        oauth2.requestAccessToken(callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, calls.get());
        assertEquals("", oauth2.GetNewsFeedLink());
        assertEquals("", oauth2.GetLoggedInUserProfileLink());
    }
}
