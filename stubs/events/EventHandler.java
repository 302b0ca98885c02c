// Stand-in (declarations only) for a Firebase internal class, used by unreachable decompiled code.
package events;

public interface EventHandler {
    void handle(Event event);
}
