/*
 * Abstract AuthCredential with no members of its own; OAuthCredential extends it.
 */
package app.auth.credential;

public abstract class SocialCredential extends AuthCredential {
}
