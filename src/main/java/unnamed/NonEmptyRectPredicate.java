/*
 * Shared predicate that maps a SidecarDisplayFeature to Boolean true when its rectangle has a
 * nonzero width or height.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class NonEmptyRectPredicate extends LambdaBase implements Callback {
    public static final NonEmptyRectPredicate INSTANCE = new NonEmptyRectPredicate(1);

    @Override
    public final Object invoke(Object feature) {
        return isNonEmpty((SidecarDisplayFeature) feature);
    }

    public final Boolean isNonEmpty(SidecarDisplayFeature sidecarDisplayFeature) {
        sidecarDisplayFeature.getClass();
        // A null feature fails at getClass. Only a 0 by 0 rectangle gives false, so a 0 by 40
        // rectangle still counts as non-empty.
        return Boolean.valueOf(sidecarDisplayFeature.getRect().width() != 0 || sidecarDisplayFeature.getRect().height() != 0);
    }

    public NonEmptyRectPredicate(int i) {
        super(i);
    }
}
