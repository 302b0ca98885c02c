// Stand-in (declarations only) for a class of the Okio library under an invented name, used by unreachable code.
package buffers;

public class SegmentBuffer {
    public long size;

    public SegmentBuffer() { throw new UnsupportedOperationException("stand-in"); }

    public void copyTo(SegmentBuffer out, long offset, long byteCount) { throw new UnsupportedOperationException("stand-in"); }

    public boolean exhausted() { throw new UnsupportedOperationException("stand-in"); }

    public int readCodePoint() throws java.io.EOFException { throw new UnsupportedOperationException("stand-in"); }
}
