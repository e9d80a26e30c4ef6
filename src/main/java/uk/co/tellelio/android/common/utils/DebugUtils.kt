package uk.co.tellelio.android.common.utils

/**
 * Names an object in log lines: its class and identity, e.g. "StreamPresenter@1b6d3586".
 */
fun Any.debugName(): String = "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"

/**
 * An ARGB colour as hex text, e.g. 0xFF336699 gives "#FF336699".
 */
fun Int.toHexString(): String = String.format("#%08X", this)
