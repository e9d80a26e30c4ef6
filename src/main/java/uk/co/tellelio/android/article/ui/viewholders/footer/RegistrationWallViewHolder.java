package uk.co.tellelio.android.article.ui.viewholders.footer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.article.ui.viewholders.ArticleBodyViewHolder;
import uk.co.tellelio.corelib.contentapi.model.Regwall;

/**
 * A View holder class
 * to display club registration prompts at the bottom of the articles.
 */
public final class RegistrationWallViewHolder extends ArticleBodyViewHolder {

  /**
   * Copied from the last bound Regwall and passed back unchanged with each click.
   */
  private String regwallChannel;
  private String regwallType;
  private RegistrationWallListener listener;


  @BindView(R.id.club_registration_text) TextView registrationHeadLine;
  @BindView(R.id.club_registration_button) Button registrationButton;
  @BindView(R.id.club_login_button) Button loginButton;

  public RegistrationWallViewHolder(View itemView, FlexibleAdapter adapter) {
    super(itemView, adapter);
  }


  private void initView(Regwall regwall) {
    regwallChannel = regwall.channel();
    regwallType = regwall.wallType();
    registrationHeadLine.setText(regwall.headline());
    // One primary color drives the headline text, the register button background and the login
    // text.
    registrationHeadLine.setTextColor(regwall.primaryColor());
    registrationButton.setText(regwall.registerButtonText());
    registrationButton.setBackgroundColor(regwall.primaryColor());
    loginButton.setText(regwall.loginButtonText());
    loginButton.setTextColor(regwall.primaryColor());
  }

  /**
   * Binds data required to display a registration wall.
   *
   * @param listener top level listener for actions taken by the user.
   * @param regwall the data model, used to build the UI.
   */
  public void bind(
      RegistrationWallListener listener,
      Regwall regwall) {
    // The listener and the view state are both replaced on every bind. A recycled holder therefore
    // reports the current wall's channel and type.
    this.listener = listener;
    initView(regwall);
  }

  /**
   * Does nothing before the first bind, because the listener is null until then.
   */
  @OnClick(R.id.club_login_button) void onLoginClick() {
    if (listener != null) {
      listener.loginButtonClicked(regwallChannel, regwallType);
    }
  }

  @OnClick(R.id.club_registration_button) void onRegistrationClick() {
    if (listener != null) {
      listener.registerButtonClicked(regwallChannel, regwallType);
    }
  }
}
