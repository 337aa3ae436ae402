package com.cyleto.ggid;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import ggidstub.GgIdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does React Native's part and no more. It starts the gg-id.net stand-in, asks
 * ggidPackage for its modules as React Native would, takes SAMGGID and calls userLogin, showUser
 * and postComment with the values given as -Dusername, -Dpassword, -Durl and -Dcomment, printing
 * what each callback receives. Left out of the default test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class SamggidExample {

    @Test
    public void run() throws Exception {
        GgIdStandIn.start();
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ggidConnect samggid = null;
        for (NativeModule module : new ggidPackage().createNativeModules(reactContext)) {
            if (module.getName().equals("SAMGGID")) {
                samggid = (ggidConnect) module;
            }
        }

        samggid.userLogin(System.getProperty("username"), System.getProperty("password"), print("userLogin"));
        shadowOf(Looper.getMainLooper()).idle();
        samggid.showUser(print("showUser"));
        shadowOf(Looper.getMainLooper()).idle();
        samggid.postComment(System.getProperty("url"), System.getProperty("comment"), print("postComment"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Callback print(final String method) {
        return args -> System.out.println(method + " -> " + args[0]);
    }
}
