/*
 * Mutable pair of an enabled flag and a text value.
 */
package unnamed;

public final class StringFlag
{
    public boolean enabled;
    public String text;

    public StringFlag()
    {
    }
}
