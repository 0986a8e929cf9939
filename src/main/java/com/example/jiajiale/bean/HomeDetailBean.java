/*
 * Extends HomeListBean with the detail fields of one house, so a detail object can be passed
 * wherever a list item is expected. The nested types model the merchant, the district, each
 * furnishing and each photo. Every field has a getter, but only is_favorite has a setter, which
 * makes it the one value that can change after the object is filled.
 */
package com.example.jiajiale.bean;

import java.util.List;

/**
 * The full detail of one house, with its merchant, district, furnishings and photos.
 */
public class HomeDetailBean extends HomeListBean {

    private String phone;
    private BusinessBean business;
    private DistrictBean district;
    private int is_favorite;
    /**
     * Both lists hold Furni_ items and are kept apart, so the two groups of furnishings can be
     * shown separately.
     */
    private List<Furni_> furnis_list;
    private List<Furni_> public_furnis_list;
    private int mortgage;
    private int payfor_once;
    private int source;
    /**
     * The house photos are kept apart from the single cover string inherited from HomeListBean.
     */
    private List<FilesListBean> files_list;
    private int direction;
    private int in_floor;
    private int max_floor;
    private int elevator;
    private String remark;

    public String getPhone() {
        return phone;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public DistrictBean getDistrict() {
        return district;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    /**
     * This is the only setter in the class, so is_favorite is the one field a screen can update on
     * an object it already holds.
     */
    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public List<Furni_> getFurnis_list() {
        return furnis_list;
    }

    public List<Furni_> getPublic_furnis_list() {
        return public_furnis_list;
    }

    public int getMortgage() {
        return mortgage;
    }

    public int getPayfor_once() {
        return payfor_once;
    }

    public int getSource() {
        return source;
    }

    public List<FilesListBean> getFiles_list() {
        return files_list;
    }

    public int getDirection() {
        return direction;
    }

    public int getIn_floor() {
        return in_floor;
    }

    public int getMax_floor() {
        return max_floor;
    }

    public int getElevator() {
        return elevator;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The merchant that lets the house.
     */
    public static class BusinessBean {
        private String name;
        private String brief;
        private String logo_image;
        private String license_image;
        private int house_count;

        public String getName() {
            return name;
        }

        public String getBrief() {
            return brief;
        }

        public String getLogo_image() {
            return logo_image;
        }

        public String getLicense_image() {
            return license_image;
        }

        public int getHouse_count() {
            return house_count;
        }
    }

    /**
     * The district of the house; position is "lng,lat".
     */
    public static class DistrictBean {
        private String name;
        private String position;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }
    }

    /**
     * A furnishing of the house, greyed out when is_checked is 0.
     */
    public static class Furni_ {
        /**
         * Public fields with no accessors, read and written directly.
         */
        public String name;
        public int is_checked;
        public String ico_image;
    }

    /**
     * A photo of the house.
     */
    public static class FilesListBean {
        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }
}
