// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable decompiled code.
package measurement;

public class ServiceWrapper {
    public MeasurementService service;
}
