/*
 * Common FlexibleViewHolder parent for the author and topic rows in the follow selection list.
 */
package uk.co.tellelio.android.app.ui.popup.selection.viewholders

import android.view.View

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder

abstract class BaseFollowItemViewHolder(view: View, adapter: FlexibleAdapter<*>)
    : FlexibleViewHolder(view, adapter)
