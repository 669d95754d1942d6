package app.di;

/**
 * Keeps only the singleton component; services need nothing narrower.
 */
public final class ServiceCBuilder {

  public final SingletonC singletonC;

  public ServiceCBuilder(SingletonC singletonC) {
    this.singletonC = singletonC;
  }
}
