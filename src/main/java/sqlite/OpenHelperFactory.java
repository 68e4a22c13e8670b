package sqlite;

/**
 * Creates an OpenHelper for the given Configuration.
 */
public interface OpenHelperFactory {
    OpenHelper create(Configuration configuration);
}
