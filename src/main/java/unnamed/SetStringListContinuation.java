/*
 * Continuation for the registrar's setDeprecatedStringList. When resumed, it stores the result,
 * sets the sign bit of label, and calls that method again with null arguments and itself as the
 * continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetStringListContinuation extends ContinuationBase {
    public final SharedPreferencesAsyncApiRegistrar registrar;
    public Object result;
    public int label;

    public SetStringListContinuation(SharedPreferencesAsyncApiRegistrar registrar, Continuation continuation) {
        super(continuation);
        this.registrar = registrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return registrar.setDeprecatedStringList(null, null, null, this);
    }
}
