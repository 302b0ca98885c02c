package app.auth.credential;

import app.parcel.ParcelBase;

/**
 * Empty base class that adds nothing to ParcelBase.
 */
public abstract class CredentialBase extends ParcelBase {
}
