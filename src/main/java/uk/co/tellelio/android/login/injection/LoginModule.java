/*
 * Supplies the login screen's dependencies to Dagger: LoginView is satisfied by whatever
 * LoginViewImpl Dagger builds, the controller is the instance given to the constructor, and the
 * keyboard manager is looked up from the activity. Both constructor arguments are held for the
 * module's lifetime.
 */
package uk.co.tellelio.android.login.injection;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.Module;
import dagger.Provides;

import uk.co.tellelio.android.login.controller.LoginViewController;
import uk.co.tellelio.android.login.ui.LoginView;
import uk.co.tellelio.android.login.ui.LoginViewImpl;

/**
 * Dagger module to enable constructor injection for the login view.
 */
@Module
public class LoginModule {

    private Activity activity;

    private LoginViewController loginViewController;

    public LoginModule(Activity activity, LoginViewController loginViewController) {
        this.activity = activity;
        this.loginViewController = loginViewController;
    }

    @Provides
    LoginView provideView(LoginViewImpl loginViewImpl) {
        return loginViewImpl;
    }

    @Provides
    LoginViewController provideViewController() {
        return loginViewController;
    }

    @Provides
    InputMethodManager provideInputMethodManager() {
        // Looked up again on each call; the cast relies on this service name yielding an
        // InputMethodManager.
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
