// Stand-in (declarations only) for a Lottie internal class, used by unreachable code.
package json;

public class JsonReadException extends java.io.IOException {
}
