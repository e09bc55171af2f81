/*
 * Stand-in for Anko's activity starting, which no registry serves: starts the activity with the
 * pairs as its extras.
 */
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(context, activity)
        for ((key, value) in params) {
            // Only Int and String extras work; Anko takes more types.
            if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String?)
        }
        context.startActivity(intent)
    }
}
