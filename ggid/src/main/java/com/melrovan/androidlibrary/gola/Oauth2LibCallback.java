package com.melrovan.androidlibrary.gola;

/**
 * Callback of every Oauth2 and Oauth2API call; it is handed straight on to HttpRequest as its
 * listener.
 */
public interface Oauth2LibCallback extends OnTaskCompleted {
}
