/*
 * Moves the schema from version 11 to 12 by adding a non-null out_of_quota_policy column to
 * workspec, filled with 0 for existing rows.
 */
package app.work.store;

public final class WorkSpecMigration11To12 extends schema.SchemaMigration {

    public static final WorkSpecMigration11To12 INSTANCE = new WorkSpecMigration11To12();

    public WorkSpecMigration11To12() {
        super(11, 12);
    }

    @Override
    public final void migrate(final sqlite.Database db) {
        // OutOfQuotaPolicy
        db.execute("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
    }
}
