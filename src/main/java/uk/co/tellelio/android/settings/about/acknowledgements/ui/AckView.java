/*
 * Acknowledgements view type that adds nothing to BaseView.
 */
package uk.co.tellelio.android.settings.about.acknowledgements.ui;

import uk.co.tellelio.android.app.ui.BaseView;

public interface AckView extends BaseView {

}
