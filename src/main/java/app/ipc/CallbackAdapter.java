/*
 * Lets a single object stand in for many callback interfaces, with type and target fixed at
 * construction. Only then and zzb branch on type; every other method ignores it and casts target
 * to the one type it expects, so callers must pair the constructor with the interface they use.
 * The three typed constructors fix type 7 for a non-empty id token, 8 for an rc_2 key that passes
 * a FIPS compatibility check, and 9 for a v_2 callback. correctErrors performs Reed-Solomon
 * correction in place, using target as the Galois field.
 */
package app.ipc;

import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.ai;
import com.google.android.gms.internal.ads.au2;
import com.google.android.gms.internal.ads.c40;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.du2;
import com.google.android.gms.internal.ads.g8_2;
import com.google.android.gms.internal.ads.hi1;
import com.google.android.gms.internal.ads.j71;
import com.google.android.gms.internal.ads.kb0;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.o31;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.vg_2;
import com.google.android.gms.internal.ads.vw1;
import com.google.android.gms.internal.ads.zd0;
import com.google.android.gms.internal.firebase_auth_api.rc_2;
import com.google.android.gms.internal.firebase_auth_api.yc_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.internal.GenericIdpActivity;

import client.AdErrorInfo;

import java.security.GeneralSecurityException;

import math.galois.GaloisField;
import math.galois.GaloisPoly;
import galois.ReedSolomonException;

import common.FipsMode;
import com.google.android.gms.common.internal.Preconditions;

import appcheck.AppCheckTokenResult;
import appset.AppSetIdClient;
import display.DisplayInfo;
import idp.IdpActivityState;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackAdapter implements c8_2, vg_2, vw1, j71, au2, Continuation,
        com.google.android.gms.internal.firebase_auth_api.m_2, yc_2,
        com.google.android.gms.internal.firebase_auth_api.v_2 {
    /**
     * Read only by then and zzb: 6 selects the app set ID branch in then, 3 selects the zd0 branch
     * in zzb.
     */
    public final int type;
    /**
     * Its runtime type must match whichever method is called: a String for zza_2, a v_2 for
     * zza(String) and most zzb calls, a GaloisField for correctErrors, and so on.
     */
    public final Object target;

    public CallbackAdapter(com.google.android.gms.internal.firebase_auth_api.v_2 callback) {
        this.type = 9;
        this.target = callback;
    }

    /**
     * Fails with GeneralSecurityException when FipsMode.isCompatible(1) is false, so no adapter
     * exists for such a key.
     */
    public CallbackAdapter(rc_2 key) throws GeneralSecurityException {
        this.type = 8;
        if (!FipsMode.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        this.target = key;
    }

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Preconditions.checkNotEmpty rejects a null or empty token before it is stored.
     */
    public CallbackAdapter(String idToken) {
        this.type = 7;
        Preconditions.checkNotEmpty(idToken);
        this.target = idToken;
    }

    /**
     * Passes the target, which must be an mh, to the receiver's n method.
     */
    @Override
    public final void e(ai receiver) {
        receiver.n((mh) this.target);
    }

    /**
     * Corrects received in place. twoS is the number of syndromes; up to twoS/2 errors can be
     * fixed, and ReedSolomonException signals too many or inconsistent errors.
     */
    public final void correctErrors(int[] received, int twoS) throws ReedSolomonException {
        int termPlusOne;
        GaloisField field = (GaloisField) this.target;
        GaloisPoly poly = new GaloisPoly(field, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Syndrome i is the received polynomial at the field element of exponent generatorBase +
        // i; it goes to slot twoS-1-i, so the first syndrome lands last.
        for (int i = 0; i < twoS; i++) {
            int eval = poly.evaluateAt(field.expTable[field.generatorBase + i]);
            syndromeCoefficients[(twoS - 1) - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        // noError stays true only when every syndrome is zero; received is then returned
        // untouched.
        if (!noError) {
            GaloisPoly syndrome = new GaloisPoly(field, syndromeCoefficients);
            GaloisPoly lastRemainder = field.buildMonomial(twoS, 1);
            GaloisPoly remainder = syndrome;
            // The swap keeps the higher-degree polynomial as rLast, the dividend of the first
            // step.
            if (lastRemainder.coefficients.length - 1 < remainder.coefficients.length - 1) {
                GaloisPoly temp = lastRemainder;
                lastRemainder = remainder;
                remainder = temp;
            }
            GaloisPoly rLast = lastRemainder;
            GaloisPoly r = remainder;
            // tLast = 0 and t = 1 start the extended Euclid multiplier sequence; t ends as the
            // scaled error locator.
            GaloisPoly tLast = field.zero;
            GaloisPoly t = field.one;
            while (true) {
                // Stops once the remainder degree falls below twoS/2: t is then the scaled
                // locator and the remainder the scaled evaluator. With twoS = 10 it stops at
                // degree 4 or less.
                if (r.coefficients.length - 1 >= twoS / 2) {
                    // A zero remainder still at or above twoS/2 cannot serve as a divisor, so
                    // decoding fails.
                    if (r.isZero()) {
                        throw new ReedSolomonException("r_{i-1} was zero");
                    }
                    GaloisPoly divisor = r;
                    GaloisPoly dividend = rLast;
                    GaloisPoly quotient = field.zero;
                    // Long division of dividend by divisor collects the quotient. The
                    // leading inverse is computed once because the divisor does not change.
                    int inverse = field.inverse(divisor.getCoefficient(divisor.coefficients.length - 1));
                    while (dividend.coefficients.length - 1 >= divisor.coefficients.length - 1 && !dividend.isZero()) {
                        int degreeDiff = (dividend.coefficients.length - 1) - (divisor.coefficients.length - 1);
                        int scale = field.multiply(dividend.getCoefficient(dividend.coefficients.length - 1), inverse);
                        quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                        dividend = dividend.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale));
                    }
                    // Each step combines the quotient times t with tLast, keeping t tied to the
                    // current remainder as Euclid requires.
                    GaloisPoly newT = quotient.multiply(t).addOrSubtract(tLast);
                    // After division the remainder's degree must be below the divisor's; otherwise
                    // the loop would never shrink it.
                    if (dividend.coefficients.length - 1 >= divisor.coefficients.length - 1) {
                        throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
                    }
                    rLast = divisor;
                    r = dividend;
                    tLast = t;
                    t = newT;
                } else {
                    // Dividing by t(0) makes the locator's constant term 1; with t(0) = 0 there is
                    // no inverse, so it fails.
                    int sigmaTildeAtZero = t.getCoefficient(0);
                    if (sigmaTildeAtZero == 0) {
                        throw new ReedSolomonException("sigmaTilde(0) was zero");
                    }
                    int sigmaInverse = field.inverse(sigmaTildeAtZero);
                    GaloisPoly locator = t.multiplyByScalar(sigmaInverse);
                    GaloisPoly evaluator = r.multiplyByScalar(sigmaInverse);
                    // The locator's degree is the number of errors assumed.
                    int numErrors = locator.coefficients.length - 1;
                    int[] errorLocations;
                    // With a locator 1 + X·x the single error location is X itself, so the root
                    // search is skipped.
                    if (numErrors == 1) {
                        errorLocations = new int[]{locator.getCoefficient(1)};
                    } else {
                        // Chien search: the roots of the locator give the error positions
                        errorLocations = new int[numErrors];
                        int found = 0;
                        // Tries each nonzero field element; every root's inverse is an error
                        // location, and the loop ends early once numErrors are found.
                        for (int candidate = 1; candidate < field.size && found < numErrors; candidate++) {
                            if (locator.evaluateAt(candidate) == 0) {
                                errorLocations[found] = field.inverse(candidate);
                                found++;
                            }
                        }
                        // Fewer roots than the locator's degree means the errors cannot be placed.
                        if (found != numErrors) {
                            throw new ReedSolomonException("Error locator degree does not match number of roots");
                        }
                    }
                    int[] errorMagnitudes = new int[errorLocations.length];
                    for (int i = 0; i < errorLocations.length; i++) {
                        int xiInverse = field.inverse(errorLocations[i]);
                        int denominator = 1;
                        for (int j = 0; j < errorLocations.length; j++) {
                            if (i != j) {
                                int term = field.multiply(errorLocations[j], xiInverse);
                                // Adding 1 flips the lowest bit here: an even term gets bit 0 set
                                // and an odd one cleared, so 6 becomes 7 and 7 becomes 6.
                                if ((term & 1) == 0) {
                                    termPlusOne = term | 1;
                                } else {
                                    termPlusOne = term & (-2);
                                }
                                denominator = field.multiply(denominator, termPlusOne);
                            }
                        }
                        // Magnitude i is the evaluator at the inverse location divided by the
                        // product of (1 + Xj / Xi) over the other locations.
                        errorMagnitudes[i] = field.multiply(evaluator.evaluateAt(xiInverse), field.inverse(denominator));
                        int base = field.generatorBase;
                        // A nonzero generatorBase needs one more factor of the inverse location.
                        if (base != 0) {
                            errorMagnitudes[i] = field.multiply(errorMagnitudes[i], xiInverse);
                        }
                    }
                    for (int i = 0; i < errorLocations.length; i++) {
                        // zero has no logarithm in the field
                        if (errorLocations[i] == 0) {
                            throw new IllegalArgumentException();
                        }
                        // Field exponents count from the end of received: with length 20 and log 3
                        // the error is at index 16.
                        int position = (received.length - 1) - field.logTable[errorLocations[i]];
                        // An exponent past the array's length gives a negative index and is
                        // rejected.
                        if (position < 0) {
                            throw new ReedSolomonException("Bad error location");
                        }
                        // XOR applies the magnitude, cancelling the error at that symbol.
                        received[position] ^= errorMagnitudes[i];
                    }
                    return;
                }
            }
        }
    }

    /**
     * Turns the throwable into an AdErrorInfo via the target's converter, passes it to ad.d.b,
     * then reports its code under the label DelayedBannerAd.onFailure.
     */
    @Override
    public final void f(Throwable e) {
        o31 ad = (o31) this.target;
        AdErrorInfo error = ad.a.c().a(e);
        ad.d.b(error);
        hi1.b(error.code, e, "DelayedBannerAd.onFailure");
    }

    /**
     * Returns a JSON object whose only key is idToken, holding the target string from the type 7
     * constructor.
     */
    @Override
    public final String zza_2() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("idToken", (String) this.target);
        return json.toString();
    }

    @Override
    public final void zza() {
    }

    /**
     * Forwards the string unchanged to the v_2 target.
     */
    @Override
    public final void zza(String str) {
        ((com.google.android.gms.internal.firebase_auth_api.v_2) this.target).zza(str);
    }

    /**
     * Type 6 remaps app set ID failures; any other type treats target as a Uri and attaches an App
     * Check token.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.type) {
            case 6:
                AppSetIdClient client = (AppSetIdClient) this.target;
                // Only a task that failed without being cancelled and holds an ApiException is
                // remapped; success, cancellation and other exceptions return the original task.
                if (!task.isSuccessful() && !task.isCanceled()) {
                    Exception e = task.getException();
                    if (e instanceof ApiException) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        // These four codes retry through the fallback client, 43000 and 15 become
                        // new failed tasks with fixed messages, and any other code keeps the
                        // original failure.
                        if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                            task = client.fallbackClient.getAppSetIdInfo();
                        } else if (statusCode == 43000) {
                            task = Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                        } else if (statusCode == 15) {
                            task = Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                        }
                    }
                }
                return task;
            // Each call returns a new Uri built from the target.
            default:
                Uri uri = (Uri) this.target;
                IdpActivityState state = GenericIdpActivity.c;
                Uri.Builder builder = uri.buildUpon();
                // A successful task sets the fragment to fac= plus the token even when the result
                // carries an error, which is only logged; a null token becomes the text null.
                if (task.isSuccessful()) {
                    AppCheckTokenResult result = (AppCheckTokenResult) task.getResult();
                    if (result.getError() != null) {
                        Log.w("GenericIdpActivity",
                                "Error getting App Check token; using placeholder token instead. Error: "
                                .concat(String.valueOf(result.getError())));
                    }
                    builder.fragment("fac=".concat(String.valueOf(result.getToken())));
                } else {
                    Log.e("GenericIdpActivity",
                            "Unexpected error getting App Check token: "
                            .concat(String.valueOf(task.getException().getMessage())));
                }
                return builder.build();
        }
    }

    /**
     * Reads the default display from the WindowManager target and hands it to du2.b with the
     * listener from displayInfo.
     */
    @Override
    public final void b(DisplayInfo displayInfo) {
        Display defaultDisplay = ((WindowManager) this.target).getDefaultDisplay();
        du2.b((du2) displayInfo.listener, defaultDisplay);
    }

    /**
     * Forwards the result to the c40 target's d method.
     */
    @Override
    public final void a(g8_2 result) {
        ((c40) this.target).d(result);
    }

    /**
     * Type 3 treats the argument as a zd0 and calls its a method; every other type casts it to
     * m0_2 and forwards it to the v_2 target.
     */
    @Override
    public final void zzb(Object obj) {
        switch (this.type) {
            case 3:
                ((zd0) obj).a();
                return;
            default:
                com.google.android.gms.internal.firebase_auth_api.m0_2 response =
                        (com.google.android.gms.internal.firebase_auth_api.m0_2) obj;
                ((com.google.android.gms.internal.firebase_auth_api.v_2) this.target).zzb(response);
                return;
        }
    }

    /**
     * Gives the kb0 listener the value at the uj2 target's i.d.
     */
    @Override
    public final void zza(Object obj) {
        uj2 source = (uj2) this.target;
        kb0 listener = (kb0) obj;
        listener.q(source.i.d);
    }
}
