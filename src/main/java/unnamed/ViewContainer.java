package unnamed;

import android.view.View;

/** A fragment's own view host: attached once it has a root view. */
public final class ViewContainer extends ViewLookup {
    public View view;

    @Override
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }
}
