/*
 * Gives the launcher a ListProvider for the widget's story list, built from the application
 * context and the per-widget intent it was bound with.
 */
package uk.co.tellelio.android.ui.homescreen.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import uk.co.tellelio.android.util.TMGLog;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        TMGLog.getLogger(this.getClass()).d("ON GET FACTORY");
        return (new ListProvider(this.getApplicationContext(), intent));
    }

}
