package uk.co.tellelio.android.app.controllers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import uk.co.tellelio.android.app.ui.BaseView;

/**
 * Generic base class that can be used in multiple places. This is a parallel
 * structure to BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs after super.onAttach, once the context exists and before any view is
        // created.
        initComponent(context);
    }

    protected abstract void initComponent(Context context);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(baseView().getLayoutResourceId(), container, false);
    }

    /**
     * The view that supplies the layout and is initialised in onViewCreated
     */
    protected abstract BaseView baseView();

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Final, so subclasses set up their views through baseView() instead of overriding this.
        baseView().init(view);
    }

    public BaseActivity activity() {
        return (BaseActivity) getActivity();
    }
}
