package unnamed;

/**
 * Supplies the default creation extras used when view models are created.
 */
public interface DefaultCreationExtrasOwner {
    ViewModelExtras getDefaultViewModelCreationExtras();
}
