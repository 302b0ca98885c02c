// Stand-in (declarations only) for a Room migration base class under an invented name, used by unreachable code.
package schema;

public abstract class SchemaMigration {
    public SchemaMigration(int startVersion, int endVersion) { throw new UnsupportedOperationException("stand-in"); }

    public abstract void migrate(sqlite.Database db);
}
