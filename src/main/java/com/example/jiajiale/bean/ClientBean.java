/*
 * A data holder for one client order, with public fields for its values, and two nested types.
 * VouchersListBean implements Parcelable by writing and reading file_url, its only field. ActLog_
 * is an immutable log entry set entirely by its constructor.
 */
package com.example.jiajiale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A steward's client order: the customer, the house offered, the deposit and the follow-up log.
 */
public class ClientBean {

    public long id;
    public int status;
    public String customs_img;
    public String customs_name;
    public String customs_phone;
    public int release_date;
    public HomeDetailBean house;
    public String appoint_time;
    public float deposit;
    public List<VouchersListBean> vouchers_list;
    public long lease_id;
    public List<ActLog_> logs;


    /**
     * A photo proving the deposit; lists of them travel in Intents as Parcelables.
     */
    public static class VouchersListBean implements Parcelable {
        private String file_url;

        /**
         * Reads fields in the same order writeToParcel writes them. A new field has to be added to
         * both methods in the same position, or later reads shift.
         */
        protected VouchersListBean(Parcel in) {
            file_url = in.readString();
        }

        public String getFile_url() {
            return file_url;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors, only the URL string.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(file_url);
        }

        /**
         * Parcelable requires a static field with this exact name. It rebuilds single items and
         * arrays of vouchers from a Parcel.
         */
        public static final Creator<VouchersListBean> CREATOR = new Creator<VouchersListBean>() {
            @Override
            public VouchersListBean createFromParcel(Parcel in) {
                return new VouchersListBean(in);
            }

            @Override
            public VouchersListBean[] newArray(int size) {
                return new VouchersListBean[size];
            }
        };
    }

    /**
     * One entry of the order's follow-up log.
     */
    public static class ActLog_ {
        private String title;
        private String content;
        private String create_time;

        /**
         * All three fields are set here and have no setters, so a log entry never changes after
         * construction.
         */
        public ActLog_(String title, String content, String create_time) {
            this.title = title;
            this.content = content;
            this.create_time = create_time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
