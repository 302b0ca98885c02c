/*
 * Moves the schema from version 12 to 13 by replacing nulls in two workspec columns:
 * required_network_type becomes 0 and content_uri_triggers becomes an empty blob.
 */
package app.work.store;

public final class WorkSpecMigration12To13 extends schema.SchemaMigration {

    public static final WorkSpecMigration12To13 INSTANCE = new WorkSpecMigration12To13();

    public WorkSpecMigration12To13() {
        super(12, 13);
    }

    @Override
    public final void migrate(sqlite.Database db) {
        db.execute("UPDATE workspec SET " + "required_network_type = " + 0 + " WHERE " + "required_network_type IS NULL ");
        // x'' is an SQLite blob literal of zero bytes.
        db.execute("UPDATE workspec SET " + "content_uri_triggers = x''" + " WHERE " + "content_uri_triggers is NULL");
    }
}
