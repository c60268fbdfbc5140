package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Blocks run on the camera dispatcher. Stand-in without camera hardware: kind 0 has no device
 * work to do, kind 2 reads the camera state, which is always unopened (CameraStateUnopened).
 */
public final class CameraBlock extends SuspendLambda implements xd1 {
    public final int kind;

    public CameraBlock(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public Object g(Object p1, Object p2) {
        return ((CameraBlock) k(p1, (Continuation) p2)).n(Unit.INSTANCE);
    }

    @Override
    public Continuation k(Object value, Continuation completion) {
        return new CameraBlock(arity, completion, kind);
    }

    @Override
    public Object n(Object result) {
        return kind == 2 ? new CameraStateUnopened() : Unit.INSTANCE;
    }
}
