/*
 * Butter Knife binding for the debug screen. The constructor looks up each required view in the
 * source tree and stores it in the target's fields. It also attaches a debouncing click listener
 * to the mock button, which filters rapid repeat clicks before calling onEnableMockClick. unbind()
 * reverses this once.
 */
package uk.co.tellelio.android.debug.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.tellelio.android.R;

public class DebugViewImpl_ViewBinding implements Unbinder {
  private DebugViewImpl target;

  /**
   * Holds the mock button so that unbind() can detach its listener after the target's field is
   * cleared.
   */
  private View view2131755194;

  public DebugViewImpl_ViewBinding(final DebugViewImpl target, View source) {
    this.target = target;

    View view;
    target.txtBuildType = Utils.findRequiredViewAsType(source, R.id.txt_build_type, "field 'txtBuildType'", TextView.class);
    target.txtDeviceId = Utils.findRequiredViewAsType(source, R.id.txt_device_id, "field 'txtDeviceId'", TextView.class);
    target.txtDeviceIdfa = Utils.findRequiredViewAsType(source, R.id.txt_device_idfa, "field 'txtDeviceIdfa'", TextView.class);
    target.txtEnvironment = Utils.findRequiredViewAsType(source, R.id.txt_env, "field 'txtEnvironment'", TextView.class);
    target.txtContentEndpoint = Utils.findRequiredViewAsType(source, R.id.txt_content_endpoint, "field 'txtContentEndpoint'", TextView.class);
    target.txtAuthEndpoint = Utils.findRequiredViewAsType(source, R.id.txt_auth_endpoint, "field 'txtAuthEndpoint'", TextView.class);
    // Required lookups throw if the id is absent from the layout; castView also throws if the view
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_enable_mock_server, "field 'btnEnableMock' and method 'onEnableMockClick'");
    target.btnEnableMock = Utils.castView(view, R.id.btn_enable_mock_server, "field 'btnEnableMock'", Button.class);
    view2131755194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEnableMockClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DebugViewImpl target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBuildType = null;
    target.txtDeviceId = null;
    target.txtDeviceIdfa = null;
    target.txtEnvironment = null;
    target.txtContentEndpoint = null;
    target.txtAuthEndpoint = null;
    target.btnEnableMock = null;

    // Detaching the listener stops later clicks from reaching the target.
    view2131755194.setOnClickListener(null);
    view2131755194 = null;
  }
}
