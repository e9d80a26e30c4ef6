package uk.co.tellelio.android.settings.about.acknowledgements.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the acknowledgements screen's component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AckScope {
}
