/*
 * Models the outcome of an API call as one of three subclasses: the Empty singleton, a Success
 * carrying a value, or a GenericError with an optional code and message. The two data subclasses
 * compare by content.
 */
package reviews;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    public static final class Empty extends Result {
        /**
         * Empty has no equals of its own, so equality is identity; compare results against this
         * instance.
         */
        public static final Empty instance = new Empty();
    }

    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            super();
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            // The comparison is null-safe, so two Successes that both hold null are equal.
            if (!Intrinsics.areEqual(value, other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null value hashes to 0, consistent with equals.
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(value=" + value + ")";
        }
    }

    public static final class GenericError extends Result {
        public final Integer code;
        public final String error;

        public GenericError(Integer code, String error) {
            super();
            this.code = code;
            this.error = error;
        }

        public GenericError() {
            // Leaves both code and error null, so it equals any other GenericError built this way.
            this(null, null);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GenericError)) {
                return false;
            }
            GenericError other = (GenericError) o;
            // Both fields are compared, each null-safe.
            if (!Intrinsics.areEqual(code, other.code)) {
                return false;
            }
            if (!Intrinsics.areEqual(error, other.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the field hashes as code*31 + error: code 404 with a null error gives
            // 12524.
            int result = (code == null ? 0 : code.hashCode()) * 31;
            return result + (error != null ? error.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "GenericError(code=" + code + ", error=" + error + ")";
        }
    }
}
