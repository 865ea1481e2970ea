/*
 * Holds one feed entry behind getters and setters, and flattens it both for Java serialization and
 * for Android Parcels. A Parcel round trip runs writeToParcel, then CREATOR calls the protected
 * Parcel constructor. Both must handle the same fields in the same order, because a Parcel carries
 * no field names. The nested HomeAlldynamicItemBean and the intre list travel as Parcelables
 * inside the same Parcel, so their own write and read orders must line up too.
 */
package com.evrivex.pandaski.bean.homebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class HomeAlldynamicBean implements Parcelable, Serializable {

  private String id;
  private String title;
  private String img;
  private String tname;
  private int category;
  private int is_mp4;
  private int good_num;
  private int comment_num;
  private int share_num;
  private int is_panda;
  private String video_url;
  private String url_H5;
  private String introduce;
  private String theme;
  private String themeid;
  private String send_time;
  private int is_good;
  /**
   * Written with writeParcelable, which also accepts null and reads it back as null.
   */
  private HomeAlldynamicItemBean send_user;
  /**
   * Written with writeTypedList, so a null list comes back as null and an empty list comes back as
   * an empty ArrayList.
   */
  private List<HomeAlldynamicIntreBean> intre;
  /**
   * Typed Object, so callers must check the runtime type before casting; writeToParcel does not
   * write it.
   */
  private Object trackdata;

  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  public String getVideo_url() {
    return video_url;
  }
  public void setVideo_url(String video_url) {
    this.video_url = video_url;
  }
  public String getTname() {
    return tname;
  }
  public void setTname(String tname) {
    this.tname = tname;
  }
  public String getUrl_H5() {
    return url_H5;
  }

  public void setUrl_H5(String url_H5) {
    this.url_H5 = url_H5;
  }

  public int getCategory() {
    return category;
  }

  public void setCategory(int category) {
    this.category = category;
  }

  public int getIs_mp4() {
    return is_mp4;
  }

  public void setIs_mp4(int is_mp4) {
    this.is_mp4 = is_mp4;
  }

  public int getIs_panda() {
    return is_panda;
  }

  public void setIs_panda(int is_panda) {
    this.is_panda = is_panda;
  }

  public int getIs_good() {
    return is_good;
  }

  public void setIs_good(int is_good) {
    this.is_good = is_good;
  }

  public String getIntroduce() {
    return introduce;
  }

  public void setIntroduce(String introduce) {
    this.introduce = introduce;
  }

  public String getSend_time() {
    return send_time;
  }

  public void setSend_time(String send_time) {
    this.send_time = send_time;
  }

  public String getImg() {
    return img;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public int getGood_num() {
    return good_num;
  }
  public void setGood_num(int good_num) {
    this.good_num = good_num;
  }
  public int getComment_num() {
    return comment_num;
  }
  public void setComment_num(int comment_num) {
    this.comment_num = comment_num;
  }
  public int getShare_num() {
    return share_num;
  }
  public void setShare_num(int share_num) {
    this.share_num = share_num;
  }
  public String getTheme() {
    return theme;
  }
  public void setTheme(String theme) {
    this.theme = theme;
  }
  public String getThemeid() {
    return themeid;
  }
  public void setThemeid(String themeid) {
    this.themeid = themeid;
  }

  public HomeAlldynamicItemBean getSend_user() {
    return send_user;
  }

  public void setSend_user(HomeAlldynamicItemBean send_user) {
    this.send_user = send_user;
  }

  public Object getTrackdata() {
    return trackdata;
  }

  public void setTrackdata(Object trackdata) {
    this.trackdata = trackdata;
  }

  public List<HomeAlldynamicIntreBean> getIntre() {
    return intre;
  }

  public void setIntre(List<HomeAlldynamicIntreBean> intre) {
    this.intre = intre;
  }

  /**
   * Returns 0 because nothing written into the Parcel is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order here is the read order of the Parcel constructor. img and trackdata are not
   * written, so a copy rebuilt from a Parcel has them null. Adding, removing or moving a write
   * without the same change in the constructor shifts every later read.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.title);
    dest.writeInt(this.is_good);
    dest.writeInt(this.category);
    dest.writeInt(this.is_mp4);
    dest.writeInt(this.is_panda);
    dest.writeString(this.video_url);
    dest.writeString(this.url_H5);
    dest.writeString(this.introduce);
    dest.writeString(this.send_time);
    dest.writeString(this.tname);

    dest.writeInt(this.good_num);
    dest.writeInt(this.comment_num);
    dest.writeInt(this.share_num);
    dest.writeString(this.theme);
    dest.writeString(this.themeid);
    // Writes the class name ahead of the contents, so the reading side needs a class loader that
    // can resolve HomeAlldynamicItemBean.
    dest.writeParcelable(this.send_user, flags);
    dest.writeTypedList(this.intre);
  }

  /**
   * Reads values back in exactly writeToParcel's order. For example, swapping the is_good and
   * category reads would silently exchange those two ints.
   */
  protected HomeAlldynamicBean(Parcel in) {
    this.id = in.readString();
    this.title = in.readString();
    this.is_good = in.readInt();
    this.category = in.readInt();
    this.is_mp4 = in.readInt();
    this.is_panda = in.readInt();
    this.video_url = in.readString();
    this.url_H5 = in.readString();
    this.introduce = in.readString();
    this.send_time = in.readString();
    this.tname = in.readString();

    this.good_num = in.readInt();
    this.comment_num = in.readInt();
    this.share_num = in.readInt();
    this.theme = in.readString();
    this.themeid = in.readString();
    // Uses the nested class's own loader so the class named in the Parcel can be found; a null
    // loader would fall back to the framework default.
    this.send_user = in.readParcelable(HomeAlldynamicItemBean.class.getClassLoader());
    // Builds the list with the element type's CREATOR and gives null if a null list was written.
    this.intre = in.createTypedArrayList(HomeAlldynamicIntreBean.CREATOR);
  }

  /**
   * Android finds this public static CREATOR field by name to rebuild single entries and arrays of
   * entries from a Parcel.
   */
  public static final Parcelable.Creator<HomeAlldynamicBean> CREATOR = new Parcelable.Creator<HomeAlldynamicBean>() {
    @Override
    public HomeAlldynamicBean createFromParcel(Parcel source) {
      return new HomeAlldynamicBean(source);
    }

    @Override
    public HomeAlldynamicBean[] newArray(int size) {
      return new HomeAlldynamicBean[size];
    }
  };
}
