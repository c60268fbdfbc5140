package unnamed;

public final class d23 {
    /** A cast to ExecutorService that failed. */
    public static void g() {
        throw new ClassCastException("The executor is not an ExecutorService");
    }
}
