/*
 * A read-only model of a lease, with getters only. Each group of photos appears twice: as a string
 * field (vouchers, lease_images, person_images) and as a list of FileBean subclasses that carry
 * file_url. The nested BillsBean shadows the top-level bean.BillsBean, so every BillsBean inside
 * this class means the nested one.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A lease contract: the house, the rent terms, the extra fees, the tenant and the photos.
 */
public class LeaseBean {

    private long id;
    private int status;
    /**
     * House is a plain HomeListBean, so only the list-level house fields are available here.
     */
    private HomeListBean house;
    private String rent_begin;
    private String rent_end;
    /**
     * The rent and deposit amounts are floats, while the tenant details below are all strings
     * except the int code type.
     */
    private float rent_price;
    private float mort_price;
    private int mortgage;
    private int payfor_once;
    private String period_begin;
    /**
     * This resolves to LeaseBean.BillsBean, because a nested class hides a same-named top-level
     * class of the same package. The nested one has btc and getters; the top-level one has an id
     * and no getters.
     */
    private List<BillsBean> bills;
    private int charge_type;
    private int charge_beforeday;
    private int charge_onmonthday;
    private String remark;
    private String vouchers;
    /**
     * The three photo lists use distinct FileBean subclasses that add nothing. Code can tell them
     * apart by type while reading file_url the same way for all three.
     */
    private List<VouchersListBean> vouchers_list;
    private String lease_images;
    private List<LeaseImagesListBean> lease_images_list;
    private String person_images;
    private List<PersonImagesListBean> person_images_list;
    private String customs_name;
    private String customs_sex;
    private String customs_phone;
    private int customs_code_type;
    private String customs_code_num;
    private String customs_region;
    private String customs_address;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public HomeListBean getHouse() {
        return house;
    }

    public String getRent_begin() {
        return rent_begin;
    }

    public String getRent_end() {
        return rent_end;
    }

    public float getRent_price() {
        return rent_price;
    }

    public float getMort_price() {
        return mort_price;
    }

    public int getMortgage() {
        return mortgage;
    }

    public int getPayfor_once() {
        return payfor_once;
    }

    public String getPeriod_begin() {
        return period_begin;
    }

    public List<BillsBean> getBills() {
        return bills;
    }

    public int getCharge_type() {
        return charge_type;
    }

    public int getCharge_beforeday() {
        return charge_beforeday;
    }

    public int getCharge_onmonthday() {
        return charge_onmonthday;
    }

    public String getRemark() {
        return remark;
    }

    public String getVouchers() {
        return vouchers;
    }

    public List<VouchersListBean> getVouchers_list() {
        return vouchers_list;
    }

    public String getLease_images() {
        return lease_images;
    }

    public List<LeaseImagesListBean> getLease_images_list() {
        return lease_images_list;
    }

    public String getPerson_images() {
        return person_images;
    }

    public List<PersonImagesListBean> getPerson_images_list() {
        return person_images_list;
    }

    public String getCustoms_name() {
        return customs_name;
    }

    public String getCustoms_sex() {
        return customs_sex;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }

    public int getCustoms_code_type() {
        return customs_code_type;
    }

    public String getCustoms_code_num() {
        return customs_code_num;
    }

    public String getCustoms_region() {
        return customs_region;
    }

    public String getCustoms_address() {
        return customs_address;
    }


    /**
     * An extra fee of the lease; btc is the name of its bill type.
     */
    public static class BillsBean {
        private String btc;
        private float amount;
        private String remark;

        public String getBtc() {
            return btc;
        }

        public float getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * A photo of a lease, stored with its URL; lists of them travel in Intents.
     */
    public static class FileBean implements Serializable {
        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }

    /**
     * A house or handover photo.
     */
    public static class VouchersListBean extends FileBean {
    }

    /**
     * A contract photo.
     */
    public static class LeaseImagesListBean extends FileBean {
    }

    /**
     * A photo of the tenant's ID.
     */
    public static class PersonImagesListBean extends FileBean {
    }
}
