// Stand-in (declarations only) for a Kotlin view-extension internal class, used by unreachable code.
package ui;

public interface ResourceContext {
    android.content.res.Resources getResources();
}
