/*
 * Represents one system message, stored as a Room row and also passed between Android components
 * as a Parcelable. Room can build rows through the public no-argument constructor and the
 * accessors. CREATOR rebuilds an instance from a Parcel through the protected constructor.
 * writeToParcel and that constructor must agree on field order and on the marker bytes used for
 * the two nullable Integer fields.
 */
package com.qualanex.xlty.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * description：系统消息model bean
 * 添加{@link Entity} tableName:表名字
 * 添加{@link PrimaryKey} 主键 作为database的唯一标识，和删除查询的唯一标识
 */
@Entity(tableName = "system_message")
public class SystemMsgItemBean implements Parcelable {

    /**
     * viewed is persisted as a column, is parceled as one byte (1 for true, 0 for false), and
     * starts false.
     */
    private boolean viewed;

    public boolean isViewed() {
        return viewed;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    /**
     * id is the primary key; being an Integer it may be null, which the parcel code records with a
     * marker byte.
     */
    @PrimaryKey
    private Integer id;
    private String title;
    private String content;
    private String image;
    private Integer createtime;
    private String createtime_text;


    public SystemMsgItemBean() {
    }

    public String getContent() {
        return content;
    }

    public Integer getCreatetime() {
        return createtime;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(Integer createtime) {
        this.createtime = createtime;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A marker byte comes before each nullable Integer: an id of 7 writes byte 1 then int 7,
        // while a null id writes only byte 0, since writeInt cannot take null.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(image);
        if (createtime == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(createtime);
        }
        parcel.writeString(createtime_text);
        parcel.writeByte((byte) (viewed ? 1 : 0));
    }


    /**
     * The reads mirror writeToParcel step for step. A 0 marker means no int follows, so dropping a
     * marker check would read the next string's bytes as an int.
     */
    protected SystemMsgItemBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        content = in.readString();
        image = in.readString();
        if (in.readByte() == 0) {
            createtime = null;
        } else {
            createtime = in.readInt();
        }
        createtime_text = in.readString();
        viewed = in.readByte() != 0;
    }

    public static final Creator<SystemMsgItemBean> CREATOR = new Creator<SystemMsgItemBean>() {
        @Override
        public SystemMsgItemBean createFromParcel(Parcel in) {
            return new SystemMsgItemBean(in);
        }

        @Override
        public SystemMsgItemBean[] newArray(int size) {
            return new SystemMsgItemBean[size];
        }
    };

}
