// Stand-in for parcelsupport.ParcelConstants: flag values for parcel reads.
package parcelsupport;

public final class ParcelConstants {
    public static final int DEFAULT_FLAGS = 0;

    private ParcelConstants() {
    }
}
