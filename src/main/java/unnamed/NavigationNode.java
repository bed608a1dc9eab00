/*
 * The three references are fixed at construction, and the getters return them as passed without
 * copying, so a caller sees any later change made to those collections.
 */
package unnamed;

import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import java.util.Collection;
import java.util.Map;

/**
 * Tree node holding fragments, child nodes keyed by name, and view model stores. Any of the three
 * may be null.
 */
@Deprecated
public class NavigationNode {

    @Nullable
    public final Collection<Fragment> fragments;
    @Nullable
    public final Map<String, NavigationNode> children;
    @Nullable
    public final Map<String, ViewModelStore> viewModelStores;

    public NavigationNode(@Nullable Collection<Fragment> fragments, @Nullable Map<String, NavigationNode> children, @Nullable Map<String, ViewModelStore> viewModelStores) {
        this.fragments = fragments;
        this.children = children;
        this.viewModelStores = viewModelStores;
    }

    @Nullable
    public Map<String, NavigationNode> getChildren() {
        return children;
    }

    @Nullable
    public Map<String, ViewModelStore> getViewModelStores() {
        return viewModelStores;
    }

    @Nullable
    public Collection<Fragment> getFragments() {
        return fragments;
    }

    /**
     * A null fragments collection counts as holding nothing, so the result is false. Otherwise the
     * answer is whatever the collection's contains reports.
     */
    public boolean containsFragment(Fragment fragment) {
        return fragments == null ? false : fragments.contains(fragment);
    }
}
