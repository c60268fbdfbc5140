/*
 * Mutable parsing state built around a SampleOutput. It holds two SparseArrays keyed by id, a
 * current and a pending SliceHeader, position and size counters, and a 128-byte scratch buffer
 * read through a BitBuffer.
 */
package unnamed;

import android.util.SparseArray;

public final class StreamState {
    public final SampleOutput source;
    public final boolean enabledFlag;
    public final boolean strictFlag;
    public final SparseArray firstById;
    public final SparseArray secondById;
    public SliceHeader currentState;
    public SliceHeader pendingState;
    public long position;
    public int count;
    public int index;
    public long offset;
    public long size;
    public long limit;
    public byte[] buffer;
    public final BitBuffer bufferWriter;
    public boolean initialized;
    public boolean finished;
    public boolean closed;
    public boolean ended;

    public StreamState(SampleOutput output, boolean enabledFlag, boolean strictFlag) {
        this.source = output;
        this.enabledFlag = enabledFlag;
        this.strictFlag = strictFlag;
        this.firstById = new SparseArray();
        this.secondById = new SparseArray();
        this.currentState = new SliceHeader();
        this.pendingState = new SliceHeader();
        this.buffer = new byte[128];
        // The BitBuffer is built on this same array with zero offset and limit, so assigning a new
        // array to buffer later does not change what bufferWriter was given.
        this.bufferWriter = new BitBuffer(this.buffer, 0, 0);
        this.initialized = false;
        this.finished = false;
        // A new pending header starts with typeSet and complete both cleared.
        SliceHeader pending = this.pendingState;
        pending.typeSet = false;
        pending.complete = false;
    }
}
