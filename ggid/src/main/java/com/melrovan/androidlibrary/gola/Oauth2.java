/*
 * Keeps the app's OAuth2 settings and session state in one shared object and forwards each API
 * call to the singleton Oauth2API. The expected order is: setOauth2LibParams, then Init, which
 * passes the token endpoint and the user's credentials to Oauth2API, then setAccessTokenKey with a
 * non-null key. That last call is what sets the initialized flag and gives Oauth2API the token and
 * client id. Every guarded method checks that flag. If it is unset, the method only logs, and only
 * when debug logging is on. If it is set, the method delegates to Oauth2API with the caller's
 * callback.
 */
package com.melrovan.androidlibrary.gola;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable shared state. Every getter and setter reads or writes the single object returned by
 * getInstance, unless a caller builds its own object with the public constructor.
 */
public class Oauth2 {
	
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static Oauth2 oauth2Instance = null;
	
    //Oauth2 lib properties
    //------------------------------------
    private final String AuthorizeTokenUrl = "https://gg-id.net/o/token/";
    private final String Scope = "all";
    /**
     * Sent as the "app" query value in Init and requestAccessToken. It is also the application id
     * used by GetAppPageComment and GetAppPageLike.
     */
    private int ApplicationID;
    private String ClientID;
    private String ResponseType;
    private String RedirectUri;
    /**
     * Sent as the "code" form field by requestAccessToken. It stays null until setOauth2_Codes is
     * called.
     */
    private String oauth2Codes;
    /**
     * Becomes true only when setAccessTokenKey receives a non-null key. No shown code sets it back
     * to false.
     */
    private boolean isInitialized;
    private Activity oauth2_activity;
    private String link_address;
    /**
     * Holds the token response object. The link builders read its "access_token" entry.
     */
    private JSONObject access_token_key;
    private Oauth2API oauth2API_instance = new Oauth2API();
    private Users users_instance = new Users();
    //-------------------------------------
    
    public Oauth2 () {}
    
    //singleton
    public static Oauth2 getInstance(){
    		// Any number of calls return the same object. The first call creates it, with all
    		// fields at their defaults.
    		if ( oauth2Instance == null ) {
    			oauth2Instance = new Oauth2 () ;
    		}
        return oauth2Instance;
     }
    
    //Methods
    //setters - getters 
    public void setOauth2LibParams( Activity activity, int applicationID, String clientID ) {
    		//set params
    		this.oauth2_activity = activity;
    		// Only these three fields are set here. ResponseType, RedirectUri and the code keep
    		// their defaults until their own setters run.
    		this.ApplicationID = applicationID;
    		this.ClientID = clientID;
    }
    
    //----------------------------------------------------------------------
    public Activity getActivity(){
    		return this.oauth2_activity;
    }
    
    public void setActivity( Activity activity ){
    		this.oauth2_activity = activity;
    }
    //----------------------------------------------------------------------
    
    public String getAuthorizeTokenUrl(){
    		return this.AuthorizeTokenUrl;
    }
    
    //----------------------------------------------------------------------
    public int getApplicationID(){
		return this.ApplicationID;
	}
	
	public void setApplicationID( int appID ){
		this.ApplicationID = appID;
	}
	//----------------------------------------------------------------------
	
	//----------------------------------------------------------------------
	public String getClientID(){
		return this.ClientID;
	}
	
	public void setClientID( String clientID ){
		this.ClientID = clientID;
	}
	//----------------------------------------------------------------------
	
	//----------------------------------------------------------------------
	public String getResponseType(){
		return this.ResponseType;
	}
	
	public void setResponseType( String responseType ){
		this.ResponseType = responseType;
	}
	//----------------------------------------------------------------------
	
	//----------------------------------------------------------------------
	public String getScope(){
		return this.Scope;
	}
	//----------------------------------------------------------------------
	
	//----------------------------------------------------------------------
	public String getRedirectUri(){
		return this.RedirectUri;
	}
	public void setRedirectUri( String redirectUri ){
		this.RedirectUri = redirectUri;
	}
	//----------------------------------------------------------------------
	
	//----------------------------------------------------------------------
	public String getOauth2_Codes(){
			return this.oauth2Codes;
	}
	
	public void setOauth2_Codes( String code ){
		this.oauth2Codes = code;
	}
	//----------------------------------------------------------------------

	//----------------------------------------------------------------------
	public boolean getOauth2_isInitialized(){
			return this.isInitialized;
	}
	
	/**
	 * Private, so the flag can only change through setAccessTokenKey.
	 */
	private void setOauth2_IsInitialized( boolean initialized ){
		this.isInitialized = initialized;
	}
	//----------------------------------------------------------------------
	
	public void SetDebugLogEnable( boolean enable ) {
		// Toggles the flag in BuildUtils that gates every error log in this class. The two link
		// builders log their debug line whatever this flag is.
		BuildUtils.getInstance().SetLogEnable( enable );
	}
	
	/**
	 * Builds the URL as endpoint plus "?app=<id>&client_id=<clientID>". With id 7 and client
	 * "abc", the query is "?app=7&client_id=abc". Init leaves isInitialized unchanged, so guarded
	 * methods still refuse until setAccessTokenKey runs.
	 */
	public void Init( Oauth2LibCallback _callback, Activity _activity, final String _username , final String _password ) {
		
		if ( BuildUtils.getInstance().GetLogEnable() ) {
			Log.d ( BuildUtils.getInstance().LOG_TAG_DEBUG , "::: Initialize Oauth2Library" );
		}
		
		//call OAUTH2 EndPoint to retrieve Code
		String links = getAuthorizeTokenUrl() 
				       + "?app=" + String.valueOf( getApplicationID() )
				       + "&client_id=" + getClientID();		
		
		//call oauth2 API and init properties
		Oauth2API.getInstance().Oauth2API_initAPI( _callback, _activity, links , _username, _password );
	}
	
	/**
	 * Runs only once isInitialized is true, which means setAccessTokenKey must already have stored
	 * a non-null key. Otherwise it logs and returns, and the callback is never used.
	 */
	public void requestAccessToken( Oauth2LibCallback callback ) {
		
		if ( BuildUtils.getInstance().GetLogEnable() ) {
			Log.d ( BuildUtils.getInstance().LOG_TAG_DEBUG , "::: Request Access Token Method !!");
		}
		
		//init some properties
		HttpRequest requestCall ;
		// Form fields for the POST. HashMap accepts null values, so any setter that was never
		// called goes in as a null entry.
		HashMap<String, String> oauth2Properties = new HashMap<String, String>();

		// Same guard as the API methods below: no request is made unless a token has already been
		// set.
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			//set EndPoint to retrieve Access Key
			String links = getAuthorizeTokenUrl() 
				   		   + "?app=" + String.valueOf( getApplicationID() );
			
			//add CODE to properties
			oauth2Properties.put( "code", getOauth2_Codes() );
			// Here client_id goes in the body, because this URL carries only "?app=<id>", unlike
			// the query built in Init.
			oauth2Properties.put( "client_id", getClientID() );
			oauth2Properties.put( "grant_type", "authorization_code" );
			// response_type and redirect_uri come from their setters, and nothing shown gives them
			// defaults.
			oauth2Properties.put( "response_type", getResponseType() );
			oauth2Properties.put( "redirect_uri", getRedirectUri() );
			
			//call middle class and do a request 
	    	requestCall = new HttpRequest(callback, getActivity() , links ,"POST", RequestCode.REQUEST_GET_TOKEN, oauth2Properties );
	    	try {
				// get() waits for the request to finish, so this method blocks its caller for the
				// whole round trip. An interruption or execution failure is only printed, and the
				// method returns normally; an interruption stays set on the thread.
				requestCall.execute().get();
			} catch (InterruptedException e) {
				// The exception is printed and the method returns without a result. Any outcome
				// reaches the caller only through what HttpRequest does with the callback.
				e.printStackTrace();
				// Restores the interrupt status, so code later on this thread can still see the
				// interruption.
				Thread.currentThread().interrupt();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
		}
	}
	
	//----------------------------------------------------------------------
	public JSONObject getAccessTokenKey(){
		return this.access_token_key;
	}
	
	/**
	 * A null key is ignored completely: the previous key, the flag and Oauth2API all stay as they
	 * were.
	 */
	public void setAccessTokenKey( JSONObject key ){
		if ( key != null ){
			// The key is stored before the flag is set, so GetNewsFeedLink and
			// GetLoggedInUserProfileLink find a token once the flag is true.
			this.access_token_key = key;
			//started OAUTH2 initialized
			setOauth2_IsInitialized( true );
			
			//set Access Key
			Oauth2API.getInstance().Oauth2API_setAccessTokenKey( key );
			// Copies the client id as it is now. A later setClientID changes only this object, not
			// what Oauth2API already holds.
			Oauth2API.getInstance().Oauth2API_setClientID( getClientID() );
		}
	}
	//----------------------------------------------------------------------
	
	public void GetMeProfile( Oauth2LibCallback callback ){
		// Shared pattern for each API method: when not initialized it neither delegates nor
		// invokes the callback, and it logs only if debug logging is enabled.
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			// Oauth2API reuses the token and client id it got from setAccessTokenKey, which is why
			// only the callback is passed.
			Oauth2API.getInstance().Oauth2API_loggedInUserProfile( callback );
		}
	}

	/**
	 * Same guard, then delegates with the callback alone.
	 */
	public void RequestToMainAPI( Oauth2LibCallback callback ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_requestAccessMainAPI( callback );
		}
	}
	
	public void GetMeFriends( Oauth2LibCallback callback ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInUserFriends( callback );
		}
	}
	
	public void GetMeFollowers( Oauth2LibCallback callback ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInUserFollower( callback );
		}
	}
	
	public void GetMeFollowing( Oauth2LibCallback callback ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInUserFollowee( callback );
		}
	}
	
	public void GetMePoint( Oauth2LibCallback callback ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInUserPoint( callback );
		}
	}
	
	/**
	 * The id of the user to unfollow goes to Oauth2API unchanged. No range check is made here.
	 */
	public void MeUnfollow( Oauth2LibCallback callback , int unfollowUserID ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInUnFollow( callback , unfollowUserID );
		}
	}

	
	/**
	 * Mirror of MeUnfollow, with the id of the user to follow.
	 */
	public void MeFollowing( Oauth2LibCallback callback , int followUserID ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInFollow( callback , followUserID );
		}
	}

	
	public void MeSetStatus( Oauth2LibCallback callback , String statuses ){
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_loggedInSetStatus( callback , statuses );
		}
	}
	
	
	/**
	 * Takes no application id. What Oauth2API sends for the application is not decided here.
	 */
	public void GetApplicationsAllUser( Oauth2LibCallback callback ) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_applicationGetAllUsers( callback );
		}	
	}
	
	/**
	 * The filter name and value are passed through unchecked, and null values are not rejected
	 * here.
	 */
	public void GetApplicationUsersWithFilters( Oauth2LibCallback callback , String filterName , String filterValue ) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_applicationGetAllUserWithFilter( callback , filterName , filterValue );
		}	
	}


	public void GetUsersFollowers(Oauth2LibCallback callback , int userId) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_getUserFollower( callback , userId );
		}		
	}


	/**
	 * Unlike MeFollowing, both the acting user id and the target user id come from the caller.
	 */
	public void UsersFollowing(Oauth2LibCallback callback , int userId , int followUserId) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_userFollow( callback, userId , followUserId);
		}		
	}


	public void GetUsersStatuses(Oauth2LibCallback callback, int userId) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_userStatuses(callback, userId);
		}		
	}


	public void GetUsersPoints(Oauth2LibCallback callback, int userId) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_usersPoints(callback, userId);
		}		
	}
	
	/**
	 * Always uses the stored ApplicationID. PostAppPageComment instead takes the application id
	 * from the caller, so the two can differ.
	 */
	public void GetAppPageComment(Oauth2LibCallback callback , String url ) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_getAppPageComment(callback, getApplicationID(), url);
		}		
	}
	

	/**
	 * Sends the caller's appID, not the stored ApplicationID.
	 */
	public void PostAppPageComment(Oauth2LibCallback callback ,  int appID , String url , String messageTxt ) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_postAppPageComment(callback, appID , url , messageTxt);
		}	
	}


	/**
	 * Like GetAppPageComment, this uses the stored ApplicationID together with the page url.
	 */
	public void GetAppPageLike(Oauth2LibCallback callback, String url) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_getAppPageLike(callback, getApplicationID() , url );
		}	
		
	}
	
	/**
	 * LikeStatus, UnLikeStatus and ReportStatus share one shape: the guard, then a delegate call
	 * with the status id.
	 */
	public void LikeStatus(Oauth2LibCallback callback, int statusID) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_likeStatus(callback, statusID);
		}	
	}


	public void UnLikeStatus(Oauth2LibCallback callback, int statusID) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_unLikeStatus(callback, statusID);
		}	
		
	}
	
	public void ReportStatus(Oauth2LibCallback callback , int statusID ) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_reportStatus(callback, statusID);
		}	
		
	}


	public void PostCommentOnStatus(Oauth2LibCallback callback, int statusID, String commentStatus) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_commentOnStatus(callback, statusID , commentStatus);
		}	
	}
	
	/**
	 * Overload that also passes the ids of mentioned users. The array goes to Oauth2API without
	 * any null or empty check.
	 */
	public void PostCommentOnStatus(Oauth2LibCallback callback, int statusID, String commentStatus , int[] mention_users_id ) {
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_commentOnStatus(callback, statusID , commentStatus , mention_users_id);
		}	
	}
	
	//-----------------------------------------------------------------------------
	public void GetFriendNewsFeeds(Oauth2LibCallback callback , int pageLimit) {
		// pageLimit is passed through unchanged. No bounds are checked here.
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_newsFeeds(callback , pageLimit);
		}	
	}
	
	
	/**
	 * Unlike the other API methods, this one makes no request. It returns a string and takes no
	 * callback.
	 */
	public String GetNewsFeedLink() {
		//init properties
		String links = "";
		
		// When not initialized, the method returns the empty string set above, so callers can tell
		// that case by an empty result.
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			String accessToken = "";
					
			//build entire link
			try {
				// If the key has no "access_token" entry, the JSONException is printed and
				// accessToken stays empty. The link then ends with "access_token=" and no value.
				accessToken = getAccessTokenKey().getString("access_token").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// With a token "xyz" the result is the feeds URL ending in "?access_token=xyz". The
			// token is appended as it is, with no URL encoding.
			links = "https://gg-id.net/api/users/me/feeds/?access_token="+accessToken;
			
			//the access token is kept out of the log
			Log.d ( BuildUtils.getInstance().LOG_TAG_DEBUG , "link : https://gg-id.net/api/users/me/feeds/?access_token=***" );
		}	
		
		// Either the empty string or the full link. The method never returns null.
		return links;
	}
	
	/**
	 * Same steps as GetNewsFeedLink, for the logged-in user's profile path.
	 */
	public String GetLoggedInUserProfileLink() {
		//init properties
		String links = "";
		if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
					
			String accessToken = "";
					
			//build entire link
			try {
				accessToken = getAccessTokenKey().getString("access_token").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// With a token "xyz" this gives the profile URL ending in "?access_token=xyz". A
			// missing token gives the URL ending in "access_token=".
			links = "https://gg-id.net/api/users/me/?access_token="+accessToken;
			//the access token is kept out of the log
			Log.d ( BuildUtils.getInstance().LOG_TAG_DEBUG , "link : https://gg-id.net/api/users/me/?access_token=***" );
		}	
		
		return links;
	}

	/**
	 * Delegates with the post id. The response reaches the caller only through the callback.
	 */
	public void GetCommentsAndLikes(Oauth2LibCallback callback , int postID ){
        if ( !getOauth2_isInitialized() ) {
			
			if ( BuildUtils.getInstance().GetLogEnable() ) {
				Log.e ( BuildUtils.getInstance().LOG_TAG_ERROR , 
						"Oauth2 Library is not initialized, please init first !");
			}
			
		} else {
			Oauth2API.getInstance().Oauth2API_getCommentsAndLikes( callback , postID );
		}
		
	}


}
