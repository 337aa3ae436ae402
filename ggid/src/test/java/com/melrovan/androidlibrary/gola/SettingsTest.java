package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log flag, the timeout and the progress labels. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void logFlagAndTimeoutReachBuildUtils() {
        BuildUtils settings = BuildUtils.getInstance();
        try {
            Oauth2.getInstance().SetDebugLogEnable(false);
            assertFalse(settings.GetLogEnable());
            Oauth2.getInstance().SetDebugLogEnable(true);
            assertTrue(settings.GetLogEnable());

            settings.SetTimeout(20);
            assertEquals(20000, settings.GetTimeout());
        } finally {
            settings.SetTimeout(15);
        }
    }

    @Test
    public void loadingLabelFallsBackToLoading() {
        HttpRequest request = new HttpRequest(null, null, "https://gg-id.net/api/", "GET", RequestCode.REQUEST_GET_ME_PROFILE, null);

        assertEquals("ACESSING USER'S PROFILE", request.getCorrectLoadingLabel(RequestCode.REQUEST_GET_ME_PROFILE));
        assertEquals("GETTING ALL USER", request.getCorrectLoadingLabel(RequestCode.REQUEST_GET_ALL_USER_WITH_FILTER));
        assertEquals("LOADING", request.getCorrectLoadingLabel(RequestCode.REQUEST_APP_POST_COMMENTS));
    }
}
