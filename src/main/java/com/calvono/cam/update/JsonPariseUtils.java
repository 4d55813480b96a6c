/*
 * Turns a JSON object of stream links into an FBResponse, stripping backslashes from the two main
 * URLs. The shared instance comes from getInstance, which stores the latest context.
 */
package com.calvono.cam.update;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * facebook 链接解析
 */
public class JsonPariseUtils {
    private static JsonPariseUtils instance = null;
    private static Context mContext;

    private JsonPariseUtils() {
    }

    public static JsonPariseUtils getInstance(Context context) {

        if (instance == null) {
            instance = new JsonPariseUtils();
        }
        mContext = context;
        return instance;
    }

    /**
     * All five keys must be present; any missing key throws JSONException, which is logged and
     * turned into a null result, so callers must check for null.
     */
    public FBResponse pariseJson(JSONObject playerLinks) {
        try {
                String streamUrl = playerLinks.getString("stream_url");
                String secureStreamUrl = playerLinks.getString("secure_stream_url");

                String convertStreamUrl = streamUrl.replaceAll("\\\\", "");//去掉 链接里的\

                String secure_stream_url = secureStreamUrl.replaceAll("\\\\", "");

                FBResponse mFBResponse = new FBResponse();
                mFBResponse.setId(playerLinks.getString("id"));
                mFBResponse.setStream_url(convertStreamUrl);
                mFBResponse.setSecure_stream_url(secure_stream_url);
                mFBResponse.setStream_secondary_urls(playerLinks.getString("stream_secondary_urls"));
                mFBResponse.setSecure_stream_secondary_urls(playerLinks.getString("secure_stream_secondary_urls"));
                return mFBResponse;
            } catch (JSONException e) {
            e.printStackTrace();
            Log.d("JsonPariseUtils", "pariseJson:   失败了 ------------------  "+e);
            return null;
        }

    }
}
