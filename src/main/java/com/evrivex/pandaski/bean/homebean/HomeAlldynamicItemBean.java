/*
 * Holds a poster's attention int, id, nickname and pic, and copies them through a Parcel or Java
 * serialization. The only constructor is the protected Parcel one, so code outside the package
 * builds instances through CREATOR, not new.
 */
package com.evrivex.pandaski.bean.homebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HomeAlldynamicItemBean implements Parcelable, Serializable {

  private int attention;
  private String id;
  private String nickname;
  private String pic;

  public int getAttention() {
    return attention;
  }

  public void setAttention(int attention) {
    this.attention = attention;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getPic() {
    return pic;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the int first and then three strings; the constructor below must read them in this same
   * order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.attention);
    dest.writeString(this.id);
    dest.writeString(this.nickname);
    dest.writeString(this.pic);
  }

  /**
   * Reads attention, id, nickname and pic in writeToParcel's order; a mismatch would put one
   * string into another string's field.
   */
  protected HomeAlldynamicItemBean(Parcel in) {
    this.attention = in.readInt();
    this.id = in.readString();
    this.nickname = in.readString();
    this.pic = in.readString();
  }

  public static final Parcelable.Creator<HomeAlldynamicItemBean> CREATOR = new Parcelable.Creator<HomeAlldynamicItemBean>() {
    @Override
    public HomeAlldynamicItemBean createFromParcel(Parcel source) {
      return new HomeAlldynamicItemBean(source);
    }

    @Override
    public HomeAlldynamicItemBean[] newArray(int size) {
      return new HomeAlldynamicItemBean[size];
    }
  };



}
