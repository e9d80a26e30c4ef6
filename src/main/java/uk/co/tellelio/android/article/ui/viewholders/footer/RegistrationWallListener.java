package uk.co.tellelio.android.article.ui.viewholders.footer;

/**
 * Communication contract for classes, that can react
 * on {@link RegistrationWallViewHolder} actions.
 */
public interface RegistrationWallListener {


  /**
   * Called when the user clicks on login button.
   *
   * @param channel the registration wall channel
   * @param wallType identifies screen
   */
  void loginButtonClicked(String channel, String wallType);

  /**
   * Called when the user clicks on signup button.
   *
   * @param channel the registration wall channel
   * @param wallType identifies screen
   */
  void registerButtonClicked(String channel, String wallType);

}
