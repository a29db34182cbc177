package app.database;

/**
 * Database schema version.
 */
public abstract class DatabaseVersion {

    /**
     * Raising this value triggers onUpgrade, which drops and recreates every table. Lowering it
     * makes SQLiteOpenHelper's default onDowngrade throw.
     */
    public static final int VERSION = Integer.parseInt("197");
}
