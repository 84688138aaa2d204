/*
 * Shared line-separator constants: LF and CRLF wrapped as AdError2 values, and LF again as a
 * SemaphoreState.
 */
package unnamed;

public abstract class Delimiters {

    /** 换行符*/
    public static final AdError2 NEWLINE_SPLITTER = AdError2.ofString("\n");

    /** 换行符*/
    public static final AdError2 CRLF_SPLITTER = AdError2.ofString("\r\n");

    /** 换行符*/
    public static final SemaphoreState NEWLINE_DELIMITER = new SemaphoreState("\n");
}
