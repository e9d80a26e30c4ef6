package uk.co.tellelio.android.app.controllers;

import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

/**
 * Implemented by activities that set up an ActionBar from a Toolbar.
 */
public interface ToolbarActivityController {
    /**
     * Sets up a {@link android.support.v7.app.ActionBar} using the given {@link Toolbar}
     *
     * @param toolbar The {@link Toolbar}
     * @return The {@link android.support.v7.app.ActionBar}
     */
    ActionBar setUpToolbar(@NonNull Toolbar toolbar);
}
