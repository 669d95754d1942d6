/*
 * Activity-level component type that joins Hilt's ActivityComponent with the entry points for the
 * main activity, the activity view model factories and the fragment component builders.
 */
package app.di;

import app.main.MainEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityCBase implements ActivityComponent, MainEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
