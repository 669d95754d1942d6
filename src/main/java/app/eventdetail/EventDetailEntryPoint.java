package app.eventdetail;

/**
 * Injection hook of the event detail dialog; the dialog has no injected fields.
 */
public interface EventDetailEntryPoint {
  /**
   * It takes no argument, so calling it sets nothing on the dialog.
   */
  void injectEventDetailDialog();
}
