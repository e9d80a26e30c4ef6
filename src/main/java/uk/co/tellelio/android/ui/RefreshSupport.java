/*
 * Single-method contract for reloading content, with a flag named for recreating an ad.
 */
package uk.co.tellelio.android.ui;

public interface RefreshSupport {
  void refresh(boolean recreateAd);
}
