package app.friends;

// Status codes: 1 loading, 2 success, 3 empty, 4 error.
public final class Resource<T> {
    public final String message;
    public final T data;
    public final int status;

    public Resource(int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(2, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(4, null, message);
    }

    public static <T> Resource<T> error(String message, T data) {
        return new Resource<>(4, data, message);
    }

    public static <T> Resource<T> empty() {
        return new Resource<>(3, null, null);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(1, null, null);
    }
}
