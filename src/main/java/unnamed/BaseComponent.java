/*
 * Abstract BottomSheetAction subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseComponent extends BottomSheetAction {
}
