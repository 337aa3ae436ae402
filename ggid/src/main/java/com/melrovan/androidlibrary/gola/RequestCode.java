/*
 * Gives each kind of request an int code. Every request method in Oauth2API passes one of these to
 * makeHttpRequest, which hands it to HttpRequest together with the callback and the request
 * properties.
 */
package com.melrovan.androidlibrary.gola;

/**
 * Fields in an interface are implicitly public static final, so the modifiers below change
 * nothing, and a class implementing it can use the names without a prefix.
 */
public interface RequestCode {

	public final static int REQUEST_GET_ACCESS_TOKEN = 1;
	public final static int REQUEST_ACCESS_MAIN_API = 3;
	public final static int REQUEST_GET_ME_PROFILE = 4;
	public final static int REQUEST_GET_ME_FOLLOWER = 5;
	public final static int REQUEST_GET_ME_FRIEND = 6;
	public final static int REQUEST_GET_ME_POINT = 7;
	public final static int REQUEST_GET_ME_FOLLOWEE = 8;
	public final static int REQUEST_ME_UNFOLLOW = 9;
	public final static int REQUEST_ME_FOLLOW = 10;
	public final static int REQUEST_SET_ME_STATUS = 11;
	public final static int REQUEST_GET_ALL_USER = 12;
	public final static int REQUEST_GET_ALL_USER_WITH_FILTER = 13;
	public final static int REQUEST_GET_USERS_FOLLOWER = 14;
	public final static int REQUEST_USERS_FOLLOW = 15;
	public final static int REQUEST_GET_USERS_STATUSES = 16;
	public final static int REQUEST_GET_USERS_POINTS = 17;
	public final static int REQUEST_GET_APP_PAGECOMMENT = 18;
	public final static int REQUEST_GET_APP_PAGE_LIKE = 19;
	public final static int REQUEST_LIKE_STATUS = 20;
	public final static int REQUEST_UNLIKE_STATUS = 21;
	public final static int REQUEST_REPORT_STATUS = 22;
	public final static int REQUEST_COMMENT_ON_STATUS = 23;
	public final static int REQUEST_COMMENT_ON_STATUS_MENTION = 24;
	public final static int REQUEST_NEWS_FEEDS = 25;
	public final static int REQUEST_GET_COMMENTS = 26;
	/**
	 * Declared out of order: the values cover 1 to 27 with each used once, so a new code should
	 * take 28 to stay distinct.
	 */
	public final static int REQUEST_GET_TOKEN = 2;
	public final static int REQUEST_APP_POST_COMMENTS = 27;
	
	

}
