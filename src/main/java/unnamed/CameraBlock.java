/*
 * Each invoke builds a fresh block for the given continuation and runs its body. The result
 * depends only on kind.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Blocks run on the camera dispatcher. Stand-in without camera hardware: kind 0 has no device
 * work to do, kind 2 reads the camera state, which is always unopened (CameraStateUnopened).
 */
public final class CameraBlock extends SuspendLambda implements Function2 {
    public final int kind;

    public CameraBlock(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 is passed to create, which does not keep it; p2 becomes the new block's completion.
        return ((CameraBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Copies arity and kind, so the new block behaves like this one.
        return new CameraBlock(arity, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Every kind other than 2, not only 0, yields Unit.
        return kind == 2 ? new CameraStateUnopened() : Unit.INSTANCE;
    }
}
