// Stand-in (declarations only) for a Room SQLite database interface under an invented name, used by unreachable code.
package sqlite;

public interface Database {
    void execute(String sql);
}
