package unnamed;

/**
 * A material subtype (category) of the material library; subType 0 is "all". The radio button of
 * a category gets the subType as its id.
 */
public final class CategoryItem {
    public int subType;
    public String name;
}
