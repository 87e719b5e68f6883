/*
 * Rebuilds parcelable objects from a Parcel for type indexes 0 to 28, plus a fallback, and one
 * constructor argument fixes which class each instance serves. Indexes 4 to 22 hand the whole
 * Parcel to the target class's own constructor. The others decode it here with one shared pattern:
 * take an end position from h1_2.B, read an int header per field, dispatch on its field id to
 * typed reads on h1_2, route unlisted ids to h1_2.z, call h1_2.p once the loop ends, then pass the
 * collected values to the class's constructor. newArray maps the same indexes to typed arrays.
 */
package app.parcel;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.AppGroupCreationContent;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.CameraEffectArguments;
import com.facebook.share.model.CameraEffectTextures;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerMediaTemplateContent;
import com.facebook.share.model.ShareMessengerOpenGraphMusicTemplateContent;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideo;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.offline.buffering.zza;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;

// One Parcelable.Creator shared by several parcelable types; the type index picks which one is built.
public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and read on every call, so one instance always builds the same class.
     * Values 0 to 28 select a listed class, and any other int, negative ones included, falls to
     * the zzbb branch in both methods.
     */
    public final int type;

    /**
     * No range check is made here; an out-of-range index is not rejected but is served by the
     * default branches.
     */
    public MultiParcelCreator(int type) {
        this.type = type;
    }

    /**
     * The branch is picked only from type, never from the Parcel's content, so the data must have
     * been written in the layout of the class that index selects.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        // Each decoding case wraps its locals in braces, so the same names (end, header, fieldId)
        // can be declared again in every case.
        switch (this.type) {
            case 0: {
                // The loop below runs only while dataPosition is below this value, so it must be
                // taken before any field is read.
                int end = h1_2.B(in);
                // These defaults stand for fields absent from the data: if only field 3 arrives,
                // zaa gets 0, 0 and the Intent.
                int intField1 = 0;
                Intent intent = null;
                int intField2 = 0;
                // Each pass reads one header and then one field value, so fields may come in any
                // order. A repeated id overwrites the earlier value: two field-1 entries of 5 then
                // 9 leave intField1 at 9.
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id, so
                    // 0x00040002 gives id 2 whatever the upper half holds.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // h1_2.w yields the int; field 1 becomes the first constructor argument.
                        intField1 = h1_2.w(in, header);
                    } else if (fieldId == 2) {
                        intField2 = h1_2.w(in, header);
                    } else if (fieldId != 3) {
                        // Reached for id 0 and every id above 3; ids 1 and 2 are tested first, so
                        // only id 3 reaches the final else.
                        h1_2.z(in, header);
                    } else {
                        // Intent.CREATOR is passed so the nested Intent is built by its own
                        // creator; the result is cast, and stays null when no field 3 is present.
                        intent = (Intent) h1_2.j(in, header, Intent.CREATOR);
                    }
                }
                h1_2.p(in, end);
                // Arguments follow field ids 1, 2, 3: both ints come before the Intent.
                return new zaa(intField1, intField2, intent);
            }
            case 1: {
                int end = h1_2.B(in);
                String string = null;
                ArrayList<String> stringList = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is the list and field 2 the single string, the reverse of the
                        // constructor order used below.
                        stringList = h1_2.m(in, header);
                    } else if (fieldId != 2) {
                        h1_2.z(in, header);
                    } else {
                        string = h1_2.k(in, header);
                    }
                }
                h1_2.p(in, end);
                // zag takes field 2 first, then field 1: data with field 1 = ["a"] and field 2 =
                // "b" builds zag("b", ["a"]).
                return new zag(string, stringList);
            }
            case 2: {
                int end = h1_2.B(in);
                int intValue = 0;
                zat zatValue = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = h1_2.w(in, header);
                    } else if (fieldId != 2) {
                        h1_2.z(in, header);
                    } else {
                        // Nested zat built through zat.CREATOR; it stays null if field 2 never
                        // appears.
                        zatValue = (zat) h1_2.j(in, header, zat.CREATOR);
                    }
                }
                h1_2.p(in, end);
                return new zai(intValue, zatValue);
            }
            case 3: {
                int end = h1_2.B(in);
                int intValue = 0;
                ConnectionResult connectionResult = null;
                zav zavValue = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        intValue = h1_2.w(in, header);
                    } else if (fieldId == 2) {
                        // ConnectionResult is read with its own CREATOR; if the field is absent,
                        // zak gets null in that position.
                        connectionResult = (ConnectionResult) h1_2.j(in, header, ConnectionResult.CREATOR);
                    } else if (fieldId != 3) {
                        h1_2.z(in, header);
                    } else {
                        zavValue = (zav) h1_2.j(in, header, zav.CREATOR);
                    }
                }
                h1_2.p(in, end);
                // Arguments follow field ids 1, 2, 3: int, ConnectionResult, zav.
                return new zak(intValue, connectionResult, zavValue);
            }
            // Indexes 4 to 22 parse nothing here. Each class's Parcel constructor reads its own
            // fields, so their layouts live in those classes, not in this switch.
            case 4:
                return new AppGroupCreationContent(in);
            case 5:
                return new AppInviteContent(in);
            case 6:
                return new CameraEffectArguments(in);
            case 7:
                return new CameraEffectTextures(in);
            case 8:
                return new GameRequestContent(in);
            case 9:
                return new ShareCameraEffectContent(in);
            case 10:
                return new ShareHashtag(in);
            case 11:
                return new ShareLinkContent(in);
            case 12:
                return new ShareMediaContent(in);
            case 13:
                return new ShareMessengerGenericTemplateContent(in);
            case 14:
                return new ShareMessengerGenericTemplateElement(in);
            case 15:
                return new ShareMessengerMediaTemplateContent(in);
            case 16:
                return new ShareMessengerOpenGraphMusicTemplateContent(in);
            case 17:
                return new ShareMessengerURLActionButton(in);
            case 18:
                return new ShareOpenGraphAction(in);
            case 19:
                return new ShareOpenGraphContent(in);
            case 20:
                return new SharePhoto(in);
            case 21:
                return new ShareStoryContent(in);
            case 22:
                return new ShareVideo(in);
            case 23: {
                int end = h1_2.B(in);
                boolean flag = false;
                IBinder binder = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // h1_2.t yields the boolean; if field 1 is absent, flag stays false.
                        flag = h1_2.t(in, header);
                    } else if (fieldId != 2) {
                        h1_2.z(in, header);
                    } else {
                        binder = h1_2.v(in, header);
                    }
                }
                h1_2.p(in, end);
                return new AdManagerAdViewOptions(flag, binder);
            }
            case 24: {
                int end = h1_2.B(in);
                boolean flag = false;
                // Two binder fields, ids 2 and 3, kept apart and passed in that order after the
                // flag.
                IBinder binderField2 = null;
                IBinder binderField3 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = h1_2.t(in, header);
                    } else if (fieldId == 2) {
                        binderField2 = h1_2.v(in, header);
                    } else if (fieldId != 3) {
                        h1_2.z(in, header);
                    } else {
                        binderField3 = h1_2.v(in, header);
                    }
                }
                h1_2.p(in, end);
                return new PublisherAdViewOptions(flag, binderField2, binderField3);
            }
            // No branch handles id 1, so a field 1 goes to h1_2.z like any unknown id; the decoded
            // ids are 2 to 10.
            case 25: {
                int end = h1_2.B(in);
                boolean flagField2 = false;
                boolean flagField3 = false;
                boolean flagField5 = false;
                // Locals are declared out of id order; the constructor call below restores
                // field-id order.
                int intValue = 0;
                boolean flagField8 = false;
                boolean flagField9 = false;
                boolean flagField10 = false;
                float floatValue = 0.0f;
                String string = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    // A switch replaces the if-chain for this larger id set; the char cast again
                    // keeps only the low 16 bits as the id.
                    switch ((char) header) {
                        case 2:
                            flagField2 = h1_2.t(in, header);
                            break;
                        case 3:
                            flagField3 = h1_2.t(in, header);
                            break;
                        case 4:
                            string = h1_2.k(in, header);
                            break;
                        case 5:
                            flagField5 = h1_2.t(in, header);
                            break;
                        case 6:
                            // The only float in this layout, read with h1_2.u.
                            floatValue = h1_2.u(in, header);
                            break;
                        case 7:
                            intValue = h1_2.w(in, header);
                            break;
                        case 8:
                            flagField8 = h1_2.t(in, header);
                            break;
                        case 9:
                            flagField9 = h1_2.t(in, header);
                            break;
                        case 10:
                            flagField10 = h1_2.t(in, header);
                            break;
                        default:
                            h1_2.z(in, header);
                            break;
                    }
                }
                h1_2.p(in, end);
                // Arguments run in field-id order 2 to 10: id 6 (the float) comes before id 7 (the
                // int), unlike the declaration order above.
                return new zzk(flagField2, flagField3, string, flagField5, floatValue, intValue, flagField8, flagField9, flagField10);
            }
            case 26: {
                int end = h1_2.B(in);
                String stringField1 = null;
                String stringField2 = null;
                String stringField3 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        stringField1 = h1_2.k(in, header);
                    } else if (fieldId == 2) {
                        stringField2 = h1_2.k(in, header);
                    } else if (fieldId != 3) {
                        h1_2.z(in, header);
                    } else {
                        stringField3 = h1_2.k(in, header);
                    }
                }
                h1_2.p(in, end);
                // Strings are passed in field-id order 1, 2, 3, and any absent one is null.
                return new zza(stringField1, stringField2, stringField3);
            }
            // Ids 2 to 11 are decoded; id 1 has no case and goes to the default branch.
            case 27: {
                int end = h1_2.B(in);
                boolean flag = false;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                Intent intent = null;
                IBinder binder = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            stringField2 = h1_2.k(in, header);
                            break;
                        case 3:
                            stringField3 = h1_2.k(in, header);
                            break;
                        case 4:
                            stringField4 = h1_2.k(in, header);
                            break;
                        case 5:
                            stringField5 = h1_2.k(in, header);
                            break;
                        case 6:
                            stringField6 = h1_2.k(in, header);
                            break;
                        case 7:
                            stringField7 = h1_2.k(in, header);
                            break;
                        case 8:
                            stringField8 = h1_2.k(in, header);
                            break;
                        case 9:
                            // Field 9 nests an Intent, read with Intent.CREATOR.
                            intent = (Intent) h1_2.j(in, header, Intent.CREATOR);
                            break;
                        case 10:
                            binder = h1_2.v(in, header);
                            break;
                        case 11:
                            flag = h1_2.t(in, header);
                            break;
                        default:
                            h1_2.z(in, header);
                            break;
                    }
                }
                h1_2.p(in, end);
                // The flag is declared first but is field 11, so it is the last argument, after
                // the Intent (9) and the binder (10).
                return new zzc(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, intent, binder, flag);
            }
            // Largest layout: ids 2 to 14, 16 to 19 and 24 to 29 are decoded, while 1, 15, 20 to
            // 23 and anything above 29 take the default branch.
            case 28: {
                int end = h1_2.B(in);
                boolean flagField8 = false;
                int intField11 = 0;
                int intField12 = 0;
                boolean flagField29 = false;
                zzc zzcValue = null;
                IBinder binderField3 = null;
                IBinder binderField4 = null;
                IBinder binderField5 = null;
                IBinder binderField6 = null;
                String stringField7 = null;
                String stringField9 = null;
                IBinder binderField10 = null;
                String stringField13 = null;
                // Every local starts at null, false or 0 so that an absent field still yields a
                // value for the constructor.
                VersionInfoParcel versionInfo = null;
                String stringField16 = null;
                zzk zzkValue = null;
                IBinder binderField18 = null;
                String stringField19 = null;
                String stringField24 = null;
                String stringField25 = null;
                IBinder binderField26 = null;
                IBinder binderField27 = null;
                IBinder binderField28 = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    switch ((char) header) {
                        case 2:
                            // Field 2 nests a zzc, the class index 27 builds, read through
                            // zzc.CREATOR.
                            zzcValue = (zzc) h1_2.j(in, header, zzc.CREATOR);
                            break;
                        case 3:
                            binderField3 = h1_2.v(in, header);
                            break;
                        case 4:
                            binderField4 = h1_2.v(in, header);
                            break;
                        case 5:
                            binderField5 = h1_2.v(in, header);
                            break;
                        case 6:
                            binderField6 = h1_2.v(in, header);
                            break;
                        case 7:
                            stringField7 = h1_2.k(in, header);
                            break;
                        case 8:
                            flagField8 = h1_2.t(in, header);
                            break;
                        case 9:
                            stringField9 = h1_2.k(in, header);
                            break;
                        case 10:
                            binderField10 = h1_2.v(in, header);
                            break;
                        case 11:
                            intField11 = h1_2.w(in, header);
                            break;
                        case 12:
                            intField12 = h1_2.w(in, header);
                            break;
                        case 13:
                            stringField13 = h1_2.k(in, header);
                            break;
                        case 14:
                            // Field 14 nests a VersionInfoParcel read through its CREATOR.
                            versionInfo = (VersionInfoParcel) h1_2.j(in, header, VersionInfoParcel.CREATOR);
                            break;
                        case 16:
                            stringField16 = h1_2.k(in, header);
                            break;
                        case 17:
                            // Field 17 nests a zzk, the class index 25 builds, read through
                            // zzk.CREATOR.
                            zzkValue = (zzk) h1_2.j(in, header, zzk.CREATOR);
                            break;
                        case 18:
                            binderField18 = h1_2.v(in, header);
                            break;
                        case 19:
                            stringField19 = h1_2.k(in, header);
                            break;
                        case 24:
                            stringField24 = h1_2.k(in, header);
                            break;
                        case 25:
                            stringField25 = h1_2.k(in, header);
                            break;
                        case 26:
                            binderField26 = h1_2.v(in, header);
                            break;
                        case 27:
                            binderField27 = h1_2.v(in, header);
                            break;
                        case 28:
                            binderField28 = h1_2.v(in, header);
                            break;
                        case 29:
                            flagField29 = h1_2.t(in, header);
                            break;
                        default:
                            h1_2.z(in, header);
                            break;
                    }
                }
                h1_2.p(in, end);
                // Twenty-three arguments in ascending field-id order; each absent field arrives as
                // null, false or 0.
                return new AdOverlayInfoParcel(zzcValue, binderField3, binderField4, binderField5, binderField6, stringField7, flagField8, stringField9, binderField10, intField11, intField12, stringField13, versionInfo, stringField16, zzkValue, binderField18, stringField19, stringField24, stringField25, binderField26, binderField27, binderField28, flagField29);
            }
            // Catches every index outside 0 to 28, not one specific value, so any other index
            // builds zzbb rather than throwing.
            default: {
                int end = h1_2.B(in);
                int intValue = 0;
                String string = null;
                while (in.dataPosition() < end) {
                    int header = in.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is the string and field 2 the int; the constructor takes them in
                        // that same order.
                        string = h1_2.k(in, header);
                    } else if (fieldId != 2) {
                        h1_2.z(in, header);
                    } else {
                        intValue = h1_2.w(in, header);
                    }
                }
                h1_2.p(in, end);
                return new zzbb(string, intValue);
            }
        }
    }

    /**
     * Returns an array of nulls whose runtime type matches the class createFromParcel builds for
     * the same index; a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        // Each index must map to the same class as in createFromParcel; otherwise storing a built
        // object in the array made for it would throw ArrayStoreException.
        switch (this.type) {
            case 0:
                return new zaa[size];
            case 1:
                return new zag[size];
            case 2:
                return new zai[size];
            case 3:
                return new zak[size];
            case 4:
                return new AppGroupCreationContent[size];
            case 5:
                return new AppInviteContent[size];
            case 6:
                return new CameraEffectArguments[size];
            case 7:
                return new CameraEffectTextures[size];
            case 8:
                return new GameRequestContent[size];
            case 9:
                return new ShareCameraEffectContent[size];
            case 10:
                return new ShareHashtag[size];
            case 11:
                return new ShareLinkContent[size];
            case 12:
                return new ShareMediaContent[size];
            case 13:
                return new ShareMessengerGenericTemplateContent[size];
            case 14:
                return new ShareMessengerGenericTemplateElement[size];
            case 15:
                return new ShareMessengerMediaTemplateContent[size];
            case 16:
                return new ShareMessengerOpenGraphMusicTemplateContent[size];
            case 17:
                return new ShareMessengerURLActionButton[size];
            case 18:
                return new ShareOpenGraphAction[size];
            case 19:
                return new ShareOpenGraphContent[size];
            case 20:
                return new SharePhoto[size];
            case 21:
                return new ShareStoryContent[size];
            case 22:
                return new ShareVideo[size];
            case 23:
                return new AdManagerAdViewOptions[size];
            case 24:
                return new PublisherAdViewOptions[size];
            case 25:
                return new zzk[size];
            case 26:
                return new zza[size];
            case 27:
                return new zzc[size];
            case 28:
                return new AdOverlayInfoParcel[size];
            // Same fallback as createFromParcel: any index outside 0 to 28.
            default:
                return new zzbb[size];
        }
    }
}
