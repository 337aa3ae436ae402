package com.melrovan.androidlibrary.gola;

import org.json.JSONObject;

/**
 * Listener of HttpRequest: receives the parsed JSON of a finished request, or null when the
 * request failed or its answer was not a JSON object.
 */
public interface OnTaskCompleted {
    void OnTaskCompleted(JSONObject result);
}
