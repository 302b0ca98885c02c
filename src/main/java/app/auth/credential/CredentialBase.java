package app.auth.credential;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Empty base class that adds nothing to AbstractSafeParcelable.
 */
public abstract class CredentialBase extends AbstractSafeParcelable {
}
