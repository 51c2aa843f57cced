/*
 * Static helpers for the WeChat wrapper: JSON-to-map and map-to-JSON conversion, random integers
 * and strings for request fields, Base64 decoding, PNG compression of bitmaps, and synchronous
 * bitmap download from a URL. Apart from a one-time Initialize that stores two names behind a
 * flag, the methods hold no state.
 */
package com.prisania.pandaknowall.dpwechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DPWeChatSDKUtils {
    private static String UnityGameObjectName;
    private static String LogMethodName;

    private static boolean IsInitialized;

    public static void Initialize(final String unityGameObjectName, final String logMethodName) {
        // Only the first successful call takes effect, and later calls return at once even with
        // different names. Both arguments must be non-null since isEmpty is called on them. An
        // empty one leaves the class uninitialized, so a later call can retry.
        if (IsInitialized) {
            return;
        }

        if (unityGameObjectName.isEmpty() || logMethodName.isEmpty()) {
            System.out.print("Failed to initialize Youzan Utils with unityGameObjectName: " + unityGameObjectName + " and logMethodName: " + logMethodName);
            return;
        }

        DPWeChatSDKUtils.UnityGameObjectName = unityGameObjectName;
        DPWeChatSDKUtils.LogMethodName       = logMethodName;

        IsInitialized = true;
    }

    public static HashMap<String, String> ConvertJsonStringToHashMap(String jsonString) {
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject;
        try {
            // An unparsable string lands in the catch and leaves the map empty. If getString fails
            // partway, the entries read so far are returned.
            jsonObject = new JSONObject(jsonString);
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Builds the JSON by hand and quotes every value as a string, so {count=3} becomes
     * {"count":"3"} and a null value becomes the quoted text "null". An empty map gives {}, and
     * key order follows HashMap iteration.
     */
    public static String ConvertHashMapToJsonString(HashMap<String, Object> hashMap)
    {
        Iterator iterator = hashMap.entrySet().iterator();
        String result = "{";
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry)iterator.next();
            // A comma is appended only while more entries follow, so there is no trailing comma.
            result = new StringBuilder(result).append(JSONObject.quote(String.valueOf(pair.getKey()))).append(":").append(JSONObject.quote(String.valueOf(pair.getValue()))).append(iterator.hasNext() ? "," : "").toString();
        }
        result = new StringBuilder(result).append("}").toString();

        return result;
    }

    public static String GetRandomIntegerAndLetter(int length)
    {
        StringBuffer stringBuffer = new StringBuffer();
        char temp = 0;
        String str = null;
        for (int i = 0; i < length; i++) {
            // Math.round(Math.random()) is 0 or 1 with about even odds, choosing a letter or a
            // digit for each position.
            if (Math.round(Math.random()) % 2 == 0) {
                str = "char";
            } else {
                str = "num";
            }
            if ("char".equalsIgnoreCase(str)) {
                if (Math.round(Math.random()) % 2 == 0) {
                    temp = 65;
                } else {
                    temp = 97;
                }
                // Adds 0 to 25 to 65 or 97, giving a character in A-Z or a-z.
                stringBuffer.append((char) (temp + Math.round(Math.random() * 25)));
            } else if ("num".equalsIgnoreCase(str)) {
                // Appends a long from 0 to 9 as one decimal digit, so each pass adds one character
                // and the result has exactly length characters.
                stringBuffer.append(Math.round(Math.random() * 9));
            }
        }
        return stringBuffer.toString();
    }

    public static Integer GetRandomInteger(int bound)
    {
        Random rand = new Random();

        // Returns a value from 0 to bound-1. bound must be positive or nextInt throws
        // IllegalArgumentException.
        return rand.nextInt(bound);
    }

    public static byte[] GetDecodedByteArray(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] ConvertBitmapToByteArray(final Bitmap bitmap, final boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compression because compressing reads the pixels. When needRecycle
        // is true, the caller must not use the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Bitmap GetBitmapByImageUrl(String imageUrl) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;

        // Runs synchronously on the calling thread. Any exception, including a malformed URL, is
        // logged and yields null, and decodeStream also returns null for data it cannot decode.
        try {
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream input = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            Log.d("DPWeChatSDKUtils", e.toString());
        } finally {
            // conn is still null if the URL could not be built or opened, so it is checked before
            // disconnecting.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }
}
