/*
 * Runs one HTTP GET or POST in the background and hands the reply, parsed as JSON, to a callback.
 * The constructor fixes the URL, method, request code and property map. onPreExecute installs a
 * TLS socket factory, doInBackground calls sendRequest, and onPostExecute parses the string and
 * calls the listener. sendRequest reads the request code twice: first to add query parameters and
 * decide whether a body is written, then to build that body. Logging and timeouts come from the
 * shared BuildUtils instance, and failures come back as an error object or an empty string rather
 * than as exceptions.
 */
package com.melrovan.androidlibrary.gola;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameters mean that execute() takes String varargs, progress values are Integer, and
 * doInBackground hands a String to onPostExecute.
 */
public class HttpRequest extends AsyncTask<String, Integer, String> {
    // VARIABLE
    private Activity activity;
    /**
     * Receives the parsed reply from onPostExecute, or null when the reply text is not valid JSON.
     */
    private OnTaskCompleted listener;
    private String url = "";
    private String type = "";
    /**
     * Chooses, in both switches of sendRequest, which query parameters are added and which body is
     * sent. A code that matches no case leaves the URL unchanged and sends no body.
     */
    private int requestCode = -1;
    /**
     * The keys read depend on the request code, for example access_token, client_id or
     * filter_name. Each value is read with get(...).toString(). If a key that the chosen case
     * needs is missing, this throws a NullPointerException, and the outer catch in sendRequest
     * then returns an empty response.
     */
    private HashMap reqProperty;


    // CONSTRUCTOR
    public HttpRequest(OnTaskCompleted listener, Activity activity, String url, String type, int reqCode, HashMap property) {
        this.listener     = listener;
        this.url          = url;
        this.type         = type;
        this.requestCode  = reqCode;
        this.reqProperty  = property;
        this.activity     = activity;
    }

    // INIT CONNECTION
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try  {
            // Runs on the UI thread before doInBackground. It replaces the default SSL socket
            // factory for every HttpsURLConnection created afterwards in the process, not only for
            // this task's connection.
            SSLContext sslc = SSLContext.getInstance("TLS");
            // Default trust managers: server certificates are verified by the platform
            sslc.init(null, null, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sslc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            // A failure to create or initialise the context is only printed. The previous default
            // factory stays in place, and the request still goes ahead.
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }

    // PROCCESS CONNECTION ON BACKGROUND
    @Override
    protected String doInBackground(String... params) {
        String res = "";

        // Type comes from the constructor and is compared case-sensitively; the execute()
        // arguments are ignored. Any other type yields an empty result, like a failed request.
        if (type.equals("POST") || type.equals("GET")) {
            res = sendRequest(url, reqProperty, type);
        } else {
            if (BuildUtils.getInstance().GetLogEnable()) {
                Log.e(BuildUtils.getInstance().LOG_TAG_ERROR, "Unsupport HTTP Request Type, Currenty only support (POST or GET) !");
            }
        }

        // An empty result cannot be parsed as JSON, so the listener receives null.
        return res;
    }

    // POST EXECUTE ( PARSE RESULT AND NOTIFY LISTENER )
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // ON GET RESULT
        JSONObject jsonObject = null;
        // Runs on the UI thread. An HTTP failure normally arrives as an object with an error key.
        // Null means the text could not be parsed, for example the empty string left after an
        // exception.
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.OnTaskCompleted(jsonObject);
    }

    // HTTP REQUEST
    private String sendRequest(String urls, HashMap properties, String Type) {
        // Stays empty if an exception escapes before a reply is read.
        String response = "";
        // Set by the first switch. The second switch writes a body only when this is true.
        boolean needPostEncodedValue = false;
        // Filled only by the REQUEST_APP_POST_COMMENTS case.
        String basicAuth = "";
        try {

            // Builds the query string. Every case that adds parameters starts with ?, so urls is
            // expected to have no query of its own. Values are joined without URL encoding. For
            // example, REQUEST_NEWS_FEEDS with access_token T and pages 2 turns .../feeds into
            // .../feeds?access_token=T&page=2.
            switch (requestCode){
                case RequestCode.REQUEST_GET_ACCESS_TOKEN :
                case RequestCode.REQUEST_GET_TOKEN :
                    needPostEncodedValue = true;
                    break;

                case RequestCode.REQUEST_ACCESS_MAIN_API :
                case RequestCode.REQUEST_GET_ME_PROFILE :
                case RequestCode.REQUEST_GET_ME_FOLLOWER :
                case RequestCode.REQUEST_GET_ME_FRIEND :
                case RequestCode.REQUEST_GET_ME_POINT :
                case RequestCode.REQUEST_GET_ME_FOLLOWEE :
                case RequestCode.REQUEST_GET_ALL_USER :
                case RequestCode.REQUEST_GET_USERS_FOLLOWER :
                case RequestCode.REQUEST_GET_USERS_STATUSES :
                case RequestCode.REQUEST_GET_USERS_POINTS :
                case RequestCode.REQUEST_REPORT_STATUS :
                case RequestCode.REQUEST_GET_COMMENTS :
                    String access_token = "?access_token=" + properties.get("access_token").toString();
                    urls += access_token;
                    break;

                case RequestCode.REQUEST_GET_ALL_USER_WITH_FILTER :
                    // filter_name and filter_value become one more pair after the token. For
                    // example, filter_name city and filter_value x give ?access_token=T&city=x.
                    String filters = "&" + properties.get("filter_name").toString() + "=" + properties.get("filter_value").toString();
                    access_token = "?access_token=" + properties.get("access_token").toString();
                    urls += access_token + filters;
                    break;

                case RequestCode.REQUEST_ME_UNFOLLOW :
                case RequestCode.REQUEST_ME_FOLLOW :
                case RequestCode.REQUEST_SET_ME_STATUS :
                case RequestCode.REQUEST_USERS_FOLLOW :
                    // These codes put client_id before the token and also send a JSON body, which
                    // the second switch builds.
                    String client_id = "?client_id=" + properties.get("client_id").toString();
                    access_token = "&access_token=" + properties.get("access_token").toString();
                    urls += client_id + access_token;
                    needPostEncodedValue = true;
                    break;

                case RequestCode.REQUEST_GET_APP_PAGECOMMENT :
                case RequestCode.REQUEST_GET_APP_PAGE_LIKE :
                    // The parameters are added in this order: token, application_id (from appid),
                    // then url (from urls).
                    String urls_apps = "&url=" + properties.get("urls").toString();
                    String application_id = "&application_id=" + properties.get("appid").toString();
                    access_token = "?access_token=" + properties.get("access_token").toString();
                    urls += access_token + application_id + urls_apps;
                    break;

                case RequestCode.REQUEST_NEWS_FEEDS :
                    String pages = "&page=" + properties.get("pages").toString();
                    access_token = "?access_token=" + properties.get("access_token").toString();
                    urls += access_token + pages;
                    break;

                case RequestCode.REQUEST_LIKE_STATUS :
                case RequestCode.REQUEST_UNLIKE_STATUS :
                case RequestCode.REQUEST_COMMENT_ON_STATUS :
                case RequestCode.REQUEST_COMMENT_ON_STATUS_MENTION :
                    access_token = "?access_token=" + properties.get("access_token").toString();
                    urls += access_token;
                    needPostEncodedValue = true;
                    break;
                // Here the token travels only in the Authorization header, not in the URL.
                // basicAuth stays empty for every other code, so the header below is set only for
                // REQUEST_APP_POST_COMMENTS.
                case RequestCode.REQUEST_APP_POST_COMMENTS :
                    needPostEncodedValue = true;
                    basicAuth = "Bearer " + properties.get("access_token").toString();
                    break;
                default:
                    break;
            }


            // The logged URL hides the token: everything after access_token= up to the next & is
            // shown as ***.
            if (BuildUtils.getInstance().GetLogEnable()) Log.d(BuildUtils.getInstance().LOG_TAG_DEBUG," Complete link : " + urls.replaceAll("access_token=[^&]*", "access_token=***"));

            // The cast covers both http and https URLs. For https, the factory set in onPreExecute
            // is used.
            HttpURLConnection conn = (HttpURLConnection) new URL(urls).openConnection();
            if (!basicAuth.equals("")) {
                switch (requestCode) {
                    case RequestCode.REQUEST_APP_POST_COMMENTS :
                        conn.setRequestProperty ("Authorization", basicAuth);
                        break;
                    default:
                        break;
                }
            }

            // Both timeouts use the same millisecond value. They must be set before
            // getOutputStream or getResponseCode below opens the connection.
            conn.setReadTimeout(BuildUtils.getInstance().GetTimeout());
            conn.setConnectTimeout(BuildUtils.getInstance().GetTimeout());

            // Type is matched case-sensitively. doInBackground passes only POST or GET, so one of
            // these branches always runs.
            if (Type.equals("POST")) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
            } else if (Type.equals("GET")) {
                conn.setRequestMethod("GET");
            }

            if (needPostEncodedValue) {
                String params = "";
                // Writes the body. Form cases URL-encode each value. JSON cases either insert the
                // value raw (target, followee) or quote it with JSONObject.quote.
                switch (requestCode) {
                    case RequestCode.REQUEST_GET_ACCESS_TOKEN :
                        params = "grant_type=" + URLEncoder.encode(properties.get("grant_type").toString(), "UTF-8") +
                                "&username=" + URLEncoder.encode(properties.get("username").toString(), "UTF-8")+
                                "&password=" + URLEncoder.encode(properties.get("password").toString(), "UTF-8");

                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        conn.setRequestProperty("Cache-Control", "no-cache");
                        OutputStream os = conn.getOutputStream();
                        // getOutputStream opens the connection and sends the headers, so the
                        // request properties must be set before it is called.
                        os.write(params.getBytes());
                        os.flush();
                        break;

                    case RequestCode.REQUEST_GET_TOKEN :
                        // The authorization code is exchanged as a form body, like the credentials
                        // of REQUEST_GET_ACCESS_TOKEN.
                        params = "grant_type=" + URLEncoder.encode(properties.get("grant_type").toString(), "UTF-8") +
                                "&code=" + URLEncoder.encode(properties.get("code").toString(), "UTF-8") +
                                "&client_id=" + URLEncoder.encode(properties.get("client_id").toString(), "UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        conn.setRequestProperty("Cache-Control", "no-cache");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;

                    case RequestCode.REQUEST_ME_UNFOLLOW :
                        // target is inserted without quotes, so it must already be a JSON literal.
                        // For example, target 42 gives { "target": 42}.
                        params = "{ \"target\": "+properties.get("target").toString()+"}";
                        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;

                    case RequestCode.REQUEST_ME_FOLLOW :
                    case RequestCode.REQUEST_USERS_FOLLOW :
                        params = "{ \"followee\": "+properties.get("followee").toString()+"}";
                        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;

                    case RequestCode.REQUEST_SET_ME_STATUS :
                        // quote wraps the text in double quotes and escapes quotes, backslashes
                        // and control characters, so free text cannot break the JSON object.
                        params = "{ \"text\": "+JSONObject.quote(properties.get("text").toString())+"}";
                        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;
                    case RequestCode.REQUEST_LIKE_STATUS :
                    case RequestCode.REQUEST_UNLIKE_STATUS :
                        // Like and unlike send the same form field. Only the URL given by the
                        // caller tells them apart.
                        params = "vote=" + URLEncoder.encode(properties.get("vote").toString(), "UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        conn.setRequestProperty("Cache-Control", "no-cache");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;
                    case RequestCode.REQUEST_COMMENT_ON_STATUS :
                    case RequestCode.REQUEST_COMMENT_ON_STATUS_MENTION :
                        // Both keys are required, even for REQUEST_COMMENT_ON_STATUS. If
                        // mentions_friend is missing, the request ends with an empty response.
                        params = "comment=" + URLEncoder.encode(properties.get("comment").toString(), "UTF-8") +
                                 "&mentions_friend=" + URLEncoder.encode(properties.get("mentions_friend").toString(), "UTF-8");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        conn.setRequestProperty("Cache-Control", "no-cache");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;

                    case RequestCode.REQUEST_APP_POST_COMMENTS :
                        // All three values are quoted, so appid is sent as a JSON string even if
                        // it looks like a number.
                        params = "{ \"application_id\": " + JSONObject.quote(properties.get("appid").toString()) +
                                ",\"url\": " + JSONObject.quote(properties.get("urls").toString()) +
                                ",\"comment\": " + JSONObject.quote(properties.get("comment").toString()) + "}";
                        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        os = conn.getOutputStream();
                        os.write(params.getBytes());
                        os.flush();
                        break;
                    default:
                        break;
                }
            }


            // Stays -1 when getResponseCode throws, so the error branch below runs. That branch
            // calls getResponseMessage, and if that call throws as well, the outer catch leaves
            // the response empty.
            int responseCode = -1;
            try {
                responseCode = conn.getResponseCode();
            }catch (Exception e){
                if (BuildUtils.getInstance().GetLogEnable()) Log.e(BuildUtils.getInstance().LOG_TAG_ERROR, "Something goes wrong on HttpRequest - sendRequest Method, try to check your internet connection !");
                e.printStackTrace();
            }

            // Only 200 and 201 count as success. Any other status becomes an error object; for
            // example, 404 with message Not Found gives { "error": "404-Not Found"}.
            if (responseCode == HttpsURLConnection.HTTP_OK || responseCode == HttpsURLConnection.HTTP_CREATED) {
                String line;
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // readLine drops line breaks, so a multi-line body is joined into one line. JSON
                // parsing is not affected.
                while ((line=br.readLine()) != null) {
                    response += line;
                }
                // A success with no body is replaced by a fixed JSON object, so the listener still
                // gets a non-null JSONObject.
                if (response.equals("")){
                    response = "{ \"response\" : \"request success but response is null \" }";
                }
            }
            else {
                response = "{ \"error\": \""+responseCode+"-"+conn.getResponseMessage()+"\"}";
            }
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides access_token and refresh_token values in the logged reply. The returned string
        // itself is not masked.
        if (BuildUtils.getInstance().GetLogEnable()) Log.d(BuildUtils.getInstance().LOG_TAG_DEBUG, ":: Response : " + response.replaceAll("\"(access_token|refresh_token)\"\\s*:\\s*\"[^\"]*\"", "\"$1\": \"***\""));
        return response;
    }

    /**
     * Maps a request code to a progress label. Unlisted codes, including REQUEST_GET_ACCESS_TOKEN
     * and REQUEST_APP_POST_COMMENTS, fall back to LOADING.
     */
    public String getCorrectLoadingLabel(int reqCode) {
        // Uses only the argument, not this task's requestCode, so it can label any request code.
        String res;

        switch (reqCode) {
            // ACCESS TOKEN
            case RequestCode.REQUEST_GET_TOKEN :
                res = "GETTING ACCESS TOKEN";
                break;

            // GET MAIN_API
            case RequestCode.REQUEST_ACCESS_MAIN_API :
                res = "ACESSING MAIN API";
                break;

            // USER REQUEST
            case RequestCode.REQUEST_GET_ME_PROFILE :
                res = "ACESSING USER'S PROFILE";
                break;
            case RequestCode.REQUEST_GET_ME_FOLLOWER :
                res = "ACESSING USER'S FOLLOWER";
                break;
            case RequestCode.REQUEST_GET_ME_FRIEND :
                res = "ACESSING USER'S FRIEND";
                break;
            case RequestCode.REQUEST_GET_ME_POINT :
                res = "ACESSING USER'S POINT";
                break;
            case RequestCode.REQUEST_GET_ME_FOLLOWEE :
                res = "ACESSING USER'S FOLLOWEE";
                break;

            // DO FOLLOW
            case RequestCode.REQUEST_ME_FOLLOW :
                res = "FOLLOWING";
                break;

            // UNFOLLOWING
            case RequestCode.REQUEST_ME_UNFOLLOW :
                res = "UNFOLLOWING";
                break;

            // SEARCH
            case RequestCode.REQUEST_GET_ALL_USER :
            // A filtered search shares the label of a plain search.
            case RequestCode.REQUEST_GET_ALL_USER_WITH_FILTER :
                res = "GETTING ALL USER";
                break;

            default:
                res = "LOADING";
        }

        return res;
    }
}
