// Stand-in (declarations only) for a Firebase internal class, used by unreachable code.
package events;

public interface EventHandler {
    void handle(Event event);
}
