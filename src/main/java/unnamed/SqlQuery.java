package unnamed;

/**
 * A SQL statement with its arguments.
 */
public interface SqlQuery {
    String getSql();

    int getArgCount();

    void bindTo(SqlProgram program);
}
