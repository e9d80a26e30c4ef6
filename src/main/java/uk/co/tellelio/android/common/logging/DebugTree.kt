/*
 * Extends Timber's debug tags with the caller's line number and method, e.g.
 * MainActivity(42):onCreate.
 */
package uk.co.tellelio.android.common.logging

import timber.log.Timber

class DebugTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return super.createStackElementTag(element) + "(${element.lineNumber}):" + element.methodName
    }
}
