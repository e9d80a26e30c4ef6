/*
 * Sets up a side drawer with an action-bar toggle, hides every options-menu item while the drawer
 * is open, and forwards each open or close to subclass hooks along with an analytics event.
 * Subclasses supply the layout, which must contain the drawer_layout view, and a refresh action
 * run from the refresh menu item. The open-drawer flag survives recreation through the
 * instance-state bundle. Request queues are cancelled for this activity on pause, and analytics
 * tracking runs from onStart to onStop.
 */
package uk.co.tellelio.android.ui;

import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.TMGApplication;
import uk.co.tellelio.android.baobab.TMGRequestQueueManager;
import uk.co.tellelio.android.nitro.request.NitroRequestQueueManager;
import uk.co.tellelio.android.ui.dialogs.MessageDialog;
import uk.co.tellelio.android.ui.preferences.BackgroundSettingsPopup;
import uk.co.tellelio.android.util.TMGLog;
import uk.co.tellelio.android.util.Util;

/**
 * Provides the common chassis for the different apps.
 * 
 * <ul>
 * <li>Manages the pane that allows for section switching</li>
 * </ul>
 */
public abstract class BaseDrawerActivity extends TMGFragmentActivity implements DrawerActions {
  private static final TMGLog logger = TMGLog.getLogger(BaseDrawerActivity.class);

  private DrawerLayout sectionsMenu;

  private ActionBarDrawerToggle sectionsMenuToggle;

  /**
   * True while the drawer is open; onPrepareOptionsMenu reads it to hide all menu items, and it is
   * saved and restored across recreation.
   */
  private boolean shouldGoInvisible;

  private final String SHOULD_GO_INVISIBLE_FLAG = "showldGoInvicible";

  protected TMGApplication tmgApplication;

  protected abstract void onDrawerClosed(View drawerView);

  protected abstract void onDrawerOpened(View drawerView);

  protected abstract int getLayoutResource();

  protected abstract void refresh();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    //Configure Webtrends
    Util.configureWebtrendsForContext(this);

    super.onCreate(savedInstanceState);

    tmgApplication = (TMGApplication) getApplication();

    // The layout must contain R.id.drawer_layout, otherwise sectionsMenu is null and
    // setDrawerListener below throws.
    setContentView(getLayoutResource());

    // Left drawer layout
    sectionsMenu = (DrawerLayout) findViewById(R.id.drawer_layout);
    sectionsMenuToggle = new ActionBarDrawerToggle(this, sectionsMenu, R.drawable.ic_drawer, R.string.drawer_open, R.string.app_name) {

      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Clearing the flag before invalidateOptionsMenu makes the rebuilt menu show its items
        // again.
        shouldGoInvisible = false;
        invalidateOptionsMenu();
        BaseDrawerActivity.this.onDrawerClosed(drawerView);
        Util.createEasyTrackerEvent(BaseDrawerActivity.this, "ui_action", getString(R.string.closed_hamburger_menu_action), getString(R.string.opened_or_closed_hamburger_menu_label), null);
      }
      
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Setting the flag before invalidateOptionsMenu makes the rebuilt menu hide every item
        // while the drawer covers the content.
        shouldGoInvisible = true;
        invalidateOptionsMenu();
        BaseDrawerActivity.this.onDrawerOpened(drawerView);
        Util.createEasyTrackerEvent(BaseDrawerActivity.this, "ui_action", getString(R.string.opened_hamburger_menu_action), getString(R.string.opened_or_closed_hamburger_menu_label), null);
      }
    };

    sectionsMenu.setDrawerListener(sectionsMenuToggle);

    getActionBar().setDisplayHomeAsUpEnabled(true);
    getActionBar().setHomeButtonEnabled(true);

    findViewById(android.R.id.home).setPadding(20, 0, 0, 0); // Put a bit of
                                                             // space aroung the
                                                             // ActionBar icon.
  }

  /**
   * Swaps the refresh item's action view for an indeterminate spinner, or clears it back to the
   * normal item. A null menu, or a menu without the refresh item, is left unchanged.
   */
  protected void setProgressInActionBarVisible(Menu menu, boolean visible) {
    if (menu != null) {
      MenuItem mi = menu.findItem(R.id.menu_refresh);
      if (mi != null) {
        if (visible) {
          mi.setActionView(R.layout.actionbar_indeterminate_progress);
        } else {
          mi.setActionView(null);
        }
      }
    }
  }

  @Override
  public boolean onMenuItemSelected(int featureID, MenuItem item) {
    switch (item.getItemId()) {
    case R.id.menu_refresh:
      refresh();
      Util.createEasyTrackerEvent(this, "ui_action", "Menu option choose", getString(R.string.tapped_refresh_button_on_index_label), null);
      break;
    case R.id.menu_background_updates:
      startActivity(BackgroundSettingsPopup.getStartIntent(this));
      break;
    }

    // The refresh and background-settings cases still fall through to the superclass, whose result
    // is returned.
    return super.onMenuItemSelected(featureID, item);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    sectionsMenuToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The toggle consumes the home tap to open or close the drawer; any other item goes to the
    // superclass.
    if (sectionsMenuToggle.onOptionsItemSelected(item)) {
      return true;
    }
    else{
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // cancelAll(this) drops the requests tagged with this activity in both queues, so their
    // responses are not delivered after the activity leaves the foreground.
    NitroRequestQueueManager.getRequestQueue().cancelAll(this);
    TMGRequestQueueManager.getRequestQueue().cancelAll(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Sync the toggle state after onRestoreInstanceState has occurred.
    sectionsMenuToggle.syncState();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    for (int i = 0; i < menu.size(); i++) {
      menu.getItem(i).setVisible(!shouldGoInvisible);
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Reading the flag back means a drawer that was open before recreation keeps the menu items
    // hidden.
    shouldGoInvisible = savedInstanceState.getBoolean(SHOULD_GO_INVISIBLE_FLAG);

    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean(SHOULD_GO_INVISIBLE_FLAG, shouldGoInvisible);

    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Util.startEasyTracker(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    Util.stopEasyTracker(this);
  }

  @Override
  public void closeDrawer() {
    sectionsMenu.closeDrawers();
  }

  /**
   * Expects two or three int arguments. Two go to the two-argument MessageDialog factory, three or
   * more use only the first three, and fewer than two throws ArrayIndexOutOfBoundsException. Any
   * dialog already under the same tag is removed in the same transaction, so only one is shown,
   * and it cannot be cancelled by the user.
   */
  protected void showMessageDialog(int... parameters) {
    FragmentTransaction ft = getFragmentManager().beginTransaction();

    MessageDialog alert = (MessageDialog) getFragmentManager().findFragmentByTag("TELEGRAPH_DIALOG_MESSAGE");
    if (alert != null) {
      ft.remove(alert);
    }
    MessageDialog newFragment = null;

    if (parameters.length < 3) {
      newFragment = MessageDialog.newInstance(parameters[0], parameters[1]);
    } else {
      newFragment = MessageDialog.newInstance(parameters[0], parameters[1], parameters[2]);
    }

    newFragment.setCancelable(false);
    newFragment.show(ft, "TELEGRAPH_DIALOG_MESSAGE");
  }

}
