package app.di;

import app.main.MainEntryPoint;

/**
 * Combines the entry points and interfaces that the activity component has to expose.
 */
public abstract class ActivityCBase implements MainEntryPoint, wa.a_2.a_3,
    dagger.hilt.android.internal.managers.f_2.a_2, ya.a_2 {
}
