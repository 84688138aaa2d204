/*
 * Read-only accessors for a label, a height, a width and a count.
 */
package unnamed;

public interface SizeInfo {
    String getLabel();

    ;

    int getHeight();

    ;

    int getWidth();

    ;

    int getCount();
}
