/*
 * Holds library-wide settings in one lazily created shared instance: whether logging is on, the
 * server timeout in milliseconds, and fixed log tags and a message. Other classes read these
 * through getInstance().
 */
package com.melrovan.androidlibrary.gola;

public class BuildUtils {
    public static BuildUtils instance = null;
    public static BuildUtils getInstance() {
        if (instance == null) {
            instance = new BuildUtils();
        }
        return instance;
    }

    // CHANGE TO SHOW OR HIDE LOG
    private boolean ENABLE_LOG = true;
    public void SetLogEnable(boolean isEnable) {
        this.ENABLE_LOG = isEnable;
    }
    public boolean GetLogEnable() {
        return this.ENABLE_LOG;
    }


    // CHANGE TO SET TIMEOUT ON CONNECTING TO SERVER
    private int SET_MAX_TIMEOUT = 15000;
    public void SetTimeout(int seconds) {
        // The value is stored in milliseconds, so SetTimeout(15) gives 15000, the default, and
        // GetTimeout returns that millisecond value.
        this.SET_MAX_TIMEOUT = seconds*1000;
    }
    public int GetTimeout(){
        return this.SET_MAX_TIMEOUT;
    }


    // USEFUL FOR LOG
    public final String LOG_TAG_ERROR  = "OAUTH2_LIB_ERROR";
    public final String LOG_TAG_DEBUG  = "OAUTH2_LIB_DEBUG";


    // GLOBAL VALIDATION
    public final String OAUTH_IS_NOT_INTIALIZED    = "Oauth2 Library is not initialized, please init first !";

}
