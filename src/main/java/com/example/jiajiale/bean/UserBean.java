/*
 * Holds the logged-in user's account, bank card, identity and wallet state. Serialising the object
 * keeps the strings, the ints and the nested BankBean, which is Serializable too, while the four
 * transient Bitmap fields are skipped. The nickname and the bank, identity and wallet fields have
 * setters and can be changed on the object after it is filled. The token, phone, head image and ID
 * photo fields have getters only. The class has no serialVersionUID, so adding or removing a field
 * changes the derived id, and a copy saved before that change fails to deserialise.
 */
package com.example.jiajiale.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * The logged-in user as the back end returns it (login, user info). It is saved whole under
 * "usermessage", so the photos picked on this device are kept out of that as transient fields.
 */
public class UserBean implements Serializable {

    private String token;
    private String nickname;
    private String phone;
    private String head_image;
    /**
     * BankBean implements Serializable as well. Without that, writing a UserBean that has a bank
     * set would throw NotSerializableException.
     */
    private BankBean bank;
    private String bank_account;
    private String bank_truename;
    private String bank_phone;
    /**
     * Status ints for the bank card, the identity check and, further down, the wallet password.
     * Each has a setter, so a new status can be written onto the existing object.
     */
    private int bank_status;
    private String truename;
    private String person_sex;
    private String person_code_num;
    private int person_status;
    /**
     * Each of the three ID photos has a plain field and a matching _url field. None of the six has
     * a setter, so they change only when a new UserBean is obtained.
     */
    private String person_image_back;
    private String person_image_positive;
    private String person_image_wtihperson;
    private String person_image_back_url;
    private String person_image_positive_url;
    private String person_image_wtihperson_url;
    private int wallet_pass_status;
    /**
     * Transient fields are skipped by Java serialisation, so a UserBean read back from storage has
     * all four bitmaps null. Code must check for null or set them again before drawing.
     */
    private transient Bitmap bitmapimg;
    private transient Bitmap backbitmap;
    private transient Bitmap positivebitmap;
    private transient Bitmap personbitmap;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead_image() {
        return head_image;
    }

    public BankBean getBank() {
        return bank;
    }

    /**
     * Replaces the reference; the BankBean held before is left unchanged.
     */
    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    /**
     * bank_account, bank_truename and bank_phone each have a setter, so the card details can be
     * replaced on the existing object.
     */
    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getBank_truename() {
        return bank_truename;
    }

    public void setBank_truename(String bank_truename) {
        this.bank_truename = bank_truename;
    }

    public String getBank_phone() {
        return bank_phone;
    }

    public void setBank_phone(String bank_phone) {
        this.bank_phone = bank_phone;
    }

    public int getBank_status() {
        return bank_status;
    }

    public void setBank_status(int bank_status) {
        this.bank_status = bank_status;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getPerson_sex() {
        return person_sex;
    }

    public void setPerson_sex(String person_sex) {
        this.person_sex = person_sex;
    }

    public String getPerson_code_num() {
        return person_code_num;
    }

    public void setPerson_code_num(String person_code_num) {
        this.person_code_num = person_code_num;
    }

    public int getPerson_status() {
        return person_status;
    }

    public void setPerson_status(int person_status) {
        this.person_status = person_status;
    }

    public String getPerson_image_back() {
        return person_image_back;
    }

    public String getPerson_image_positive() {
        return person_image_positive;
    }

    public String getPerson_image_wtihperson() {
        return person_image_wtihperson;
    }

    public String getPerson_image_back_url() {
        return person_image_back_url;
    }

    public String getPerson_image_positive_url() {
        return person_image_positive_url;
    }

    public String getPerson_image_wtihperson_url() {
        return person_image_wtihperson_url;
    }

    public int getWallet_pass_status() {
        return wallet_pass_status;
    }

    public void setWallet_pass_status(int wallet_pass_status) {
        this.wallet_pass_status = wallet_pass_status;
    }

    public Bitmap getBitmapimg() {
        return bitmapimg;
    }

    /**
     * These setters only change the in-memory object. The bitmaps do not survive serialisation.
     */
    public void setBitmapimg(Bitmap bitmapimg) {
        this.bitmapimg = bitmapimg;
    }

    public Bitmap getBackbitmap() {
        return backbitmap;
    }

    public void setBackbitmap(Bitmap backbitmap) {
        this.backbitmap = backbitmap;
    }

    public Bitmap getPositivebitmap() {
        return positivebitmap;
    }

    public void setPositivebitmap(Bitmap positivebitmap) {
        this.positivebitmap = positivebitmap;
    }

    public Bitmap getPersonbitmap() {
        return personbitmap;
    }

    public void setPersonbitmap(Bitmap personbitmap) {
        this.personbitmap = personbitmap;
    }

    /**
     * The bank card bound to the account.
     */
    public static class BankBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
