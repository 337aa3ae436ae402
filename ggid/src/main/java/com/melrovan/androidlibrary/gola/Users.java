/*
 * Wraps one user record held as a JSONObject and reads its fields by key. Each getter calls
 * getString on the stored object and returns the value as text. When the key is absent, the getter
 * prints the JSONException's stack trace and returns null. getInstance hands out one shared Users
 * whose object starts as null, so setUserJSONObject must run before any getter. On a null object a
 * getter throws NullPointerException, which none of the catches here handle.
 */
package com.melrovan.androidlibrary.gola;

import org.json.JSONException;
import org.json.JSONObject;

public class Users {
	/**
	 * Stored as given, so changes made elsewhere to the same JSONObject show up in later getter
	 * results.
	 */
	private JSONObject userJSONObject;
	/**
	 * Static, so it outlives any single caller and keeps whatever JSONObject was last set on it.
	 */
	private static Users usersInstance;

	/**
	 * Leaves the user object null; getInstance uses this form, so the shared instance starts
	 * without data.
	 */
	public Users() {
	}

	public Users(JSONObject userJsonObject) {
		this.userJSONObject = userJsonObject;
	}

	public JSONObject getUserJSONObject() {
		return userJSONObject;
	}

	public void setUserJSONObject(JSONObject userJSONObject) {
		this.userJSONObject = userJSONObject;
	}

	/**
	 * Creates the shared Users on the first call and returns that same one afterwards. It takes no
	 * JSONObject, so the first caller must supply one through setUserJSONObject.
	 */
	public static Users getInstance() {
		if (usersInstance == null) {
			usersInstance = new Users();
		}
		return usersInstance;
	}

	/**
	 * All getters follow this shape: getString coerces numbers to text, so an id of 42 comes back
	 * as "42", and a missing key gives null rather than an exception.
	 */
	public String GetUsersId() {
		String id = null;
		try {
			id = getUserJSONObject().getString("id").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return id;
	}

	public String GetUsersUrl() {
		String url = null;
		try {
			url = getUserJSONObject().getString("url").toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return url;
	}

	public String GetUsersEmail() {
		String email = null;
		try {
			email = getUserJSONObject().getString("email").toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return email;
	}

	public String GetUsersName() {
		String name = null;
		try {
			name = getUserJSONObject().getString("name").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return name;
	}

	public String GetUsersDoB() {
		String dob = null;
		try {
			dob = getUserJSONObject().getString("dob").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dob;
	}

	public String GetUsersAbout() {
		String about = null;
		try {
			about = getUserJSONObject().getString("about").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return about;
	}

	public String GetUsersGender() {
		String gender = null;
		try {
			gender = getUserJSONObject().getString("gender").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gender;
	}

	public String GetUsersCity() {
		String city = null;
		try {
			city = getUserJSONObject().getString("city").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return city;
	}

	public String GetUsersIntersportPassport() {
		String passport = null;
		try {
			passport = getUserJSONObject().getString("intersport_passport")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return passport;
	}

	public String GetUsersAdress() {
		String address = null;
		try {
			address = getUserJSONObject().getString("address").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return address;
	}

	public String GetUsersWebsite() {
		String website = null;
		try {
			website = getUserJSONObject().getString("website").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return website;
	}

	public String GetUsersPhoneNumber() {
		String number = null;
		try {
			number = getUserJSONObject().getString("phone").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return number;
	}

	public String GetUsersPhoto() {
		String photo = null;
		try {
			photo = getUserJSONObject().getString("photo").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return photo;
	}

	/**
	 * Reads the followers key; the count sits under followers_count and is read by FollowersCount.
	 */
	public String GetUsersFollowers() {
		String followers = null;
		try {
			followers = getUserJSONObject().getString("followers").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return followers;
	}

	public String GetUsersFollowees() {
		String followees = null;
		try {
			followees = getUserJSONObject().getString("followees").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return followees;
	}

	public String GetUsersStatuses() {
		String statuses = null;
		try {
			statuses = getUserJSONObject().getString("statuses").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return statuses;
	}

	/**
	 * total_points and points are separate keys; this getter reads total_points, and
	 * GetUsersPoints reads points.
	 */
	public String GetUsersTotalPoints() {
		String t_points = null;
		try {
			t_points = getUserJSONObject().getString("total_points").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t_points;
	}

	public String GetUsersPoints() {
		String points = null;
		try {
			points = getUserJSONObject().getString("points").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return points;
	}

	public String GetUsersProfession() {
		String profession = null;
		try {
			profession = getUserJSONObject().getString("profession").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return profession;
	}

	public String GetUsersInstitution() {
		String institution = null;
		try {
			institution = getUserJSONObject().getString("institution")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return institution;
	}

	public String GetUsersFriendCount() {
		String friendCount = null;
		try {
			friendCount = getUserJSONObject().getString("friends_count")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return friendCount;
	}

	/**
	 * The count comes back as text, so a caller must parse it before comparing, for example "3" to
	 * 3.
	 */
	public String GetUsersUnReadNotifications() {
		String unreadNotiCount = null;
		try {
			unreadNotiCount = getUserJSONObject()
					.getString("unread_notifications_count").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return unreadNotiCount;
	}

	public String GetUsersCoverImage() {
		String coverImage = null;
		try {
			coverImage = getUserJSONObject().getString("cover_image")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return coverImage;
	}

	/**
	 * Lacks the Get prefix of the other getters but works the same way, returning null when
	 * followers_count is absent.
	 */
	public String FollowersCount() {
		String followerCount = null;
		try {
			followerCount = getUserJSONObject().getString("followers_count")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return followerCount;

	}

}
