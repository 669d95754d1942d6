/*
 * Fragment component type that joins Hilt's FragmentComponent with the entry points for the error,
 * event detail, results and splash screens and for the fragment view model factories.
 */
package app.di;

import app.error.ErrorEntryPoint;
import app.eventdetail.EventDetailEntryPoint;
import app.results.ResultsEntryPoint;
import app.splash.SplashEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentCBase implements FragmentComponent, ErrorEntryPoint, EventDetailEntryPoint,
    ResultsEntryPoint, SplashEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
