/*
 * Rebuilds AdParcel objects from a Parcel and allocates typed AdParcel arrays for Android's parcel
 * framework.
 */
package com.google.android.gms.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class AdParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel source) {
    return new AdParcel(source);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AdParcel[size];
  }
}
