/*
 * Makes the StateBase subclass Serializable without adding any fields or methods.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableState extends StateBase implements Serializable {
}
