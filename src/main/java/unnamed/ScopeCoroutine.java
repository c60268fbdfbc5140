/*
 * A continuation that hands its completion to the caller's continuation: resumeWith passes the
 * result straight to uCont, and getContext returns the context stored by the LaunchScope
 * superclass.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** A ScopeCoroutine: the scope of coroutineScope { }; its outcome resumes the caller uCont. */
public final class ScopeCoroutine extends LaunchScope implements Continuation {
    public final Continuation uCont;

    public ScopeCoroutine(CoroutineContext context, Continuation uCont) {
        super(context);
        this.uCont = uCont;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // No wrapping or unwrapping happens: the same result object, success or failure, reaches
        // uCont.
        uCont.resumeWith(result);
    }
}
