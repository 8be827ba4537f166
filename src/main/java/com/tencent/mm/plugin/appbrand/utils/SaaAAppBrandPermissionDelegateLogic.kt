/*
 * Registers one delegate that runs on the component's UI thread. It asks the activity helper for
 * the component's context to request the permissions and hands the outcome to result.
 */
package com.tencent.mm.plugin.appbrand.utils

import com.tencent.luggage.util.LuggageActivityHelper
import com.tencent.mm.plugin.appbrand.permission.AppBrandPermissionDelegate

/** Installs how a module's system permission requests are asked: on the module's own screen. */
object SaaAAppBrandPermissionDelegateLogic {
    fun installDelegate() {
        AppBrandPermissionDelegate.Holder.install { component, permissions, result ->
            component.scheduleToUiThread {
                try {
                    LuggageActivityHelper.FOR(component.context).requestPermissions(permissions, result::onResult)
                } catch (e: IllegalStateException) {
                    result.onResult(emptyMap())
                }
            }
        }
    }
}
