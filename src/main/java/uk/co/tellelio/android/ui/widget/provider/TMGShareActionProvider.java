package uk.co.tellelio.android.ui.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;

/**
 * The share action of the app's menus: the support library's share provider, telling its
 * listener which target (the intent names its component) the reader picked.
 */
public class TMGShareActionProvider extends ShareActionProvider {

    public interface OnShareTargetSelectedListener {
        boolean onShareTargetSelected(TMGShareActionProvider source, Intent intent);
    }

    public TMGShareActionProvider(Context context) {
        super(context);
    }

    public void setOnShareTargetSelectedListener(final OnShareTargetSelectedListener listener) {
        setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {
            @Override
            public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
                return listener.onShareTargetSelected(TMGShareActionProvider.this, intent);
            }
        });
    }
}
