/*
 * Callback interface that is handed a single value through onChanged.
 */
package unnamed;

public interface ChangeListener {

	void onChanged(Object value);

}
