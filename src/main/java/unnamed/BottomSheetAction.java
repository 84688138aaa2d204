package unnamed;

/**
 * The arguments of an accessibility action; the actions in this app take none.
 */
public class BottomSheetAction {
}
