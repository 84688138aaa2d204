/*
 * Lazily provides a fragment with a lifecycle registry, a saved-state registry and a view-model
 * store, and supplies default creation extras for view models. Each getter calls ensureInitialized
 * first, so the registry and the state controller are built together on first access.
 * handleLifecycleEvent does not initialize, so a getter or ensureInitialized must run before it.
 * The view-model store is the one passed to the constructor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

public final class FragmentLifecycleOwner implements DefaultCreationExtrasOwner, StateRegistryOwner, ModelStoreOwner {

    public final Fragment fragment;
    public final ModelStore viewModelStore;
    public androidx.lifecycle.a lifecycleRegistry = null;
    public StateRegistryController savedStateController = null;

    public FragmentLifecycleOwner(Fragment fragment, ModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public final void handleLifecycleEvent(LifecycleEvent event) {
        lifecycleRegistry.e(event);
    }

    /**
     * The registry field doubles as the initialized flag, so the controller is attached and
     * PathUtil registers this owner only once.
     */
    public final void ensureInitialized() {
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new androidx.lifecycle.a(this);
            StateRegistryController controller = new StateRegistryController(this);
            savedStateController = controller;
            controller.attach();
            PathUtil.attachOwner(this);
        }
    }

    @Override
    public final ModelCreationExtras getDefaultViewModelCreationExtras() {
        Fragment owner = fragment;
        Application application = null;
        // Walks down the ContextWrapper chain until it finds an Application. Reaching a context
        // that is not a wrapper ends the walk with none, and the application key is then left out.
        Context applicationContext = owner.requireContext().getApplicationContext();
        while (true) {
            if (!(applicationContext instanceof ContextWrapper)) {
                break;
            }
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            }
            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
        }

        ModelCreationExtras extras = new MutableModelExtras(0);
        Map map = extras.map;

        if (application != null) {
            map.put(ViewModelKeys.APPLICATION_KEY, application);
        }
        // This object is registered as both the saved-state owner and the store owner. The
        // fragment's arguments, when present, become the default args.
        map.put(PathUtil.SAVED_STATE_REGISTRY_OWNER_KEY, this);
        map.put(PathUtil.VIEW_MODEL_STORE_OWNER_KEY, this);

        Bundle arguments = owner.getArguments();
        if (arguments != null) {
            map.put(PathUtil.DEFAULT_ARGS_KEY, arguments);
        }
        return extras;
    }

    @Override
    public final LifecycleBase getLifecycle() {
        ensureInitialized();
        return lifecycleRegistry;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.registry;
    }

    @Override
    public final ModelStore getViewModelStore() {
        ensureInitialized();
        return viewModelStore;
    }
}
