// Stand-in for the AppsFlyer SDK's internal attribution callback, as AppsFlyerLibClosure3 implements it.
package com.appsflyer;

import java.util.Map;

final class q {
    interface e {
        void ˋ(String error);
        void ॱ(Map<String, String> data);
    }
}
