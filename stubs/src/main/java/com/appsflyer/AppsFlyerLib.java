// Stand-in for AppsFlyer's AppsFlyerLib: keeps the dev key and listener, logs tracking and events; sends nothing.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** The app's conversion listener. */
    static AppsFlyerConversionListener ˏॱ;
    private String devKey;

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        devKey = key;
        ˏॱ = listener;
        return this;
    }

    public void startTracking(Application application) { Log.i("AppsFlyer", "tracking with key " + devKey); }

    public void trackEvent(Context context, String event, Map<String, Object> values) { Log.i("AppsFlyer", event + " " + values); }

    /** Hands attribution data to the listener. */
    static void access$7800(Map<String, String> data) {
        if (ˏॱ != null) ˏॱ.onAppOpenAttribution(data);
    }

    /** Stores a value in the SDK's preferences. */
    static void access$7000(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
