package server;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * An account. The login and wallet passwords are kept as salted PBKDF2 hashes. {@link #view} gives
 * the user object of the API, keyed as the client's UserBean; whatever the account has not set is
 * 0 or null. The wallet is the list of its log entries ({@link Wallet}).
 */
public final class User {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int ITERATIONS = 10000;

    final long id;
    final String phone;
    String nickname;
    String headImage;
    private byte[] salt;
    private byte[] passwordHash;

    // Staff roles (see Stewards): the merchant whose steward the user is (0 = none), and platform staff.
    int businessId;
    boolean platform;

    // Bank card: bankId 0 = no card bound.
    int bankId;
    String bankName;
    String bankTruename;
    String bankPhone;
    String bankAccount;
    int bankStatus;

    /** Ids of the houses the user keeps (收藏), the newest last. */
    final List<Long> favorites = new ArrayList<>();

    // Wallet password: null = not set.
    private byte[] walletSalt;
    private byte[] walletHash;

    /** The wallet's entries, oldest first; the balance is their sum. */
    final List<Wallet.Log> walletLogs = new ArrayList<>();

    // Real name: truename stays null until submitted.
    String truename;
    String personSex;
    String personCodeNum;
    int personStatus;
    String personImageBack;
    String personImagePositive;
    String personImageWithPerson;
    String personImageBackUrl;
    String personImagePositiveUrl;
    String personImageWithPersonUrl;

    User(long id, String phone, String nickname, String password) {
        this.id = id;
        this.phone = phone;
        this.nickname = nickname;
        setPassword(password);
    }

    void setPassword(String password) {
        salt = newSalt();
        passwordHash = hash(password, salt);
    }

    boolean passwordMatches(String password) {
        return password != null && MessageDigest.isEqual(passwordHash, hash(password, salt));
    }

    void setWalletPassword(String password) {
        walletSalt = newSalt();
        walletHash = hash(password, walletSalt);
    }

    boolean hasWalletPassword() {
        return walletHash != null;
    }

    boolean walletPasswordMatches(String password) {
        return walletHash != null && password != null && MessageDigest.isEqual(walletHash, hash(password, walletSalt));
    }

    /** The user object of the API, with the token the caller holds. */
    Map<String, Object> view(String token) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("token", token);
        v.put("phone", phone);
        v.put("nickname", nickname);
        v.put("head_image", headImage);
        v.put("bank_status", bankStatus);
        v.put("bank", bankView());
        v.put("bank_truename", bankTruename);
        v.put("bank_phone", bankPhone);
        v.put("bank_account", bankAccount);
        v.put("wallet_pass_status", hasWalletPassword() ? 1 : 0);
        v.put("truename", truename);
        v.put("person_sex", personSex);
        v.put("person_code_num", personCodeNum);
        v.put("person_status", personStatus);
        v.put("person_image_back", personImageBack);
        v.put("person_image_positive", personImagePositive);
        v.put("person_image_wtihperson", personImageWithPerson);
        v.put("person_image_back_url", personImageBackUrl);
        v.put("person_image_positive_url", personImagePositiveUrl);
        v.put("person_image_wtihperson_url", personImageWithPersonUrl);
        return v;
    }

    private Map<String, Object> bankView() {
        if (bankId == 0) {
            return null;
        }
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("id", bankId);
        bank.put("name", bankName);
        return bank;
    }

    private static byte[] newSalt() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PBKDF2 is not available", e);
        }
    }
}
