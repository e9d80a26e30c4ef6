/*
 * Debug screen view that binds the layout's text views and mock-server button, fills them from a
 * RemoteConfig and the controller's mock state, and sends button clicks to the controller. The
 * generated binding class assigns the annotated fields and wires the click handler. The fields are
 * therefore null until binding has run and again after unbinding. After a toggle, updateUi must be
 * called again before the button label changes.
 */
package uk.co.tellelio.android.debug.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.adobe.mobile.Visitor;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.app.ads.AdRequestBuilder;
import uk.co.tellelio.android.app.config.RemoteConfig;
import uk.co.tellelio.android.app.ui.BaseActionBarView;
import uk.co.tellelio.android.debug.controller.DebugController;

public class DebugViewImpl extends BaseActionBarView implements DebugView {

    @BindView(R.id.txt_build_type)
    TextView txtBuildType;

    @BindView(R.id.txt_device_id)
    TextView txtDeviceId;

    @BindView(R.id.txt_device_idfa)
    TextView txtDeviceIdfa;

    @BindView(R.id.txt_env)
    TextView txtEnvironment;

    @BindView(R.id.txt_auth_endpoint)
    TextView txtAuthEndpoint;

    @BindView(R.id.txt_content_endpoint)
    TextView txtContentEndpoint;

    @BindView(R.id.btn_enable_mock_server)
    Button btnEnableMock;

    /**
     * Also passed to the base class; the click handler and updateUi use this copy to read and
     * toggle the mock-server state.
     */
    private final DebugController controller;

    public DebugViewImpl(DebugController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_debug;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar_config;
    }

    @Override
    public void init(View rootView) {
        super.init(rootView);
        actionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.btn_enable_mock_server)
    void onEnableMockClick(View view) {
        // Flips the current state; the label is not changed here, only in updateUi.
        if (controller.isMockServerEnabled()) {
            controller.disableMockServer();
        } else {
            controller.enableMockServer();
        }
    }

    @Override
    public void updateUi(RemoteConfig remoteConfig) {
        // The build type and environment rows show fixed text; only the identifiers and the two
        // endpoints come from runtime calls.
        setTextViewString(txtBuildType, R.string.build_type, "release");
        setTextViewString(txtDeviceId, R.string.device_id, Visitor.getMarketingCloudId());
        setTextViewString(txtDeviceIdfa, R.string.device_idfa, AdRequestBuilder.adIdToken());
        setTextViewString(txtEnvironment, R.string.build_env, "prod");
        setTextViewString(txtAuthEndpoint, R.string.settings_auth_api, remoteConfig.authApiEndpoint());
        setTextViewString(txtContentEndpoint, R.string.settings_content_api, remoteConfig.contentApiEndpoint());
        if (controller.isMockServerEnabled()) {
            btnEnableMock.setText(btnEnableMock.getContext().getString(R.string.txt_disable_mock_server));
        } else {
            btnEnableMock.setText(btnEnableMock.getContext().getString(R.string.txt_enable_mock_server));
        }
    }


    /**
     * Loads the format resource and fills it with one argument; with a %s specifier, a null value
     * prints as the text null.
     */
    private void setTextViewString(TextView textView, int formatStringResId, String arg) {
        textView.setText(String.format(textView.getContext().getString(formatStringResId), arg));
    }
}
