/*
 * Drives the profile screens end to end under Robolectric against the test back end: each test
 * logs in, opens a screen, types and clicks in it, and then checks toasts, the views and the user
 * record as the back end returns it. The helpers stand in for what happens outside the app, such
 * as a gallery pick, a camera shot or the bank picker's answer. Each one takes the last intent the
 * screen started for a result and feeds a result back to that screen, so it must come right after
 * the click that started it. SMS codes are read from backEnd for PHONE. Replies that arrive later
 * are awaited with waitUntil or waitForToast, and a screen the test returns to is refreshed by
 * calling its onResume by hand.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.jiajiale.activity.BankCardActivity;
import com.example.jiajiale.activity.BankSortActivity;
import com.example.jiajiale.activity.CardPhotoActivity;
import com.example.jiajiale.activity.PayPasswordActivity;
import com.example.jiajiale.activity.RealNameActivity;
import com.example.jiajiale.activity.UpdataNameActivity;
import com.example.jiajiale.activity.UserMessageActivity;
import com.example.jiajiale.bean.UserBean;
import com.example.jiajiale.dialog.BankDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.main.core.dialog.ProgressDialog;
import app.main.core.model.BankBean;
import app.main.core.util.FileUtils;
import app.network.api.ApiClient;
import app.network.api.ResultCallback;

/**
 * The user's profile and what the user sets on it, each opened from the mine page of MainActivity.
 */
public class ProfileTest extends ServerTest {

    /**
     * The logged-in user's phone, as its masked form 138****0000 in viewMyProfile and on the pay
     * password screen shows; both sendCode helpers look up the SMS code the back end recorded for
     * this number.
     */
    private static final String PHONE = "13800000000";

    /** Logs in, opens the mine page and taps its profile row; the profile screen, created. */
    private static UserMessageActivity profile() throws Exception {
        // Logging in comes before MainActivity is built, so its setup already runs as the
        // logged-in user.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_message).performClick();
        // The two clicks must be the last things main starts before this call, since next looks
        // for a UserMessageActivity that main started.
        return next(main, UserMessageActivity.class);
    }

    /** A small PNG file, as a picked photo is on the device. */
    private static File png(String name, int colour) throws Exception {
        // Four by four pixels is enough, because tests only read pixel (1, 1), and eraseColor
        // fills every pixel with the colour.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // A repeated name overwrites the earlier file, as the two crop.png files in
        // completeMyRealNameInfo do; PNG is lossless, so the quality of 100 plays no part and the
        // pixels keep the exact colour.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the gallery the screen started last as PictureSelector does when the file is picked,
     * then lets 800 ms pass, within which PictureSelector would not open the gallery again.
     */
    private static void pick(Activity screen, File file) throws Exception {
        // Only the path is set, with no crop and no compression, so the screen can only read the
        // file itself; this stands for a plain pick.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        pick(screen, media);
    }

    /** A photo as PictureSelector returns it when it has cropped the original and compressed the crop. */
    private static LocalMedia cropped(File original, File crop, File compressed) {
        // Three files with three colours let a test tell which path the screen read; for example,
        // changeMyAvatar expects 0xff3366cc, the colour of the compressed file, and neither the
        // original's colour nor the crop's.
        LocalMedia media = new LocalMedia();
        media.setPath(original.getAbsolutePath());
        media.setCut(true);
        media.setCutPath(crop.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(compressed.getAbsolutePath());
        return media;
    }

    private static void pick(Activity screen, LocalMedia media) throws Exception {
        // getNextStartedActivityForResult takes the oldest queued start off the queue, so this
        // must be the gallery the last click opened; the component check fails if a different
        // screen was started instead.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        // Wraps the one-item list the way PictureSelector packs its own result intent, so the
        // screen's onActivityResult reads it as a real pick.
        Intent result = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        // receiveResult matches the intent to the pending request and calls the screen's
        // onActivityResult with that request's code.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, result);
        // This waits in real time on the test thread, not on the looper's clock, so a later
        // gallery click on the same screen is not ignored.
        Thread.sleep(800);
    }

    /** The user as the back end now gives it, through the app's own request. */
    private static UserBean userOnServer() throws Exception {
        // A one-item array, because the anonymous callback cannot assign a local variable it
        // captures.
        final UserBean[] user = {null};
        // Only onSuccess is overridden, so user[0] gets a value only when the request succeeds.
        ApiClient.getUserInfo(null, new ResultCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
            }
        });
        // The callback runs asynchronously, so the method polls until onSuccess has stored the
        // user.
        waitUntil(() -> user[0] != null);
        return user[0];
    }

    /** Opens the bank picker from the card form, picks the bank by name and hands its result back. */
    private static void chooseBank(BankCardActivity card, String bank) throws Exception {
        // The bank row starts BankSortActivity for a result under request code 1000, which the
        // next line checks.
        card.findViewById(R.id.bankname_layout).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(1000, opened.requestCode);
        // The picker is built from the intent the form sent, so it gets the same extras it would
        // get on a device.
        BankSortActivity sort = Robolectric.buildActivity(BankSortActivity.class, opened.intent).setup().get();
        // The picker's adapter is null until its bank list has loaded, and the list and list view
        // below are read only after that.
        waitUntil(() -> BankSortActivity.getBankAdapter(sort) != null);
        List<BankBean> banks = BankSortActivity.getAllBanks(sort);
        // The picker is expected to hold 25 banks from the back end.
        assertEquals(25, banks.size());
        // List position row shows banks.get(row - 1), so position 0 is taken by something other
        // than a bank; for example, a bank at index 0 is clicked at position 1. The loop has no
        // bound, so a name that is missing ends in an index error after the 25th bank.
        int row = 1;
        while (!bank.equals(banks.get(row - 1).getName())) {
            row++;
        }
        BankSortActivity.getBankListView(sort).performItemClick(null, row, row);
        // Clicking a bank finishes the picker right away with its result set.
        assertTrue(sort.isFinishing());
        // Passes the picker's own result code and intent back under the form's request, as the
        // system would once the picker closes.
        shadowOf(card).receiveResult(opened.intent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
    }

    /**
     * Sets only the three text fields; the bank is chosen separately through chooseBank.
     */
    private static void fillCard(BankCardActivity card, String name, String phone, String number) {
        type(card, R.id.bankcard_name, name);
        type(card, R.id.bankcard_phone, phone);
        type(card, R.id.bankcard_code, number);
    }

    /** Submits the card form; the SMS code dialog it opens. */
    private static BankDialogFragment submitCard(BankCardActivity card) {
        // The form opens the SMS dialog only when its checks pass; otherwise it shows a toast and
        // the lookup below returns null.
        card.findViewById(R.id.bankcard_success).performClick();
        // The fragment transaction is committed on the main looper, so the looper is idled before
        // the fragment is looked up by its tag "df".
        shadowOf(Looper.getMainLooper()).idle();
        return (BankDialogFragment) card.getSupportFragmentManager().findFragmentByTag("df");
    }

    /** Has the dialog send the code to the user's own phone; the code sent. */
    private String sendCode(BankDialogFragment dialog) throws Exception {
        // The code goes to the account's phone, PHONE, and not to the phone number typed on the
        // card form.
        dialog.contentView.findViewById(R.id.banktv_dialog).performClick();
        // The back end records the code only once the send request has reached it, so this polls
        // until a code for PHONE is there.
        waitUntil(() -> backEnd.lastSmsCode(PHONE) != null);
        return backEnd.lastSmsCode(PHONE);
    }

    /**
     * Types the code into the dialog and confirms it; the answer comes back later, so callers wait
     * for the toast that follows.
     */
    private static void confirm(BankDialogFragment dialog, String code) {
        ((EditText) dialog.contentView.findViewById(R.id.bankedit_dialog)).setText(code);
        dialog.contentView.findViewById(R.id.bankconfirm_dialog).performClick();
    }

    /** Chooses the photo source in the dialog the real-name form shows. */
    private static void chooseSource(int option) {
        // The photo source chooser is a ProgressDialog, and the latest dialog has to be that
        // chooser before one of its options is clicked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** Answers the card camera the form started last as CardPhotoActivity does with its shot. */
    private static void photograph(RealNameActivity real, File file) {
        // Like the gallery in pick, this takes the started camera off the queue, so it must come
        // right after the click on the camera option.
        ShadowActivity.IntentForResult camera = shadowOf(real).getNextStartedActivityForResult();
        assertEquals(CardPhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera hands its file back as the path string in the cardimg extra.
        shadowOf(real).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("cardimg", file.getAbsolutePath()));
    }

    /**
     * Each URL field is set only after its photo's upload has finished, so all three being set
     * means all three uploads are done.
     */
    private static void waitForThreePhotos(RealNameActivity real) throws Exception {
        waitUntil(() -> real.backImageUrl != null && real.positiveImageUrl != null && real.personImageUrl != null);
    }

    private static void allowPhotos() {
        // With both permissions granted beforehand, the form goes straight to the camera or the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static PayPasswordActivity openPayPassword(UserMessageActivity profile) {
        // The pay password row always opens PayPasswordActivity, which then shows the set form or
        // the change form depending on whether a password exists.
        profile.findViewById(R.id.userpaypass_layout).performClick();
        return next(profile, PayPasswordActivity.class);
    }

    /** Has the pay password screen send the code to the user's own phone; the code sent. */
    private String sendCode(PayPasswordActivity pay) throws Exception {
        // The screen sends a code only if both password fields match, as
        // thePayPasswordFormsCheckTheirPairs shows, so callers type the pair first.
        pay.findViewById(R.id.pass_getcode).performClick();
        waitUntil(() -> backEnd.lastSmsCode(PHONE) != null);
        return backEnd.lastSmsCode(PHONE);
    }

    /** Fills the set form with the password twice and the code sent, and submits it. */
    private void setPassword(PayPasswordActivity pay, String password) throws Exception {
        // Both password fields are typed before sendCode is called, because the code request
        // checks this pair first.
        type(pay, R.id.paypass_one, password);
        type(pay, R.id.paypass_two, password);
        type(pay, R.id.paypass_code, sendCode(pay));
        pay.findViewById(R.id.paypass_success).performClick();
    }

    /** Opens the change form, fills it with the old password and the new one twice, and submits it. */
    private static void changePassword(PayPasswordActivity pay, String old, String password) {
        // updata_pass switches the screen to the change form, which is submitted with the same
        // paypass_success button as the set form.
        pay.findViewById(R.id.updata_pass).performClick();
        type(pay, R.id.updatepass_one, old);
        type(pay, R.id.updatepass_two, password);
        type(pay, R.id.updatepass_three, password);
        pay.findViewById(R.id.paypass_success).performClick();
    }

    @Test
    public void viewMyProfile() throws Exception {
        // A new user has the default nickname, the image_loader placeholder as avatar, and
        // unfinished labels on the bank, real-name and pay password rows.
        UserMessageActivity profile = profile();
        assertEquals("个人信息", text(profile, R.id.tv_title));
        assertEquals("138****0000", text(profile, R.id.user_phone));
        assertEquals("安居用户", text(profile, R.id.user_name));
        // getCreatedFromResId identifies the placeholder resource; a loaded avatar would be a
        // BitmapDrawable with no resource id.
        assertEquals(R.drawable.image_loader, shadowOf(UserMessageActivity.getAvatarView(profile).getDrawable()).getCreatedFromResId());
        assertEquals("去完善", text(profile, R.id.user_bank));
        assertEquals("去认证", text(profile, R.id.user_card));
        assertEquals("去设置", text(profile, R.id.user_paypass));
    }

    @Test
    public void changeMyAvatar() throws Exception {
        UserMessageActivity profile = profile();
        // Only storage is granted here, because the avatar comes from the gallery and never from
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.user_photo).performClick();
        pick(profile, cropped(png("photo.png", 0xffcc3333), png("crop.png", 0xff33cc33), png("avatar.png", 0xff3366cc)));

        waitForToast("上传成功");
        Bitmap shown = ((BitmapDrawable) UserMessageActivity.getAvatarView(profile).getDrawable()).getBitmap();
        // The compressed file's colour, 0xff3366cc, shows the screen uses the compressed path over
        // both the crop and the original.
        assertEquals(0xff3366cc, shown.getPixel(1, 1));

        // After MainActivity's refresh of the user, the profile loads the avatar from the back end.
        MyApplition.userBean = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> MyApplition.userBean != null);
        // The failure message is the URL itself, so a URL outside the back end's uploads folder
        // shows in the report.
        assertTrue(MyApplition.userBean.getHead_image(), MyApplition.userBean.getHead_image().startsWith(backEnd.baseUrl() + "/uploads/"));
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.mine_message).performClick();
        UserMessageActivity again = next(main, UserMessageActivity.class);
        // The avatar loads asynchronously, so this waits until a bitmap has replaced the
        // placeholder drawable.
        waitUntil(() -> UserMessageActivity.getAvatarView(again).getDrawable() instanceof BitmapDrawable);
        // The same pixel colour after the round trip shows the uploaded file was the compressed
        // one.
        assertEquals(0xff3366cc, ((BitmapDrawable) UserMessageActivity.getAvatarView(again).getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void changeMyNickname() throws Exception {
        UserMessageActivity profile = profile();
        profile.findViewById(R.id.user_updataname).performClick();
        UpdataNameActivity name = next(profile, UpdataNameActivity.class);
        // The edit field starts with the current nickname.
        assertEquals("安居用户", text(name, R.id.update_edit));
        type(name, R.id.update_edit, "小安");
        name.findViewById(R.id.updata_success).performClick();

        waitForToast("修改成功");
        assertTrue(name.isFinishing());
        // The profile refreshes its rows in onResume, and the test calls it by hand as if the
        // screen were brought to the front again.
        profile.onResume();
        assertEquals("小安", text(profile, R.id.user_name));
        // The nickname must also have been saved by the back end, not just shown on the screen.
        assertEquals("小安", userOnServer().getNickname());
    }

    @Test
    public void aNicknameIsTwoToEightCharacters() throws Exception {
        logIn();
        UpdataNameActivity name = Robolectric.buildActivity(UpdataNameActivity.class).setup().get();
        // updata_clear empties the field, so the first submit tests the empty case.
        name.findViewById(R.id.updata_clear).performClick();
        name.findViewById(R.id.updata_success).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // One character and nine characters both fall outside the two to eight allowed, and each
        // gets the same length toast.
        for (String bad : new String[] {"安", "九个字的昵称太长了"}) {
            type(name, R.id.update_edit, bad);
            name.findViewById(R.id.updata_success).performClick();
            assertEquals("昵称长度不符合", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(name.isFinishing());
        // After all three rejections the back end still has the default nickname.
        assertEquals("安居用户", userOnServer().getNickname());
    }

    @Test
    public void bindABankCardThenChangeIt() throws Exception {
        UserMessageActivity profile = profile();
        profile.findViewById(R.id.userbank_layout).performClick();
        BankCardActivity card = next(profile, BankCardActivity.class);
        // chooseBank returns the picker's result to the form, and the form then shows the bank
        // name in bank_name.
        chooseBank(card, "招商银行");
        assertEquals("招商银行", text(card, R.id.bank_name));
        // The card's phone differs from PHONE, yet sendCode still finds the code under PHONE.
        fillCard(card, "王小安", "13912345678", "6222021234567894");
        BankDialogFragment dialog = submitCard(card);
        confirm(dialog, sendCode(dialog));

        waitForToast("保存成功");
        assertTrue(card.isFinishing());
        profile.onResume();
        assertEquals("已完善", text(profile, R.id.user_bank));
        UserBean user = userOnServer();
        assertEquals("招商银行", user.getBank().getName());
        assertEquals("6222021234567894", user.getBank_account());

        // A bound card opens masked and locked; the first tap unlocks it.
        BankCardActivity change = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        assertEquals("已绑定", text(change, R.id.bank_toptv));
        // The 11-digit phone keeps only its first two and last two digits: 13 plus seven stars
        // plus 78.
        assertEquals("13*******78", text(change, R.id.bankcard_phone));
        // The 16-digit number keeps its first two and last two digits, in groups of four with
        // masked digits as stars.
        assertEquals("62** **** **** **94", text(change, R.id.bankcard_code));
        assertFalse(change.findViewById(R.id.bankcard_code).isEnabled());
        // While the form is locked, the first tap on the submit button unlocks it; it does not
        // submit.
        change.findViewById(R.id.bankcard_success).performClick();
        assertEquals("保存修改", text(change, R.id.bankcard_success));
        assertEquals("13912345678", text(change, R.id.bankcard_phone));
        chooseBank(change, "中国银行");
        // An 18-digit number replaces the 16-digit one; the back end stores the new bank and
        // number below.
        type(change, R.id.bankcard_code, "621700012345678909");
        dialog = submitCard(change);
        confirm(dialog, sendCode(dialog));
        waitForToast("保存成功");
        user = userOnServer();
        assertEquals("中国银行", user.getBank().getName());
        assertEquals("621700012345678909", user.getBank_account());
    }

    @Test
    public void theCardFormChecksItsFieldsAndTheServerTheCode() throws Exception {
        logIn();
        // The form is opened directly, without the profile, so each rejection can be checked in
        // turn on the same form.
        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        fillCard(card, "王小安", "13912345678", "6222021234567894");
        // Every field is filled but no bank is chosen yet, and that alone gives the missing-fields
        // toast.
        card.findViewById(R.id.bankcard_success).performClick();
        assertEquals("有未填信息", ShadowToast.getTextOfLatestToast());
        chooseBank(card, "招商银行");
        type(card, R.id.bankcard_name, "");
        card.findViewById(R.id.bankcard_success).performClick();
        assertEquals("有未填信息", ShadowToast.getTextOfLatestToast());
        // A ten-digit phone is rejected as a wrong phone number.
        fillCard(card, "王小安", "1391234567", "6222021234567894");
        card.findViewById(R.id.bankcard_success).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // This number differs from the accepted 6222021234567894 only in its last digit and is
        // rejected as a wrong card number.
        fillCard(card, "王小安", "13912345678", "6222021234567895");
        card.findViewById(R.id.bankcard_success).performClick();
        assertEquals("请检查银行卡号", ShadowToast.getTextOfLatestToast());
        // None of the rejected submits opened the code dialog.
        assertNull(card.getSupportFragmentManager().findFragmentByTag("df"));

        fillCard(card, "王小安", "13912345678", "6222021234567894");
        BankDialogFragment dialog = submitCard(card);
        String code = sendCode(dialog);
        // Whatever code was sent, the one typed here is one of two fixed six-digit values and
        // never matches it.
        confirm(dialog, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        assertFalse(card.isFinishing());
        // The failed code leaves the card unbound on the back end.
        assertEquals(0, userOnServer().getBank_status());
    }

    @Test
    public void theCodeDialogClosesWhenTheCardFormIsRecreated() throws Exception {
        logIn();
        ActivityController<BankCardActivity> controller = Robolectric.buildActivity(BankCardActivity.class).setup();
        chooseBank(controller.get(), "招商银行");
        fillCard(controller.get(), "王小安", "13912345678", "6222021234567894");
        assertNotNull(submitCard(controller.get()));

        // As on a rotation: the system makes the dialog again, without the listener the form gave it.
        controller.recreate();
        // When the system makes the dialog again it lacks the form's listener, so the dialog
        // removes itself, which this waits for.
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("df") == null);
    }

    @Test
    public void completeMyRealNameInfo() throws Exception {
        UserMessageActivity profile = profile();
        // Granting permissions before the form opens lets each photo tap go straight to the
        // chooser or gallery.
        allowPhotos();
        profile.findViewById(R.id.usercard_layout).performClick();
        RealNameActivity real = next(profile, RealNameActivity.class);

        // The front side is taken with the camera.
        real.findViewById(R.id.real_cardfront).performClick();
        chooseSource(R.id.progress_photograph);
        photograph(real, png("front.png", 0xffcc3333));
        real.findViewById(R.id.real_cardreverse).performClick();
        // The back side is picked from the gallery with a crop.
        chooseSource(R.id.progress_album);
        pick(real, cropped(png("card.png", 0xffcccccc), png("crop.png", 0xff999999), png("reverse.png", 0xff33cc33)));
        // The person photo goes straight to the gallery, with no source chooser first.
        real.findViewById(R.id.real_cardpeople).performClick();
        pick(real, cropped(png("person.png", 0xffcccccc), png("crop.png", 0xff999999), png("people.png", 0xff3333cc)));
        waitForThreePhotos(real);
        // Once the person photo is set, people_topimg is hidden.
        assertEquals(View.GONE, real.findViewById(R.id.people_topimg).getVisibility());
        // Both bitmaps show the colours of the compressed files, the same as the avatar does.
        assertEquals(0xff33cc33, RealNameActivity.getBackBitmap(real).getPixel(1, 1));
        assertEquals(0xff3333cc, RealNameActivity.getPeopleBitmap(real).getPixel(1, 1));

        type(real, R.id.realcard_name, "王小安");
        // woman_layout picks the sex that the back end then stores as 女.
        real.findViewById(R.id.woman_layout).performClick();
        type(real, R.id.realcard_code, "610102199003071238");
        real.findViewById(R.id.real_success).performClick();

        waitForToast("保存成功");
        assertTrue(real.isFinishing());
        profile.onResume();
        assertEquals("已完善", text(profile, R.id.user_card));
        UserBean user = userOnServer();
        assertEquals("王小安", user.getTruename());
        assertEquals("女", user.getPerson_sex());
        assertEquals("610102199003071238", user.getPerson_code_num());
        // The back end keeps exactly the URLs that the form's uploads returned.
        assertEquals(real.backImageUrl, user.getPerson_image_back());
        assertEquals(real.positiveImageUrl, user.getPerson_image_positive());
        assertEquals(real.personImageUrl, user.getPerson_image_wtihperson());
    }

    @Test
    public void theRealNameFormNeedsEveryFieldThreePhotosAndAValidIdNumber() throws Exception {
        logIn();
        allowPhotos();
        // The form is opened directly without the profile, so each rejection can be checked on the
        // same form.
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(real, R.id.realcard_name, "王小安");
        type(real, R.id.realcard_code, "610102199003071238");
        // Name and ID number are filled but no photos are set, and the form rejects it as missing
        // fields.
        real.findViewById(R.id.real_success).performClick();
        assertEquals("有未填信息", ShadowToast.getTextOfLatestToast());

        real.findViewById(R.id.real_cardfront).performClick();
        chooseSource(R.id.progress_album);
        // These picks have no crop, so the plain path of each file is uploaded.
        pick(real, png("front.png", 0xffcc3333));
        real.findViewById(R.id.real_cardreverse).performClick();
        chooseSource(R.id.progress_album);
        pick(real, png("reverse.png", 0xff33cc33));
        real.findViewById(R.id.real_cardpeople).performClick();
        pick(real, png("people.png", 0xff3333cc));
        waitForThreePhotos(real);
        // With all three photos in place, an empty name alone still gives the missing-fields
        // toast.
        type(real, R.id.realcard_name, "");
        real.findViewById(R.id.real_success).performClick();
        assertEquals("有未填信息", ShadowToast.getTextOfLatestToast());

        type(real, R.id.realcard_name, "王小安");
        // This number differs from the accepted 610102199003071238 only in its last character and
        // is rejected.
        type(real, R.id.realcard_code, "610102199003071239");
        real.findViewById(R.id.real_success).performClick();
        assertEquals("请检查身份证是否有误", ShadowToast.getTextOfLatestToast());
        assertFalse(real.isFinishing());
        // None of the rejected submits changed the user's real-name status on the back end.
        assertEquals(0, userOnServer().getPerson_status());
    }

    @Test
    public void theCardCameraSavesItsShotAndReturnsThePath() throws Exception {
        // This test has no logIn, because it only checks the camera screen and the file it saves.
        allowPhotos();
        RealNameActivity real = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        real.findViewById(R.id.real_cardfront).performClick();
        chooseSource(R.id.progress_photograph);
        // The camera is built from the intent the form started, so it gets the same extras it
        // would get on a device.
        Intent opened = shadowOf(real).getNextStartedActivityForResult().intent;
        CardPhotoActivity camera = Robolectric.buildActivity(CardPhotoActivity.class, opened).setup().get();
        camera.findViewById(R.id.takePic).performClick();
        // Idling the main looper lets the picture callback, the save and finish run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // Robolectric's camera hands over an empty JPEG, so the file is there but empty.
        File shot = new File(shadowOf(camera).getResultIntent().getStringExtra("cardimg"));
        assertTrue(shot.getPath(), shot.isFile());
        // The shot is saved directly in FileUtils.getImageDir().
        assertEquals(new File(FileUtils.getImageDir()), shot.getParentFile());
    }

    @Test
    public void setChangeAndResetMyPayPassword() throws Exception {
        UserMessageActivity profile = profile();
        profile.findViewById(R.id.userpaypass_layout).performClick();
        PayPasswordActivity pay = next(profile, PayPasswordActivity.class);
        // The set form names the account's phone, masked as the profile shows it.
        assertEquals("验证码将发送至138****0000", text(pay, R.id.setpass_phone));
        setPassword(pay, "123456");
        waitForToast("设置成功");
        assertTrue(pay.isFinishing());
        profile.onResume();
        assertEquals("已设置", text(profile, R.id.user_paypass));

        PayPasswordActivity change = openPayPassword(profile);
        // A second visit finds the password set and opens in its set state.
        assertEquals("密码已设置", text(change, R.id.toptitle));
        changePassword(change, "123456", "654321");
        waitForToast("修改成功");
        assertTrue(change.isFinishing());
        // A second change starting from the last new password shows the first change was stored.
        changePassword(openPayPassword(profile), "654321", "112233");
        waitForToast("修改成功");

        PayPasswordActivity forgot = openPayPassword(profile);
        // pass_forget switches back to the set form, which uses a new SMS code and no old
        // password.
        forgot.findViewById(R.id.pass_forget).performClick();
        assertEquals("设置密码", text(forgot, R.id.toptitle));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.pass_onelayout).getVisibility());
        setPassword(forgot, "778899");
        waitForToast("设置成功");
        // Changing from 778899 succeeds only if the reset password replaced 112233.
        changePassword(openPayPassword(profile), "778899", "123456");
        waitForToast("修改成功");
    }

    @Test
    public void thePayPasswordFormsCheckTheirPairsAndTheServerTheCodeAndTheOldPassword() throws Exception {
        logIn();
        PayPasswordActivity pay = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        // The code button checks the password pair first; with both fields empty it refuses.
        pay.findViewById(R.id.pass_getcode).performClick();
        assertEquals("两次密码不可为空", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.paypass_one, "123456");
        type(pay, R.id.paypass_two, "123457");
        pay.findViewById(R.id.pass_getcode).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Submitting with the pair typed but no code gives the incomplete-form toast, before the
        // pair is compared.
        pay.findViewById(R.id.paypass_success).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // With a code typed, the mismatched pair is caught on submit as well.
        type(pay, R.id.paypass_code, "123456");
        pay.findViewById(R.id.paypass_success).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // None of these attempts reached the SMS step, so the back end has no code for PHONE.
        assertNull(backEnd.lastSmsCode(PHONE));

        type(pay, R.id.paypass_two, "123456");
        String code = sendCode(pay);
        // The wrong code is one of two fixed values and never the sent one; the form stays open
        // and accepts the right code on the next submit.
        type(pay, R.id.paypass_code, code.equals("000000") ? "111111" : "000000");
        pay.findViewById(R.id.paypass_success).performClick();
        waitForToast("验证码错误");
        type(pay, R.id.paypass_code, code);
        pay.findViewById(R.id.paypass_success).performClick();
        waitForToast("设置成功");

        // The password was just set, so this screen opens in its set state and can switch to the
        // change form.
        PayPasswordActivity change = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        change.findViewById(R.id.updata_pass).performClick();
        // An empty change form gives the incomplete-form toast.
        change.findViewById(R.id.paypass_success).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        type(change, R.id.updatepass_one, "123456");
        type(change, R.id.updatepass_two, "654321");
        // The two new passwords differ in their last digit.
        type(change, R.id.updatepass_three, "654320");
        change.findViewById(R.id.paypass_success).performClick();
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the back end can catch a wrong old password; the form stays open afterwards.
        changePassword(change, "999999", "654321");
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
    }
}
