// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package errors;

public class ErrorInfo {
    public String message;
    public int code;
}
