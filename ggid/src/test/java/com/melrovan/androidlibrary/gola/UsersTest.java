package com.melrovan.androidlibrary.gola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Users getters read the fields of a user JSON. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @Test
    public void gettersReadFieldsAndMissingKeysGiveNull() throws Exception {
        Users users = Users.getInstance();
        users.setUserJSONObject(new JSONObject(
                "{\"id\": 42, \"name\": \"Sari\", \"email\": \"sari@example.org\", \"gender\": \"F\","
                + " \"dob\": \"1990-01-02\", \"city\": \"Bandung\", \"followers_count\": 3,"
                + " \"total_points\": 10, \"points\": 4}"));

        assertEquals("42", users.GetUsersId());
        assertEquals("Sari", users.GetUsersName());
        assertEquals("sari@example.org", users.GetUsersEmail());
        assertEquals("F", users.GetUsersGender());
        assertEquals("1990-01-02", users.GetUsersDoB());
        assertEquals("Bandung", users.GetUsersCity());
        assertEquals("3", users.FollowersCount());
        assertEquals("10", users.GetUsersTotalPoints());
        assertEquals("4", users.GetUsersPoints());
        assertNull(users.GetUsersPhoneNumber());
    }
}
