package unnamed;

public final class u25 implements gn2 {
	public static final u25 a = new u25();

	static {
		oz1.x(oz1.q(jl4.class, new qk4(1, hl4.DEFAULT)));
	}

	/**
	 * Always throws: NullPointerException for null, ClassCastException otherwise.
	 */
	@Override
	public final void encode(Object obj, Object encoder) {
		if (obj == null) {
			hn2 valueWriter = (hn2) encoder;
			throw null;
		}
		throw new ClassCastException();
	}
}
