package app.di;

/**
 * Base type for the view model component.
 */
public abstract class ViewModelCBase implements wa.c_2.a_2, ya.a_2 {
}
