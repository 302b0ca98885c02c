// Stand-in (declarations only) for a Lottie internal class, used by unreachable decompiled code.
package json;

public abstract class JsonReader {
}
