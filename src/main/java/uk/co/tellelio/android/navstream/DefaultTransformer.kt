package uk.co.tellelio.android.navstream

import android.support.v4.view.ViewPager
import android.view.View

/**
 * The stream pager's page transformer: pages slide as the pager lays them out, with no extra
 * transformation.
 */
class DefaultTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
    }
}
