/*
 * Exposes login, profile lookup and comment posting to JavaScript by way of the Oauth2 and Users
 * singletons from the gola library. Each method starts one library request and passes the JSON
 * result, as text, to the JavaScript callback when the request completes. userLogin configures the
 * Oauth2 singleton and stores the access token in it. showUser and postComment call that same
 * instance, so it holds whatever state the last login left.
 */
package com.cyleto.ggid;

import android.app.Activity;

import com.melrovan.androidlibrary.gola.Oauth2;
import com.melrovan.androidlibrary.gola.Oauth2LibCallback;
import com.melrovan.androidlibrary.gola.Users;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONObject;

public class ggidConnect extends ReactContextBaseJavaModule {

   public Activity ACTIVITY;
    
    /**
     * Passed as the app id to PostAppPageComment, separately from APP_ID, which only userLogin
     * sets.
     */
    public int APP_ID_WEB = 5;

    public int APP_ID;
    public String CLIENT_ID;
    
    public String USERNYA;
    public String PWD;
    public String UserID;    
	public String Nama;
    public String Gender; 
    public String DOB;
    public String Email;  
    public String City;
    
    /**
     * Each PESAN_ field keeps the last text its method sent to JavaScript and is overwritten on
     * every call.
     */
    public String PESAN_LOGIN;
    public String PESAN_USER;
    public String PESAN_COMMENT;
    /**
     * Starts as "gagal" and becomes "sukses" when a login callback completes; nothing shown sets
     * it back.
     */
    public String Statusnya = "gagal";   

   public ggidConnect(ReactApplicationContext reactContext) {
      super(reactContext);
   }

   @Override
   public String getName() {
      // JavaScript finds the module under this name, as NativeModules.SAMGGID.
      return "SAMGGID";
   }
	
	
	@ReactMethod
    public void userLogin(String USERNAME, String PASSWORD, final Callback successCallback) {
      APP_ID = 35;
		CLIENT_ID = "YOUR_CLIENT_ID";
      USERNYA = USERNAME;
		PWD = PASSWORD;
      // The library keeps the activity that React Native shows at the time of the call.
      ACTIVITY = getCurrentActivity();
		
      // Init below runs on the same singleton, so the activity, app id and client id must be set
      // first.
      Oauth2.getInstance().setOauth2LibParams(ACTIVITY, APP_ID, CLIENT_ID);
        
      Oauth2.getInstance().SetDebugLogEnable(true);
      
       Oauth2.getInstance().Init(new Oauth2LibCallback() {
                
      
            @Override
            public void OnTaskCompleted(JSONObject result) {
					
					// A failed request gives null, which JavaScript receives as "null".
					PESAN_LOGIN = String.valueOf(result);
					// The token is stored in the shared singleton, where the later profile and
					// comment requests on that instance can use it.
					Oauth2.getInstance().setAccessTokenKey(result);
					
					Statusnya = "sukses";
					
					// A React Native callback can be invoked only once, and each completed request
					// invokes it once here.
					successCallback.invoke(PESAN_LOGIN);
					
				}				
            
            
        }, ACTIVITY ,USERNAME,PASSWORD);
    }
	
	
	@ReactMethod
    public void showUser(final Callback successCallback) {

		Oauth2.getInstance().GetMeProfile(new Oauth2LibCallback() {                
                        
            @Override
            public void OnTaskCompleted(JSONObject result) {
					
					// The profile must be loaded into Users before the getters below read from it. A
					// failed request gives null, which leaves the profile and these fields as they were.
					if (result != null) {
						Users.getInstance().setUserJSONObject(result);

						Nama = Users.getInstance().GetUsersName();
						UserID = Users.getInstance().GetUsersId();
						Gender = Users.getInstance().GetUsersGender();
						DOB = Users.getInstance().GetUsersDoB();
						Email = Users.getInstance().GetUsersEmail();
						City = Users.getInstance().GetUsersCity();
					}
					// The text is sent to JavaScript whether or not the profile was loaded.
					PESAN_USER = String.valueOf(result);
					
					successCallback.invoke(PESAN_USER);
				}				
            
            
        });
    }
	
		@ReactMethod
    public void postComment(String urlnya, String commentnya, final Callback successCallback) {
		
		
		
		Oauth2.getInstance().PostAppPageComment(new Oauth2LibCallback() {
                        
            @Override
            public void OnTaskCompleted(JSONObject result) {
					
					// As with login, a null result reaches JavaScript as "null".
					PESAN_COMMENT = String.valueOf(result);
					
					successCallback.invoke(PESAN_COMMENT);
					
				}
            
            
        }, APP_ID_WEB, urlnya, commentnya);

	}
    
	
}
