package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Votes, reports and comments on a status, the news feed and a status's comments. */
@RunWith(RobolectricTestRunner.class)
public class StatusCallsTest extends StandInTestSupport {

    private static String form(JSONObject echo) throws Exception {
        return URLDecoder.decode(echo.getString("body"), StandardCharsets.UTF_8);
    }

    @Test
    public void likeUnlikeAndReport() throws Exception {
        signIn();

        assertEquals("vote=1", form(assertReceived(call(c -> oauth2.LikeStatus(c, 12)), "POST", "/api/statuses/12/vote/")));
        assertEquals("vote=-1", form(assertReceived(call(c -> oauth2.UnLikeStatus(c, 12)), "POST", "/api/statuses/12/vote/")));
        assertReceived(call(c -> oauth2.ReportStatus(c, 12)), "POST", "/api/statuses/12/report/");
    }

    @Test
    public void commentWithAndWithoutMentions() throws Exception {
        signIn();

        JSONObject plain = assertReceived(call(c -> oauth2.PostCommentOnStatus(c, 12, "Nice one")), "POST", "/api/statuses/12/comment/");
        assertEquals("comment=Nice one&mentions_friend=[]", form(plain));

        JSONObject mentioning = assertReceived(
                call(c -> oauth2.PostCommentOnStatus(c, 12, "Look", new int[] {7, 9})), "POST", "/api/statuses/12/comment/");
        assertEquals("comment=Look&mentions_friend=[{ uid:7},{ uid:9}]", form(mentioning));
    }

    @Test
    public void feedPageAndStatusCommentsAndLikes() throws Exception {
        signIn();

        JSONObject feed = assertReceived(call(c -> oauth2.GetFriendNewsFeeds(c, 2)), "GET", "/api/users/me/feeds/");
        assertEquals("2", feed.getJSONObject("query").getString("page"));
        assertReceived(call(c -> oauth2.GetCommentsAndLikes(c, 12)), "GET", "/api/statuses/12/");
    }
}
