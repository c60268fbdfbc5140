package unnamed;

/** kotlinx SystemProps: the processor count the default pool is sized by. */
public final class SystemProps {
    public static final int VALUE = Runtime.getRuntime().availableProcessors();
}
