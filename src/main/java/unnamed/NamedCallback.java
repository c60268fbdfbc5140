/*
 * Action that passes the source's details name to the callback, or null when useName is false, and
 * returns Unit.INSTANCE as Kotlin's no-result value.
 */
package unnamed;

import kotlin.Unit;

public final class NamedCallback implements Action {
	public final Callback callback;
	public final boolean useName;
	public final Source source;

	public NamedCallback(Callback callback, boolean useName, Source source) {
		this.callback = callback;
		this.useName = useName;
		this.source = source;
	}

	@Override
	public final Object invoke() {
		String name = useName
			? source.details.name
			: null;

		callback.accept(name);

		return Unit.INSTANCE;
	}
}
