package app.di;

import app.error.ErrorEntryPoint;
import app.eventdetail.EventDetailEntryPoint;
import app.results.ResultsEntryPoint;
import app.splash.SplashEntryPoint;

/**
 * One fragment component serves the error, event detail, results and splash entry points.
 */
public abstract class FragmentCBase implements ErrorEntryPoint, EventDetailEntryPoint,
    ResultsEntryPoint, SplashEntryPoint, wa.a_2.b_2,
    ya.a_2 {
}
