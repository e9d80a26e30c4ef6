/*
 * Operations a menu view offers: show sections in select or edit mode, with or without animation,
 * close the menu, and report animation state through a listener.
 */
package uk.co.tellelio.android.stream.ui.menu;

import java.util.List;

import uk.co.tellelio.android.app.content.model.NewsSection;
import uk.co.tellelio.android.app.ui.BaseView;

public interface MenuView extends BaseView {
  void showMenu(List<NewsSection> newsSections);

  void showEditMode(List<NewsSection> newsSections);

  void showMenuImmediate(List<NewsSection> newsSectionList);

  void setAnimationListener(MenuAnimationListener listener);

  void closeMenu();

  boolean isAnimationRunning();

  void showMenuWithoutAnimation(List<NewsSection> sectionList);
}
