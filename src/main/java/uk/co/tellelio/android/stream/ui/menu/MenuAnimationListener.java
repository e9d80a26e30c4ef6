/*
 * Callbacks the menu view makes when an open or close animation ends, or when it opens without
 * animation.
 */
package uk.co.tellelio.android.stream.ui.menu;

public interface MenuAnimationListener {
  void onCloseAnimationFinished();

  void onOpenAnimationFinished();

  void onOpenWithoutAnimation();

}
