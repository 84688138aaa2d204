/*
 * Selects a signature encoding: IEEE P1363 concatenated form or DER.
 */
package unnamed;

public enum SignatureFormat {
   IEEE_P1363,
   DER,
}
