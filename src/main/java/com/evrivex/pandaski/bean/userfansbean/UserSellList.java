/*
 * Parcelable holder for one listing, with the list's text fields, the good_num count and two
 * nested lists. CREATOR rebuilds an instance through the protected constructor, which must read
 * values in exactly the order writeToParcel writes them. imgs and how_old are not part of the
 * parcel, so an instance read back from a Parcel has both lists null.
 */
package com.evrivex.pandaski.bean.userfansbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserSellList implements Parcelable {
    public String id;
    public String type;
    public String title;
    public String search_introduce;
    public String introduce;
    public String price;
    public String otherprice;
    public String city;
    public String area;
    public String uid;
    public String ctime;
    public String uptime;
    public String status;
    public String call_num;
    public int good_num;
    public String display;
    public String phone;
    public String brandid;
    public String brand;
    public String brandLogo;
    public String this_user_good;
    public String send_time_stamp;
    public String user_pic;
    public String mobile;
    public String nickname;
    public String contact_num;
    /**
     * Neither list is written or read by the Parcel methods below.
     */
    public List<UserSellImgList>  imgs;
    public List<UserSellTagList>  how_old;

    /**
     * The read order follows writeToParcel, not the field declarations: contact_num comes right
     * after brandid, and nickname comes before mobile. Moving a line here without the matching
     * line in writeToParcel shifts every later value into the wrong field.
     */
    protected UserSellList(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        search_introduce = in.readString();
        introduce = in.readString();
        price = in.readString();
        otherprice = in.readString();
        city = in.readString();
        area = in.readString();
        uid = in.readString();
        ctime = in.readString();
        uptime = in.readString();
        status = in.readString();
        call_num = in.readString();
        // good_num is the only int, so it must use readInt at the same position where
        // writeToParcel calls writeInt.
        good_num = in.readInt();
        display = in.readString();
        phone = in.readString();
        brandid = in.readString();
        // Read here, after brandid, to match the write order, although the field is declared last
        // among the strings.
        contact_num = in.readString();
        brand = in.readString();
        brandLogo = in.readString();
        send_time_stamp = in.readString();
        user_pic = in.readString();
        // nickname before mobile mirrors the two writes at the end of writeToParcel.
        nickname = in.readString();
        mobile = in.readString();
        this_user_good = in.readString();
    }

    public static final Creator<UserSellList> CREATOR = new Creator<UserSellList>() {
        @Override
        public UserSellList createFromParcel(Parcel in) {
            return new UserSellList(in);
        }

        @Override
        public UserSellList[] newArray(int size) {
            return new UserSellList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 26 scalar fields in the sequence the constructor reads them, with good_num
        // written as an int. The two lists are left out.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(search_introduce);
        dest.writeString(introduce);
        dest.writeString(price);
        dest.writeString(otherprice);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(uid);
        dest.writeString(ctime);
        dest.writeString(uptime);
        dest.writeString(status);
        dest.writeString(call_num);
        dest.writeInt(good_num);
        dest.writeString(display);
        dest.writeString(phone);
        dest.writeString(brandid);
        dest.writeString(contact_num);
        dest.writeString(brand);
        dest.writeString(brandLogo);
        dest.writeString(send_time_stamp);
        dest.writeString(user_pic);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(this_user_good);
    }
}
