/*
 * Stand-in, not the ad SDK's code: the parcelled ad that AdParcelCreator builds. It reads nothing
 * from the parcel, as no caller looks at its contents.
 */
package com.google.android.gms.ads.parcel;

import android.os.Parcel;

final class AdParcel {
    AdParcel(Parcel source) {
    }
}
