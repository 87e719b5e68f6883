/*
 * One Parcelable.Creator rebuilds many different parcelable classes from Parcel data, picking the
 * class by an integer type code fixed when the creator is built. createFromParcel reads most
 * objects through a common loop: it gets an end bound from h1_2.B, reads header ints until the
 * data position reaches that bound, sends each field to a reader chosen by the header's low 16
 * bits, and then calls the matching constructor. A few codes instead read raw values in a fixed
 * order, unwrap a binder, convert a platform MediaDescription, or pass the Parcel straight to a
 * constructor. newArray allocates typed arrays using the same code-to-class mapping, so both
 * methods agree for every code.
 */
package app.parcel2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.os.ResultReceiver;

import com.facebook.share.internal.LikeContent;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.measurement.h1_2;

import java.util.ArrayList;
import java.util.HashMap;

import parcelsupport.CallbackProxy;
import parcelsupport.ParcelCallback;
import parcelsupport.ParcelConstants;

/**
 * Each instance is bound to one type code, and both Creator methods branch on it in the same way.
 * Codes 0 to 28 each name a class. Every other int, including 29 and negative values, falls to the
 * default branch and produces a MethodInvocation in both methods.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Type code set once by the constructor and never changed, so an instance always builds the
     * same class. Any int is accepted, and unlisted values take the default branch.
     */
    public final int type;

    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Builds one object from the parcel's current data position. Code 7 is the only branch that
     * can return null, which happens when the platform MediaDescription creator yields null. Every
     * other branch returns a newly constructed object.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // Each looped branch has the same shape. The loop is bounded by the value from
                // h1_2.B, and every header is read and dispatched on its low 16 bits. Ids the
                // branch does not handle go to h1_2.z, and h1_2.p is called with the bound once
                // the loop ends. Ids that never appear keep their initial values, so a parcel
                // carrying only id 2 gives this VersionInfoParcel that string, two zeros and two
                // false values.
                int end = h1_2.B(parcel);
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                boolean field5 = false;
                boolean field6 = false;
                // The loop runs until dataPosition reaches end, so fields may arrive in any order.
                // If an id appears twice, the later value overwrites the earlier one.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id: a
                    // header of 0x00100002 selects case 2. The full header int is still passed to
                    // the reader.
                    switch ((char) readInt) {
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.w(parcel, readInt);
                            break;
                        case 4:
                            field4 = h1_2.w(parcel, readInt);
                            break;
                        case 5:
                            field5 = h1_2.t(parcel, readInt);
                            break;
                        case 6:
                            field6 = h1_2.t(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new VersionInfoParcel(field2, field3, field4, field5, field6);
            }
            case 1: {
                // Two string fields with ids 1 and 2. Either one stays null when its id is absent,
                // and both are passed to zza in id order.
                int end = h1_2.B(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.k(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new zza(field1, field2);
            }
            case 2: {
                // A string at id 1 and an int at id 2. They default to null and 0, and the
                // constructor takes them in id order.
                int end = h1_2.B(parcel);
                String field1 = null;
                int field2 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.k(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.w(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new zzc(field1, field2);
            }
            case 3: {
                // Code 3 has no headed fields. The parcel holds a single strong binder, and that
                // binder decides what is stored in the receiver's c field.
                ResultReceiver resultReceiver = new ResultReceiver();
                IBinder readStrongBinder = parcel.readStrongBinder();
                int defaultFlags = ParcelConstants.DEFAULT_FLAGS;
                ParcelCallback parcelCallback = null;
                // A null binder skips the lookup entirely, so the receiver is returned with c set
                // to null and no exception is raised.
                if (readStrongBinder != null) {
                    // queryLocalInterface returns an object only when the binder is a local one
                    // registered under this descriptor. The instanceof check then makes sure the
                    // cast to ParcelCallback cannot fail.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ParcelCallback.DESCRIPTOR);
                    if (queryLocalInterface != null && (queryLocalInterface instanceof ParcelCallback)) {
                        parcelCallback = (ParcelCallback) queryLocalInterface;
                    } else {
                        // Binder from another process: wrap it in a proxy
                        CallbackProxy callbackProxy = new CallbackProxy();
                        parcelCallback = callbackProxy;
                        // The proxy is handed the binder read above through its remote field, so
                        // parcelCallback wraps that exact binder.
                        callbackProxy.remote = readStrongBinder;
                    }
                }
                // Assigned on every path, so c ends up holding the local callback, the proxy, or
                // null.
                resultReceiver.c = parcelCallback;
                return resultReceiver;
            }
            case 4: {
                // The char escapes in this switch are plain numbers: '\b' is 8, '\t' is 9, '\n' is
                // 10 and '\f' is 12. The branch therefore handles ids 1 through 12.
                int end = h1_2.B(parcel);
                int field1 = 0;
                long field8 = 0;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                Uri uri = null;
                String field7 = null;
                String field9 = null;
                ArrayList scopes = null;
                String field11 = null;
                String field12 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.k(parcel, readInt);
                            break;
                        case 4:
                            field4 = h1_2.k(parcel, readInt);
                            break;
                        case 5:
                            field5 = h1_2.k(parcel, readInt);
                            break;
                        case 6:
                            // Nested parcelables such as this Uri are read through h1_2.j with the
                            // type's own CREATOR. Their internal layout is therefore whatever that
                            // creator expects.
                            uri = (Uri) h1_2.j(parcel, readInt, Uri.CREATOR);
                            break;
                        case 7:
                            field7 = h1_2.k(parcel, readInt);
                            break;
                        case '\b':
                            field8 = h1_2.x(parcel, readInt);
                            break;
                        case '\t':
                            field9 = h1_2.k(parcel, readInt);
                            break;
                        case '\n':
                            // The scope list is built with Scope.CREATOR and stays null when id 10
                            // is missing.
                            scopes = h1_2.o(parcel, readInt, Scope.CREATOR);
                            break;
                        case 11:
                            field11 = h1_2.k(parcel, readInt);
                            break;
                        case '\f':
                            field12 = h1_2.k(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                // Constructor arguments follow id order 1 to 12, with the Uri in sixth place and
                // the long from id 8 in eighth place.
                return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
            }
            case 5: {
                // Code 5 reads scopes, an Account and a list of extensions. After the loop it
                // turns the extension list into a map before calling the GoogleSignInOptions
                // constructor.
                int end = h1_2.B(parcel);
                int field1 = 0;
                boolean field4 = false;
                boolean field5 = false;
                boolean field6 = false;
                ArrayList scopes = null;
                Account account = null;
                String field7 = null;
                String field8 = null;
                ArrayList extensions = null;
                String field10 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            scopes = h1_2.o(parcel, readInt, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) h1_2.j(parcel, readInt, Account.CREATOR);
                            break;
                        case 4:
                            field4 = h1_2.t(parcel, readInt);
                            break;
                        case 5:
                            field5 = h1_2.t(parcel, readInt);
                            break;
                        case 6:
                            field6 = h1_2.t(parcel, readInt);
                            break;
                        case 7:
                            field7 = h1_2.k(parcel, readInt);
                            break;
                        case '\b':
                            field8 = h1_2.k(parcel, readInt);
                            break;
                        case '\t':
                            extensions = h1_2.o(parcel, readInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case '\n':
                            field10 = h1_2.k(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                Object creator = GoogleSignInOptions.CREATOR;
                // The map is created on every path, so the constructor receives an empty map
                // rather than null when id 9 is absent.
                HashMap map = new HashMap<>();
                if (extensions != null) {
                    for (GoogleSignInOptionsExtensionParcelable extension : (ArrayList<GoogleSignInOptionsExtensionParcelable>) extensions) {
                        // Entries are keyed by each extension's e value. Because put overwrites, a
                        // later extension replaces an earlier one with the same key: three
                        // extensions keyed A, B, A give a two-entry map holding the third in place
                        // of the first.
                        map.put(extension.e, extension);
                    }
                }
                return new GoogleSignInOptions(field1, scopes, account, field4, field5, field6, field7, field8, map, field10);
            }
            case 6:
                // Codes 6, 8, 10, 14 and 21 pass the parcel itself to the class constructor. For
                // those codes the layout is set by the constructors, not by this method.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 7: {
                // Stays null if the platform creator returns null, and is then returned as null.
                MediaDescriptionCompat mediaDescriptionCompat = null;
                // Code 7 first reads a platform MediaDescription, then copies its getter values
                // into a MediaDescriptionCompat.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence description = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    Uri uri;
                    // A media URI can be stored in the extras under the MEDIA_URI key. With no
                    // extras there is nothing to look up, so uri is null.
                    if (extras != null) {
                        android.support.v4.media.session.f.a(extras);
                        uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        uri = null;
                    }
                    // Cleanup runs only when a URI was found, and extras is then known to be
                    // non-null. If NULL_BUNDLE_FLAG is present and the bundle holds exactly two
                    // keys, those must be MEDIA_URI and the flag, so extras becomes null.
                    // Otherwise both marker keys are removed and the other entries stay. For
                    // example, keys {MEDIA_URI, NULL_BUNDLE_FLAG} give null, while {MEDIA_URI,
                    // NULL_BUNDLE_FLAG, x} give a bundle holding only x.
                    if (uri != null) {
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    Uri mediaUri;
                    // A URI taken from the extras takes priority. getMediaUri is consulted only
                    // when the extras had none.
                    if (uri != null) {
                        mediaUri = uri;
                    } else {
                        mediaUri = mediaDescription.getMediaUri();
                    }
                    mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                    // The platform object read from the parcel is kept in the result's v field
                    // alongside the copied values.
                    mediaDescriptionCompat.v = createFromParcel;
                }
                return mediaDescriptionCompat;
            }
            case 8:
                return new MediaMetadataCompat(parcel);
            case 9: {
                // Code 9 reads two unheaded values, an int and then a float. The writer must use
                // the same order, because swapping them would put float bits into the int.
                int readInt = parcel.readInt();
                float readFloat = parcel.readFloat();
                return new RatingCompat(readInt, readFloat);
            }
            case 10:
                return new MediaSessionCompat$QueueItem(parcel);
            case 11: {
                MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
                // The wrapper's c field receives a platform ResultReceiver rebuilt by that class's
                // own CREATOR.
                wrapper.c = android.os.ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            }
            case 12: {
                // A null class loader makes readParcelable use its default loader. The token is
                // constructed with null as its second argument.
                Parcelable readParcelable = parcel.readParcelable(null);
                return new MediaSessionCompat$Token(readParcelable, null);
            }
            case 13: {
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                // Five unheaded ints are read into c, p, q, r and then e. Changing this order
                // would shift each value into a different field.
                parcelableVolumeInfo.c = parcel.readInt();
                parcelableVolumeInfo.p = parcel.readInt();
                parcelableVolumeInfo.q = parcel.readInt();
                parcelableVolumeInfo.r = parcel.readInt();
                parcelableVolumeInfo.e = parcel.readInt();
                return parcelableVolumeInfo;
            }
            case 14:
                return new PlaybackStateCompat(parcel);
            case 15: {
                // Two ints and a Bundle read with g. Absent ids leave 0, 0 and null, and the
                // constructor takes them in id order.
                int end = h1_2.B(parcel);
                Bundle bundle = null;
                int field2 = 0;
                int field1 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.w(parcel, readInt);
                            break;
                        case 3:
                            bundle = h1_2.g(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new GoogleSignInOptionsExtensionParcelable(field1, field2, bundle);
            }
            case 16: {
                // The PendingIntent at id 3 is read with PendingIntent.CREATOR. If every id is
                // missing, the result gets 0, 0, null and null.
                int end = h1_2.B(parcel);
                int field1 = 0;
                int field2 = 0;
                PendingIntent pendingIntent = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.w(parcel, readInt);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) h1_2.j(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        case 4:
                            field4 = h1_2.k(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new ConnectionResult(field1, field2, pendingIntent, field4);
            }
            case 17: {
                int end = h1_2.B(parcel);
                int field2 = 0;
                String field1 = null;
                // Starts at -1 rather than 0, so a Feature written without id 3 gets -1 as its
                // long value.
                long field3 = -1;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.k(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.w(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.x(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new Feature(field1, field2, field3);
            }
            case 18: {
                // Id 4 is read with v into an IBinder, and ids 2, 3, 5 and 6 are booleans. The
                // binder takes fourth place in the zzo constructor, matching its id.
                int end = h1_2.B(parcel);
                String field1 = null;
                IBinder iBinder = null;
                boolean field2 = false;
                boolean field3 = false;
                boolean field5 = false;
                boolean field6 = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.k(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.t(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.t(parcel, readInt);
                            break;
                        case 4:
                            iBinder = h1_2.v(parcel, readInt);
                            break;
                        case 5:
                            field5 = h1_2.t(parcel, readInt);
                            break;
                        case 6:
                            field6 = h1_2.t(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new zzo(field1, field2, field3, iBinder, field5, field6);
            }
            case 19: {
                int end = h1_2.B(parcel);
                // The constructor order differs from id order here. The string from id 2 and the
                // ints from ids 3 and 4 come first, and the boolean from id 1 is passed last.
                int field3 = 0;
                String field2 = null;
                boolean field1 = false;
                int field4 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.t(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.w(parcel, readInt);
                            break;
                        case 4:
                            field4 = h1_2.w(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new zzq(field2, field3, field4, field1);
            }
            case 20: {
                // A string at id 1, a binder at id 2 and booleans at ids 3 and 4. They reach zzs
                // in id order.
                int end = h1_2.B(parcel);
                String field1 = null;
                boolean field3 = false;
                boolean field4 = false;
                IBinder iBinder = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.k(parcel, readInt);
                            break;
                        case 2:
                            iBinder = h1_2.v(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.t(parcel, readInt);
                            break;
                        case 4:
                            field4 = h1_2.t(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new zzs(field1, iBinder, field3, field4);
            }
            case 21:
                return new LikeContent(parcel);
            case 22: {
                // Same int-then-string layout as code 27. Missing ids give 0 and null.
                int end = h1_2.B(parcel);
                int field1 = 0;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new Scope(field1, field2);
            }
            case 23: {
                // Status nests a PendingIntent at id 3 and a ConnectionResult at id 4, each read
                // with its type's CREATOR. Both stay null when absent.
                int end = h1_2.B(parcel);
                int field1 = 0;
                String field2 = null;
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) h1_2.j(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionResult = (ConnectionResult) h1_2.j(parcel, readInt, ConnectionResult.CREATOR);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new Status(field1, field2, pendingIntent, connectionResult);
            }
            case 24: {
                // The Uri at id 2 takes second place, between the int from id 1 and the ints from
                // ids 3 and 4.
                int end = h1_2.B(parcel);
                int field1 = 0;
                int field3 = 0;
                int field4 = 0;
                Uri uri = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            uri = (Uri) h1_2.j(parcel, readInt, Uri.CREATOR);
                            break;
                        case 3:
                            field3 = h1_2.w(parcel, readInt);
                            break;
                        case 4:
                            field4 = h1_2.w(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new WebImage(field1, uri, field3, field4);
            }
            case 25: {
                // The file descriptor at id 2 is read with ParcelFileDescriptor.CREATOR, and the
                // ints come from ids 1 and 3. The descriptor takes the middle argument.
                int end = h1_2.B(parcel);
                int field1 = 0;
                int field3 = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            parcelFileDescriptor = (ParcelFileDescriptor) h1_2.j(parcel, readInt, ParcelFileDescriptor.CREATOR);
                            break;
                        case 3:
                            field3 = h1_2.w(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new BitmapTeleporter(field1, parcelFileDescriptor, field3);
            }
            case 26: {
                // Code 26 reads column names, cursor windows, an int, a Bundle and an extra int.
                // It then fills two derived tables on the DataHolder before returning it.
                int end = h1_2.B(parcel);
                int field3 = 0;
                int field1000 = 0;
                String[] columns = null;
                CursorWindow[] windows = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            columns = h1_2.l(parcel, readInt);
                            break;
                        case 2:
                            windows = (CursorWindow[]) h1_2.n(parcel, readInt, CursorWindow.CREATOR);
                            break;
                        case 3:
                            field3 = h1_2.w(parcel, readInt);
                            break;
                        case 4:
                            bundle = h1_2.g(parcel, readInt);
                            break;
                        default:
                            if (((char) readInt) != '\u03e8') {
                                h1_2.z(parcel, readInt);
                                break;
                            } else {
                                field1000 = h1_2.w(parcel, readInt);
                                break;
                            }
                    }
                }
                h1_2.p(parcel, end);
                // field1000 is passed first, ahead of the columns, windows, the id 3 int and the
                // Bundle.
                DataHolder dataHolder = new DataHolder(field1000, columns, windows, field3, bundle);
                // A fresh Bundle in p maps each string in e to its index: names a, b, c give a=0,
                // b=1, c=2. A repeated name ends up with its last index, since putInt overwrites.
                dataHolder.p = new Bundle();
                int index = 0;
                while (true) {
                    String[] names = dataHolder.e;
                    // The loop stops once index reaches the length of e, so an empty name array
                    // leaves p empty.
                    if (index >= names.length) {
                        break;
                    }
                    dataHolder.p.putInt(names[index], index);
                    index++;
                }
                CursorWindow[] holderWindows = dataHolder.q;
                // t gets one slot per window in q. Each slot holds the running row offset at which
                // that window begins.
                dataHolder.t = new int[holderWindows.length];
                int rowOffset = 0;
                for (int windowIndex = 0; windowIndex < holderWindows.length; windowIndex++) {
                    dataHolder.t[windowIndex] = rowOffset;
                    int startPosition = holderWindows[windowIndex].getStartPosition();
                    // The offset grows by the window's row count, corrected by the distance
                    // between the running offset and the window's start. Windows starting at 0
                    // with 10 rows and at 10 with 5 rows give t = {0, 10} and a total of 15. If
                    // the second window starts at 8, 2 is subtracted and the total is 13. If it
                    // starts at 12, 2 is added and the total is 17.
                    rowOffset += holderWindows[windowIndex].getNumRows() - (rowOffset - startPosition);
                }
                return dataHolder;
            }
            case 27: {
                int end = h1_2.B(parcel);
                int field1 = 0;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.k(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new ClientIdentity(field1, field2);
            }
            case 28: {
                // An int at id 1 and a string at id 2, defaulting to 0 and null.
                int end = h1_2.B(parcel);
                int field1 = 0;
                ArrayList invocations = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            // The invocation list is built with MethodInvocation.CREATOR and stays
                            // null when id 2 is absent.
                            invocations = h1_2.o(parcel, readInt, MethodInvocation.CREATOR);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                return new TelemetryData(field1, invocations);
            }
            default: {
                // Reached by every type code not listed above, so any unknown code is read with
                // the MethodInvocation field layout.
                int end = h1_2.B(parcel);
                int field1 = 0;
                int field2 = 0;
                long field4 = 0;
                long field5 = 0;
                int field8 = 0;
                // Defaults to -1 rather than 0, so a parcel without id 9 passes -1 as the last
                // constructor argument.
                int field9 = -1;
                int field3 = 0;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = h1_2.w(parcel, readInt);
                            break;
                        case 2:
                            field2 = h1_2.w(parcel, readInt);
                            break;
                        case 3:
                            field3 = h1_2.w(parcel, readInt);
                            break;
                        case 4:
                            field4 = h1_2.x(parcel, readInt);
                            break;
                        case 5:
                            field5 = h1_2.x(parcel, readInt);
                            break;
                        case 6:
                            field6 = h1_2.k(parcel, readInt);
                            break;
                        case 7:
                            field7 = h1_2.k(parcel, readInt);
                            break;
                        case '\b':
                            field8 = h1_2.w(parcel, readInt);
                            break;
                        case '\t':
                            field9 = h1_2.w(parcel, readInt);
                            break;
                        default:
                            h1_2.z(parcel, readInt);
                            break;
                    }
                }
                h1_2.p(parcel, end);
                // Arguments follow id order 1 to 9: three ints, two longs, two strings, then two
                // ints.
                return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
            }
        }
    }

    /**
     * Allocates an array of length i whose element type matches the class createFromParcel builds
     * for the same code. A negative i makes array creation throw NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new VersionInfoParcel[i];
            case 1:
                return new zza[i];
            case 2:
                return new zzc[i];
            case 3:
                return new ResultReceiver[i];
            case 4:
                return new GoogleSignInAccount[i];
            case 5:
                return new GoogleSignInOptions[i];
            case 6:
                return new MediaBrowserCompat$MediaItem[i];
            case 7:
                return new MediaDescriptionCompat[i];
            case 8:
                return new MediaMetadataCompat[i];
            case 9:
                return new RatingCompat[i];
            case 10:
                return new MediaSessionCompat$QueueItem[i];
            case 11:
                return new MediaSessionCompat$ResultReceiverWrapper[i];
            case 12:
                return new MediaSessionCompat$Token[i];
            case 13:
                return new ParcelableVolumeInfo[i];
            case 14:
                return new PlaybackStateCompat[i];
            case 15:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 16:
                return new ConnectionResult[i];
            case 17:
                return new Feature[i];
            case 18:
                return new zzo[i];
            case 19:
                return new zzq[i];
            case 20:
                return new zzs[i];
            case 21:
                return new LikeContent[i];
            case 22:
                return new Scope[i];
            case 23:
                return new Status[i];
            case 24:
                return new WebImage[i];
            case 25:
                return new BitmapTeleporter[i];
            case 26:
                return new DataHolder[i];
            case 27:
                return new ClientIdentity[i];
            case 28:
                return new TelemetryData[i];
            // Unlisted codes map to MethodInvocation here as well, matching the default branch of
            // createFromParcel.
            default:
                return new MethodInvocation[i];
        }
    }
}
