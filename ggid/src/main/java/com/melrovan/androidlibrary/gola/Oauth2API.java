package com.melrovan.androidlibrary.gola;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the property map for each gola endpoint and runs it through HttpRequest, waiting for each
 * request to end before returning. Client id, token and activity live on the instance, so calls
 * made on one instance do not see values set on another.
 */
public class Oauth2API {

	//this a kind of singleton mechanism.Using only one instance of it
	private static Oauth2API oauth2APIInstance = null;
	// client_ID of the android app sent with every authenticated request
	private String clientID = "";
	/**
	 * Must hold an "access_token" key before any authenticated call. While it is null,
	 * getStandartAuthProperties throws NullPointerException, which no method here catches.
	 */
	private JSONObject access_token = null;
	private Activity activity;

	// instance returned by getInstance
	public Oauth2API() {
	}

	/**
	 * Sets activity, client id and token in one step, so the setters need not be called before
	 * use.
	 */
	public Oauth2API(Activity activity, String clientID,
			String clientSecretID, JSONObject access_token) {
		super();
		this.activity = activity;
		this.clientID = clientID;
		this.access_token = access_token;
	}

	// getInstance returns the shared instance, creating it on first use
	public static Oauth2API getInstance() {
		// The first call creates the shared instance. Later calls return that same object with
		// whatever client id, token and activity were set on it.
		if (oauth2APIInstance == null) {
			oauth2APIInstance = new Oauth2API();
		}
		return oauth2APIInstance;
	}

	// this method sets the activity used by the following requests
	public void Oauth2API_setActivity(Activity actv) {
		activity = actv;
	}

	// this method is to store the client_ID of your android app in oor framework
	public void Oauth2API_setClientID(String clientID) {
		this.clientID = clientID;
	}

	// this method is to store the access_tokenKey for your android app in our
	// framework
	public void Oauth2API_setAccessTokenKey(JSONObject access_token) {
		this.access_token = access_token;
	}

	// this method returns standard property HashMap object to be used in the
	// calls to public api of getme profile ,..
	public HashMap getStandartAuthProperties() {
		// A new map is built on every call, so endpoint keys added by one method never leak into
		// another request. If the token lacks "access_token", the JSONException is printed and the
		// map holds only client_id.
		HashMap standartProperties = new HashMap<>();
		standartProperties.put("client_id", clientID);
		try {
			standartProperties.put("access_token", access_token
					.getString("access_token").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return standartProperties;
	}

	// this method is used to execute the thread of a fresh http resquest
	public void makeHttpRequest(Oauth2LibCallback callback, String link,
			String reqType, int reqCode, HashMap properties) {
		// runs the task and waits for it to finish
		try {
			// get() waits for the task to finish. An interruption or a failure inside the task is
			// printed and not rethrown, so the caller gets no exception from here; an interruption
			// stays set on the thread.
			new HttpRequest(callback, activity, link, reqType, reqCode,
					properties).execute().get();

		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	/*
	 * this method is used to initialize gola library with your android app by
	 * requesting an access token with the user's credentials
	 */
	public void Oauth2API_initAPI(Oauth2LibCallback callback, Activity activity,
			String links, String username, String password) {
		// Password grant: the user's credentials are exchanged for a token. No client_id or
		// access_token is added, since no token exists yet at this point.
		String grantType = "password";
		HashMap reqProperties = new HashMap<>();
		reqProperties.put("grant_type", grantType);
		reqProperties.put("username", username);
		reqProperties.put("password", password);
		// The activity is stored before the request so that this request and every later one use
		// it.
		this.activity = activity;
		// Only sends the request. Nothing in this method stores the response as the token.
		makeHttpRequest(callback, links, "POST", RequestCode.REQUEST_GET_ACCESS_TOKEN,
				reqProperties);
	}
	
	/*
	 * This method is used to access the root of the main api i.e
	 * https://gg-id.net/api/
	 */
	
	public void Oauth2API_requestAccessMainAPI(Oauth2LibCallback callback){
		String links = "https://gg-id.net/api/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, links, "GET", RequestCode.REQUEST_ACCESS_MAIN_API, reqProperties);
	}
	
	/*method for authenticated user to get his/her profile
	 */

	public void Oauth2API_loggedInUserProfile(Oauth2LibCallback callback) {
		String links = "https://gg-id.net/api/users/me/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, links, "GET",
				RequestCode.REQUEST_GET_ME_PROFILE, reqProperties);
	}

	/*
	 * Method for authenticated user to get a list of his followers
	 */

	public void Oauth2API_loggedInUserFollower(Oauth2LibCallback callback) {
		String links = "https://gg-id.net/api/users/me/follower/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, links, "GET",
				RequestCode.REQUEST_GET_ME_FOLLOWER, reqProperties);
	}

	/*
	 * Method for authenticated user to get a list of users the authenticated
	 * user is following
	 */
	public void Oauth2API_loggedInUserFollowee(Oauth2LibCallback callback) {
		String links = "https://gg-id.net/api/users/me/follow/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, links, "GET",
				RequestCode.REQUEST_GET_ME_FOLLOWEE, reqProperties);
	}

	/*
	 * Method for authenticated user to get a list of the authenticated user's
	 * friends
	 */

	public void Oauth2API_loggedInUserFriends(Oauth2LibCallback callback) {
		String links = "https://gg-id.net/api/users/me/friend/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, links, "GET",
				RequestCode.REQUEST_GET_ME_FRIEND, reqProperties);
	}

	/*
	 * Method for authenticated user to access one's points
	 */

	public void Oauth2API_loggedInUserPoint(Oauth2LibCallback callback) {
		String links = "https://gg-id.net/api/users/me/point/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, links, "GET",
				RequestCode.REQUEST_GET_ME_POINT, reqProperties);
	}

	/*
	 * Method for authenticated use to follow another user's account
	 */
	public void Oauth2API_loggedInFollow(Oauth2LibCallback callback, int followUserId) {
		String links = "https://gg-id.net/api/users/me/follow/";
		HashMap reqProperties = getStandartAuthProperties();
		// The follow endpoint names the target "followee". The unfollow endpoint expects "target"
		// instead.
		reqProperties.put("followee", followUserId);
		makeHttpRequest(callback, links, "POST",
				RequestCode.REQUEST_ME_FOLLOW, reqProperties);
	}

	/*
	 * Method for authenticated use to unfollow another user's account
	 */
	public void Oauth2API_loggedInUnFollow(Oauth2LibCallback callback, int unfollowUserId) {
		String link = "https://gg-id.net/api/users/me/unfollow/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("target", unfollowUserId);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_ME_UNFOLLOW, reqProperties);
	}

	/*
	 * Method for authenticated use to post a status update with the given text
	 */

	public void Oauth2API_loggedInSetStatus(Oauth2LibCallback callback, String status) {
		String link = "https://gg-id.net/api/users/me/statuses/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("text", status);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_SET_ME_STATUS, reqProperties);
	}

	/*
	 * ****************************************Application APIs***
	 * ************************************************************************
	 */
	/*
	 * method for applications to fetch all registered users of the gola
	 */

	public void Oauth2API_applicationGetAllUsers(Oauth2LibCallback callback) {
		String link = "https://gg-id.net/api/users/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_ALL_USER, reqProperties);
	}

	/*
	 * Method for applications to fetch all registered users of the gola but
	 * filtered by a field, i.e to fetch all users by name -xxxxx use
	 * Oauth2API_applicationGetAllUserWithFilter (...."name","xxxxx");
	 */
	public void Oauth2API_applicationGetAllUserWithFilter(Oauth2LibCallback callback, String filterName,
			String filterValue) {
		String link = "https://gg-id.net/api/users/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("filter_name", filterName);
		reqProperties.put("filter_value", filterValue);
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_ALL_USER_WITH_FILTER, reqProperties);
	}

	/*
	 * Application methods for getting the followers of the user whose id u pass
	 */

	public void Oauth2API_getUserFollower(Oauth2LibCallback callback, int userId) {
		// The id is placed in the path. For example, userId 42 gives users/42/followers/.
		String link = "https://gg-id.net/api/users/" + userId + "/followers/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_USERS_FOLLOWER, reqProperties);
	}

	/*
	 * Method for applications to make the given user follow another user
	 */

	public void Oauth2API_userFollow(Oauth2LibCallback callback, int userId, int followUserId) {
		// Here userId is the account that follows and followUserId is the account being followed.
		String link = "https://gg-id.net/api/users/" + userId + "/follows/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("followee", followUserId);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_USERS_FOLLOW, reqProperties);
	}

	/*
	 * Method for application to access user's statuses
	 */
	public void Oauth2API_userStatuses(Oauth2LibCallback callback, int userId) {
		String link = "https://gg-id.net/api/users/" + userId + "/statuses/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_USERS_STATUSES, reqProperties);
	}

	/*
	 * method for applications to access user's points from the Gola core api
	 */
	public void Oauth2API_usersPoints(Oauth2LibCallback callback, int userId) {
		String link = "https://gg-id.net/api/users/" + userId + "/points/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_USERS_POINTS, reqProperties);
	}
	
	/*
	 * method for applications to get there comments from a static web page
	 */

	public void Oauth2API_getAppPageComment(Oauth2LibCallback callback, int appId, String urls) {
		String link = "https://gg-id.net/api/cors/page-comment/";
		HashMap reqProperties = getStandartAuthProperties();
		// appid and urls together pick out the page whose comments are fetched.
		reqProperties.put("appid", appId);
		reqProperties.put("urls", urls);
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_APP_PAGECOMMENT, reqProperties);
	}
	
	/*
	 * method for applications to add their comments from a static web page 
	 */

	public void Oauth2API_postAppPageComment(Oauth2LibCallback callback, int appId, String urls,
			String comment) {
		String link = "https://gg-id.net/api/cors/page-comment/";
		HashMap reqProperties = getStandartAuthProperties();
		String authHeader = "Bearer ";
		String key = "";
		try {
			key = access_token.getString("access_token").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		authHeader = authHeader + key;
		reqProperties.put("appid", appId);
		reqProperties.put("urls", urls);
		reqProperties.put("comment", comment);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_APP_POST_COMMENTS, reqProperties);
	}

	/*
	 * this method is used to get the likes of an application's static web page
	 */
	public void Oauth2API_getAppPageLike(Oauth2LibCallback callback, int appId, String urls) {
		// Same appid/urls pair as the comment calls, sent to the likes endpoint.
		String link = "https://gg-id.net/api/cors/page-suka/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("appid", appId);
		reqProperties.put("urls", urls);
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_APP_PAGE_LIKE, reqProperties);
	}
	
	/*
	 * ****************************************Application APIs***
	 * ************************************************************************
	 */

	/*
	 * Method for authenticated user to like a post i.e status
	 */
	public void Oauth2API_likeStatus(Oauth2LibCallback callback, int statusID) {
		String link = "https://gg-id.net/api/statuses/" + statusID + "/vote/";
		HashMap reqProperties = getStandartAuthProperties();
		// Likes and unlikes share one endpoint and differ only in this value: 1 likes, -1 unlikes.
		reqProperties.put("vote", 1);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_LIKE_STATUS, reqProperties);
	}

	/*
	 * Method for authenticated user to unlike a post i.e status
	 */
	public void Oauth2API_unLikeStatus(Oauth2LibCallback callback, int statusID) {
		String link = "https://gg-id.net/api/statuses/" + statusID + "/vote/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("vote", -1);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_UNLIKE_STATUS, reqProperties);
	}

	/*
	 * Method for authenticated users to report an abuse of a status of another user
	 */
	public void Oauth2API_reportStatus(Oauth2LibCallback callback, int statusID) {
		String link = "https://gg-id.net/api/statuses/" + statusID + "/report/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_REPORT_STATUS, reqProperties);
	}

	/*
	 * method for authenticated user to comment on someone's status but does not tag
	 */
	public void Oauth2API_commentOnStatus(Oauth2LibCallback callback, int statusID,
			String textComment) {
		String link = "https://gg-id.net/api/statuses/" + statusID + "/comment/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("comment", textComment);
		// The server gets an explicit empty list, so this overload always sends mentions_friend.
		reqProperties.put("mentions_friend", "[]");// this is to avoid tagging
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_COMMENT_ON_STATUS, reqProperties);
	}
	
	/*
	 * method for authenticated user to comment on someone's status with tags
	 * of his/her friends inside the comment. The tagged ids are passed as an
	 * array and sent as a list of { uid:id } entries
	 */

	public void Oauth2API_commentOnStatus(Oauth2LibCallback callback, int statusID, String textComment,
			int[] mentionedFriends) {
		String link = "https://gg-id.net/api/statuses/" + statusID + "/comment/";
		HashMap reqProperties = getStandartAuthProperties();
		reqProperties.put("comment", textComment);
		// A comma goes before every entry except the first. For example, {7, 9} gives "[{ uid:7},{
		// uid:9}]" and an empty array gives "[]". A null array throws NullPointerException when
		// its length is read.
		String collectFriend = "[";
		for (int i = 0; i < mentionedFriends.length; i++) {
			if (i != 0) {
				collectFriend = collectFriend + ",";
				collectFriend = collectFriend + "{" + " uid:"
						+ mentionedFriends[i] + "}";
			} else {
				collectFriend = collectFriend + "{" + " uid:"
						+ mentionedFriends[i] + "}";
			}
		}
		collectFriend = collectFriend + "]";
		reqProperties.put("mentions_friend", collectFriend);
		makeHttpRequest(callback, link, "POST",
				RequestCode.REQUEST_COMMENT_ON_STATUS_MENTION, reqProperties);
	}

	/*
	 * method for authenticated user to get there newsfeeds page by page.
	 */
	public void Oauth2API_newsFeeds(Oauth2LibCallback callback, int pages) {
		String link = "https://gg-id.net/api/users/me/feeds/";
		HashMap reqProperties = getStandartAuthProperties();
		// The page number is sent unchanged, with no range check.
		reqProperties.put("pages", pages);
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_NEWS_FEEDS, reqProperties);
	}

	/*
	 * Method for authenticated users to get all the comments and likes on a status
	 */
	public void Oauth2API_getCommentsAndLikes(Oauth2LibCallback callback, int statusId) {
		// A GET on the status itself returns its comments and likes together.
		String link = "https://gg-id.net/api/statuses/" + statusId + "/";
		HashMap reqProperties = getStandartAuthProperties();
		makeHttpRequest(callback, link, "GET",
				RequestCode.REQUEST_GET_COMMENTS, reqProperties);
	}
	
	

}
