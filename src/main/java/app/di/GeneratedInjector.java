/*
 * Injection contract that ApplicationBase expects its component object to implement.
 */
package app.di;

public interface GeneratedInjector {

  public abstract void inject();
}
