package app.advertising.identifier;

/**
 * Parcel values shared by the proxy's calls.
 */
final class ParcelHelper {
    /** The flags word of a call that passes no options. */
    static final int DEFAULT = 0;

    private ParcelHelper() {
    }
}
