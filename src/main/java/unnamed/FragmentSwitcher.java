package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one of a fixed list of pages in a container, keeping the others alive but hidden. Pages
 * are found again by their tag after the activity is recreated; a new container shows page 0.
 */
public class FragmentSwitcher {
    public final FragmentManager manager;
    public final Class<? extends Fragment>[] pages;
    public final int containerId;

    public FragmentSwitcher(FragmentManager manager, Class<? extends Fragment>[] pages, int containerId) {
        this.manager = manager;
        this.pages = pages;
        this.containerId = containerId;
        // After recreation the restored pages keep their hidden or shown state. Only an empty
        // container gets page 0.
        if (manager.findFragmentById(containerId) == null) {
            switchTo(0);
        }
    }

    /**
     * An index outside pages leaves every page hidden.
     */
    public void switchTo(int index) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            // The class name is the tag, so each class may appear only once in pages.
            Fragment page = manager.findFragmentByTag(pages[i].getName());
            if (i != index) {
                if (page != null) {
                    transaction.hide(page);
                }
            } else if (page == null) {
                page = manager.getFragmentFactory().instantiate(pages[i].getClassLoader(), pages[i].getName());
                transaction.add(containerId, page, pages[i].getName());
            } else {
                transaction.show(page);
            }
        }
        // Runs at once, so current() sees the change on return. A switch made after the state is
        // saved may be lost when the activity is recreated.
        transaction.commitNowAllowingStateLoss();
    }

    /** The page now showing, or null. */
    public Fragment current() {
        // Returns the first non-hidden page in list order.
        for (Class<? extends Fragment> cls : pages) {
            Fragment page = manager.findFragmentByTag(cls.getName());
            if (page != null && !page.isHidden()) {
                return page;
            }
        }
        return null;
    }
}
