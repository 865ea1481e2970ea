/*
 * Holds a tag id and name and copies them through a Parcel or Java serialization; the public
 * no-arg constructor is for ordinary creation.
 */
package com.evrivex.pandaski.bean.homebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HomeTagBean implements Parcelable, Serializable {
  public String id;
  public String name;

  public HomeTagBean() {
  }

  /**
   * Reads id and then name, the same order writeToParcel writes them; swapping either side
   * exchanges the two values.
   */
  public HomeTagBean(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
  }

  public static final Parcelable.Creator<HomeTagBean> CREATOR = new Parcelable.Creator<HomeTagBean>() {
    @Override
    public HomeTagBean createFromParcel(Parcel source) {
      return new HomeTagBean(source);
    }

    @Override
    public HomeTagBean[] newArray(int size) {
      return new HomeTagBean[size];
    }
  };


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
  }
}
