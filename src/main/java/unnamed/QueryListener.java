package unnamed;

/**
 * Search box callbacks used by HackSearchView: the first runs on every change of the text, the
 * second when the query is submitted.
 */
public interface QueryListener {

    void setCropTitle(String query);

    void selearchQuery(String query);
}
