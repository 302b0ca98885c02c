/*
 * Pairs a service client with an integer slot that cannot change after construction.
 */
package app.util2;

public final class ClientHolder extends ClientBase {

    public ServiceClient owner;

    public final int slot;

    public ClientHolder(ServiceClient client, int index) {
        this.owner = client;
        this.slot = index;
    }
}
