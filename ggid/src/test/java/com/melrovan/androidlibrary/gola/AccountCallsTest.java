package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's own data, follows and statuses. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest extends StandInTestSupport {

    @Test
    public void ownAccountData() throws Exception {
        signIn();

        assertReceived(call(c -> oauth2.RequestToMainAPI(c)), "GET", "/api/");
        assertReceived(call(c -> oauth2.GetMeFriends(c)), "GET", "/api/users/me/friend/");
        assertReceived(call(c -> oauth2.GetMeFollowers(c)), "GET", "/api/users/me/follower/");
        assertReceived(call(c -> oauth2.GetMeFollowing(c)), "GET", "/api/users/me/follow/");
        assertReceived(call(c -> oauth2.GetMePoint(c)), "GET", "/api/users/me/point/");
    }

    @Test
    public void followUnfollowAndUserFollow() throws Exception {
        signIn();

        JSONObject follow = assertReceived(call(c -> oauth2.MeFollowing(c, 9)), "POST", "/api/users/me/follow/");
        assertEquals(CLIENT_ID, follow.getJSONObject("query").getString("client_id"));
        assertEquals(9, new JSONObject(follow.getString("body")).getInt("followee"));

        JSONObject unfollow = assertReceived(call(c -> oauth2.MeUnfollow(c, 9)), "POST", "/api/users/me/unfollow/");
        assertEquals(CLIENT_ID, unfollow.getJSONObject("query").getString("client_id"));
        assertEquals(9, new JSONObject(unfollow.getString("body")).getInt("target"));

        JSONObject userFollow = assertReceived(call(c -> oauth2.UsersFollowing(c, 7, 9)), "POST", "/api/users/7/follows/");
        assertEquals(9, new JSONObject(userFollow.getString("body")).getInt("followee"));
    }

    @Test
    public void statusKeepsQuotesAndNewlines() throws Exception {
        signIn();
        String text = "He said \"hi\"\nthen left";

        JSONObject status = assertReceived(call(c -> oauth2.MeSetStatus(c, text)), "POST", "/api/users/me/statuses/");

        assertEquals(CLIENT_ID, status.getJSONObject("query").getString("client_id"));
        assertEquals(text, new JSONObject(status.getString("body")).getString("text"));
    }
}
