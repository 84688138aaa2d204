/*
 * Implements an action mode driven by an ActionBarPresenter. Title, subtitle and custom view are
 * pushed to the presenter's context view. The mode owns a MenuBuilder whose callbacks come back to
 * this class. Work that touches the callback only happens while the presenter's activeMode is this
 * instance. finish either destroys the callback at once or, when the presenter is deferred, parks
 * it on the presenter.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements MenuBuilderCallback {

    public final Context context;
    public final MenuBuilder menu;
    public final ActionBarPresenter presenter;
    public ActionModeCallback actionModeCallback;
    /**
     * Held weakly so the mode does not keep the custom view alive; getCustomView returns null if
     * no view was set or the view was collected.
     */
    public WeakReference customViewRef;

    public ActionModeImpl(ActionBarPresenter abp, Context context, ActionModeCallback callback) {
        presenter = abp;
        this.context = context;
        actionModeCallback = callback;

        // Registering this as the menu callback routes item clicks to onMenuItemSelected and menu
        // mode changes to onMenuModeChange.
        MenuBuilder menu = new MenuBuilder(context).setDefaultShowAsAction(1);
        this.menu = menu;
        menu.setCallback(this);
    }

    @Override
    public final void finish() {
        ActionBarPresenter presenter = this.presenter;
        // Only the presenter's current mode can finish; a repeat call finds activeMode already
        // null and does nothing.
        if (presenter.activeMode == this) {
            ActionModeCallback callback = actionModeCallback;
            // When the presenter is deferred, the mode and its callback are stored on it instead
            // of calling onDestroyActionMode now.
            if (presenter.deferred) {
                presenter.pendingActionMode = this;
                presenter.pendingCallback = callback;
            } else {
                callback.onDestroyActionMode(this);
            }

            // With the callback gone, onMenuItemSelected returns false and onMenuModeChange does
            // nothing.
            actionModeCallback = null;

            presenter.updateVisibility(false);

            ActionBarContextView abcv = presenter.contextView;
            if (abcv.k == null) {
                abcv.e();
            }

            presenter.overlayLayout.setHideOnContentScrollEnabled(presenter.hideOnContentScroll);
            // Cleared last, so later invalidate calls on this mode become no-ops.
            presenter.activeMode = null;
        }
    }

    @Override
    public final View getCustomView() {
        Reference ref = customViewRef;
        return ref != null ? (View) ref.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new ActionMenuInflater(context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return presenter.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return presenter.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (presenter.activeMode == this) {
            MenuBuilder mb = menu;
            // Pausing dispatch lets onPrepareActionMode change many items with one notification;
            // the finally block restarts dispatch even if the callback throws.
            mb.stopDispatchingItemsChanged();

            try {
                actionModeCallback.onPrepareActionMode(this, mb);
            } finally {
                mb.startDispatchingItemsChanged();
            }
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return presenter.contextView.s;
    }

    @Override
    public final void setCustomView(View view) {
        presenter.contextView.setCustomView(view);
        customViewRef = new WeakReference<>(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // The string is resolved through the presenter's context, not the context this mode was
        // built with.
        setSubtitle(presenter.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        presenter.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(presenter.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        presenter.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        titleOptionalHint = titleOptional;
        presenter.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder mb, MenuItem item) {
        ActionModeCallback callback = actionModeCallback;
        // Returns false once finish has cleared the callback; otherwise the click goes to the
        // callback's childCallback, cast to CallbackDelegate.
        return callback != null && ((CallbackDelegate) callback.childCallback).onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder mb) {
        if (actionModeCallback != null) {
            invalidate();
            ContextViewPresenter mp = presenter.contextView.d;
            // The menu view is refreshed only when the context view holds that presenter.
            if (mp != null) {
                mp.updateMenuView();
            }
        }
    }
}
