// Stand-in for the Crashlytics kit (com.crashlytics.android): a kit handed to Fabric; reports nothing.
package com.crashlytics.android

class Crashlytics
