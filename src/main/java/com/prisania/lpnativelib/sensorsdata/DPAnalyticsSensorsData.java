package com.prisania.lpnativelib.sensorsdata;

import android.content.Context;

import com.prisania.lpnativelib.NativeAppKt;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrapper around the SensorsData SDK. Initialize must run first (it uses the application
 * context); events tracked before it go to the SDK's disabled placeholder instance.
 */
public class DPAnalyticsSensorsData {

    public static void Initialize(String packageName, String channel, String serverUrl,
                                  String downloadChannel, boolean debug) throws JSONException {
        Context context = NativeAppKt.getAppContext();
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.enableLog(debug);
        SensorsDataAPI.startWithConfigOptions(context, options);

        JSONObject properties = new JSONObject();
        properties.put("packageName", packageName);
        properties.put("channel", channel);
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

        // The install event carries the channel the app was downloaded from.
        JSONObject installProperties = new JSONObject();
        installProperties.put("DownloadChannel", downloadChannel);
        SensorsDataAPI.sharedInstance().trackAppInstall(installProperties);
    }

    public static void Track(String eventName) {
        SensorsDataAPI.sharedInstance().track(eventName);
    }

    /**
     * propertiesJson is a JSON object text; anything else throws JSONException.
     */
    public static void TrackWithProperties(String eventName, String propertiesJson) throws JSONException {
        SensorsDataAPI.sharedInstance().track(eventName, new JSONObject(propertiesJson));
    }
}
