package uk.co.tellelio.android.app.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import uk.co.tellelio.android.app.controllers.ToolbarActivityController;

/**
 * Expands base view implementation to take care of setting up an action bar.
 *
 * @see BaseViewImpl
 * @see uk.co.tellelio.android.app.controllers.ToolbarActivityController
 */
@Deprecated
public abstract class BaseActionBarView extends BaseViewImpl implements BaseView {

  /**
   * Used only in init(), to turn the toolbar into the action bar.
   */
  private final ToolbarActivityController controller;

  private ActionBar actionBar;
  private Toolbar toolbar;

  public BaseActionBarView(final ToolbarActivityController controller) {
    this.controller = controller;
  }

  /**
   * Id of the toolbar view within the content view.
   */
  protected abstract int getToolbarId();

  /**
   * Base initialiser.
   * <p>
   * Binds the view, then finds the toolbar and hands it to the controller to set up the action bar.
   * </p>
   *
   * @param contentView root content view within activity
   */
  @Override
  public void init(View contentView) {
    super.init(contentView);

    toolbar = ButterKnife.findById(contentView, getToolbarId());
    // Runs after super.init() has bound the view. The toolbar is looked up inside contentView, so
    // the id from getToolbarId() must be present in that layout.
    actionBar = controller.setUpToolbar(toolbar);
  }

  /**
   * The action bar set up in init(); null before init().
   */
  protected ActionBar actionBar() {
    return actionBar;
  }

  protected void setupBlankHomeActionBar() {
    // actionBar is assigned only in init(), so calling this before init() throws a
    // NullPointerException.
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
  }
}
