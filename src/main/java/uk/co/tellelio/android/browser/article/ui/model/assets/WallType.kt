/*
 * Enum of paywall variants, where each constant returns its own fixed string through the abstract
 * analyticsString method.
 */
package uk.co.tellelio.android.browser.article.ui.model.assets

enum class WallType {
    SUBSCRIBE_NOW_ANON {
        override fun analyticsString(): String {
            return "anon_freetrial"
        }
    },
    SUBSCRIBE_NOW_REG {
        override fun analyticsString(): String {
            return "reg_freetrial"
        }
    },
    NONE {
        override fun analyticsString(): String {
            return "none"
        }
    };

    /**
     * Every constant must override this, so adding a new constant also requires giving it a
     * string.
     */
    abstract fun analyticsString(): String
}
