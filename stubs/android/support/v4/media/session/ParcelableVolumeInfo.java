// Stand-in for androidx.media's android.support.v4.media.session.ParcelableVolumeInfo: five volume ints.
package android.support.v4.media.session;

public class ParcelableVolumeInfo {
    public int c;
    public int p;
    public int q;
    public int r;
    public int e;
}
