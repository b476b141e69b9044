/*
 * Callback that merges attribution results into the map it was given, writes that map as JSON
 * through the library while the held context is still alive, and then passes it to access$7800;
 * the failure path saves and forwards the message only when ˏॱ is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLibClosure3 implements q.e {
    private Map attributionData;
    private WeakReference contextReference;
    private AppsFlyerLib lib;

    AppsFlyerLibClosure3(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.lib = appsFlyerLib;
        this.attributionData = map;
        this.contextReference = weakReference;
    }

    /**
     * Does nothing unless the static ˏॱ field is non-null; otherwise it saves the current data
     * first and then forwards the message.
     */
    @Override
    public final void ˋ(String str) {
        if (AppsFlyerLib.ˏॱ != null) {
            saveAttribution(this.attributionData);
            AppsFlyerLib.ˏॱ.onAttributionFailure(str);
        }
    }

    @Override
    public final void ॱ(Map<String, String> map) {
        // Later values overwrite earlier ones with the same key, and the constructor's map is
        // changed in place, so anything else holding it sees the merge.
        for (String str : map.keySet()) {
            this.attributionData.put(str, map.get(str));
        }
        // Saving runs before the merged data is passed on to access$7800.
        saveAttribution(this.attributionData);
        AppsFlyerLib.access$7800(this.attributionData);
    }

    // Stores the attribution data as JSON while the context is still alive.
    private void saveAttribution(Map<String, String> map) {
        if (this.contextReference.get() != null) {
            String jSONObject = new JSONObject(map).toString();
            AppsFlyerLib.access$7000((Context) this.contextReference.get(), "deeplinkAttribution", jSONObject);
        }
    }
}
