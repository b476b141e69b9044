package com.brateno.relaxsleepwell

import android.content.res.Resources
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources

import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Host fix: Android's Resources.getIdentifier accepts a leading '@' ("@drawable/name", as the app
 * looks up its covers), Robolectric's resource table port does not. This strips it first.
 */
@Implements(Resources::class)
class AtNameResources : ShadowResources() {
    @RealObject lateinit var real: Resources

    @Implementation
    fun getIdentifier(name: String, defType: String?, defPackage: String?): Int =
        reflector(Direct::class.java, real).getIdentifier(name.removePrefix("@"), defType, defPackage)

    @ForType(Resources::class)
    interface Direct {
        @org.robolectric.util.reflector.Direct
        fun getIdentifier(name: String, defType: String?, defPackage: String?): Int
    }
}
