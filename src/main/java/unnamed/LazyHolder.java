/*
 * Exposes one interface-wide constant, made once through LazyUtil.create from a new LazyFactory.
 */
package unnamed;

public interface LazyHolder {
   LazyValue lazyInstance = LazyUtil.create(new LazyFactory());
}
