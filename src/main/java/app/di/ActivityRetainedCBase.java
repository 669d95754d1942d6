package app.di;

/**
 * Combines the interfaces that the retained component has to expose.
 */
public abstract class ActivityRetainedCBase implements ta.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, ya.a_2 {
}
