package unnamed;

import android.view.View;

/** Finds a fragment's views (AndroidX FragmentContainer). */
public abstract class ViewLookup {
    public abstract View findViewById(int id);

    public abstract boolean isAttached();
}
