package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's users, another user's data and an app page's comments and likes. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationCallsTest extends StandInTestSupport {

    @Test
    public void allUsersAndUsersFilteredByOneField() throws Exception {
        signIn();

        JSONObject all = assertReceived(call(c -> oauth2.GetApplicationsAllUser(c)), "GET", "/api/users/");
        assertEquals(0, all.getJSONObject("query").length());

        JSONObject filtered = assertReceived(
                call(c -> oauth2.GetApplicationUsersWithFilters(c, "city", "Bandung")), "GET", "/api/users/");
        assertEquals("Bandung", filtered.getJSONObject("query").getString("city"));
    }

    @Test
    public void anotherUsersFollowersStatusesAndPoints() throws Exception {
        signIn();

        assertReceived(call(c -> oauth2.GetUsersFollowers(c, 9)), "GET", "/api/users/9/followers/");
        assertReceived(call(c -> oauth2.GetUsersStatuses(c, 9)), "GET", "/api/users/9/statuses/");
        assertReceived(call(c -> oauth2.GetUsersPoints(c, 9)), "GET", "/api/users/9/points/");
    }

    @Test
    public void appPageCommentsAndLikes() throws Exception {
        signIn();
        String page = "https://example.org/news/1";

        JSONObject comments = assertReceived(call(c -> oauth2.GetAppPageComment(c, page)), "GET", "/api/cors/page-comment/");
        assertEquals("35", comments.getJSONObject("query").getString("application_id"));
        assertEquals(page, comments.getJSONObject("query").getString("url"));

        JSONObject likes = assertReceived(call(c -> oauth2.GetAppPageLike(c, page)), "GET", "/api/cors/page-suka/");
        assertEquals("35", likes.getJSONObject("query").getString("application_id"));
        assertEquals(page, likes.getJSONObject("query").getString("url"));
    }
}
