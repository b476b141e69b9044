/*
 * Holds a display name and a package identifier, built either directly or from a JSON object's
 * "name" and "android_package_name" fields.
 */
package com.brateno.relaxsleepwell.activity.AllApps

import org.json.JSONObject

class App {
    var name: String? = null
        private set
    var link: String? = null
        private set

    constructor(json: JSONObject) {
        this.link = json.getString("android_package_name")
        this.name = json.getString("name")
    }

    constructor(name: String, link: String) {
        this.name = name
        this.link = link
    }


}
