// Stand-in for the AppsFlyer SDK's conversion listener and in-app event names (com.appsflyer).
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onInstallConversionDataLoaded(p0: MutableMap<String, String>?)
    fun onInstallConversionFailure(p0: String?)
    fun onAppOpenAttribution(p0: MutableMap<String, String>?)
    fun onAttributionFailure(p0: String?)
}

object AFInAppEventType { const val PURCHASE = "af_purchase" }

object AFInAppEventParameterName {
    const val REVENUE = "af_revenue"
    const val CONTENT_TYPE = "af_content_type"
    const val CONTENT_ID = "af_content_id"
    const val CURRENCY = "af_currency"
}
