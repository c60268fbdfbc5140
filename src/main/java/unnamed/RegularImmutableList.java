/*
 * Array-backed list over EffectList; EMPTY is one shared instance holding a zero-length array.
 */
package unnamed;

// Guava RegularImmutableList: the array-backed ImmutableList.
public final class RegularImmutableList extends EffectList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);

    public RegularImmutableList(Object[] items) {
        super(items);
    }
}
