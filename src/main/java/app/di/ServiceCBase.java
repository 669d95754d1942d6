package app.di;

/**
 * Base type for the service component.
 */
public abstract class ServiceCBase implements GeneratedInjector, ua.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2, ya.a_2 {
}
