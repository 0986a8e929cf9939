/*
 * Shows one group of images full screen in a ViewPager; the group is chosen by the "leasename"
 * extra. initData reads the matching "images" extra into one typed list, or a single URL for the
 * license case, and records imageCount. It then builds PhotoPagerAdapter, which checks the same
 * type again on each page and loads that page's URL with Glide. PageChangeListener and
 * PhotoTapCloseListener take this activity or adapter, and the static getters expose the counter
 * view, count, type and lists. initData uses viewPager and countView, so initView must assign them
 * first.
 */
package com.example.jiajiale.activity;

import app.callback.PhotoTapCloseListener;
import app.callback.PageChangeListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.ClientBean;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 展示大图
 */
public class BigImageActivity extends BaseActivity {
    public ViewPager viewPager;
    public TextView countView;
    public String imageType;
    public int startPosition;
    public int imageCount;
    public List<LeaseBean.VouchersListBean> vouchers;
    public List<LeaseBean.LeaseImagesListBean> leaseImages;
    public List<LeaseBean.PersonImagesListBean> personImages;
    public String licenseUrl;
    public List<ClientBean.VouchersListBean> clientVouchers;

    @Override
    public void initData() {
        // If the type matches none of the five names, every list stays null and imageCount stays
        // 0, which gives an empty pager.
        imageType = getIntent().getStringExtra("leasename");
        if (imageType.equals("照片凭证")){
            vouchers = (List<LeaseBean.VouchersListBean>) getIntent().getSerializableExtra("images");
            imageCount = vouchers.size();
        }else if (imageType.equals("合同照片")){
            leaseImages = (List<LeaseBean.LeaseImagesListBean>) getIntent().getSerializableExtra("images");
            imageCount = leaseImages.size();
        }else if (imageType.equals("证件照片")){
            personImages = (List<LeaseBean.PersonImagesListBean>) getIntent().getSerializableExtra("images");
            imageCount = personImages.size();
        }else if (imageType.equals("营业执照")){
            // The license case passes one string, not a list, so the count is fixed at 1 and
            // instantiateItem ignores position.
            licenseUrl = getIntent().getStringExtra("images");
            imageCount = 1;
        }else if (imageType.equals("定金凭证")){
            // Client deposit vouchers arrive as a Parcelable list; the other three lists arrive as
            // Serializable.
            clientVouchers = getIntent().getParcelableArrayListExtra("images");
            imageCount = clientVouchers.size();
        }
        startPosition = getIntent().getIntExtra("position", 0);
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The counter starts at "1/N". The page change listener is attached before setCurrentItem,
        // so a jump to startPosition reaches it.
        countView.setText("1/" + imageCount);
        viewPager.setCurrentItem(startPosition);
    }

    public class PhotoPagerAdapter extends PagerAdapter {
        public final BigImageActivity activity = BigImageActivity.this;

        public PhotoPagerAdapter() {
        }
        @Override
        public int getCount() {
            // Page count is the imageCount fixed in initData.
            return imageCount;
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page key is the inflated root view itself, the object that instantiateItem
            // returns.
            return view == object;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, then added to the container below; destroyItem removes
            // that same view.
            View inflateView = LayoutInflater.from(BigImageActivity.this).inflate(R.layout.photo_layout, container, false);
            PhotoView photoView = inflateView.findViewById(R.id.photoview);
            // The branch follows imageType for each page; position indexes the chosen list, e.g.
            // position 2 loads its third entry's file URL.
            if (getImageType(BigImageActivity.this).equals("照片凭证")){
                com.bumptech.glide.Glide.with(BigImageActivity.this)
                        .load(vouchers.get(position).getFile_url())
                        .placeholder(R.drawable.image_loader)
                        .into(photoView);
            }else if (getImageType(BigImageActivity.this).equals("合同照片")){
                com.bumptech.glide.Glide.with(BigImageActivity.this)
                        .load(leaseImages.get(position).getFile_url())
                        .placeholder(R.drawable.image_loader)
                        .into(photoView);
            }else if (getImageType(BigImageActivity.this).equals("证件照片")){
                com.bumptech.glide.Glide.with(BigImageActivity.this)
                        .load(personImages.get(position).getFile_url())
                        .placeholder(R.drawable.image_loader)
                        .into(photoView);
            }else if (getImageType(BigImageActivity.this).equals("营业执照")){
                com.bumptech.glide.Glide.with(BigImageActivity.this)
                        .load(getLicenseUrl(BigImageActivity.this))
                        .placeholder(R.drawable.image_loader)
                        .into(photoView);
            }else if (getImageType(BigImageActivity.this).equals("定金凭证")){
                com.bumptech.glide.Glide.with(BigImageActivity.this)
                        .load(clientVouchers.get(position).getFile_url())
                        .placeholder(R.drawable.image_loader)
                        .into(photoView);
            }
            container.addView(inflateView);
            // Here this is the adapter, whose public activity field holds the enclosing activity.
            photoView.setOnPhotoTapListener(new PhotoTapCloseListener(this));
            return inflateView;
        }
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void initView() {
        // Makes the window fill the screen and applies the photo detail animation style.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setWindowAnimations(R.style.photo_detail_dialog_style);
        countView = findViewById(R.id.photo_tv);
        viewPager = findViewById(R.id.photo_vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    public static String getImageType(BigImageActivity activity) {
        return activity.imageType;
    }

    public static List getVouchers(BigImageActivity activity) {
        return activity.vouchers;
    }

    public static List getLeaseImages(BigImageActivity activity) {
        return activity.leaseImages;
    }

    public static List getPersonImages(BigImageActivity activity) {
        return activity.personImages;
    }

    public static String getLicenseUrl(BigImageActivity activity) {
        return activity.licenseUrl;
    }

    public static List getClientVouchers(BigImageActivity activity) {
        return activity.clientVouchers;
    }

    public static int getImageCount(BigImageActivity activity) {
        return activity.imageCount;
    }

    public static TextView getCountView(BigImageActivity activity) {
        return activity.countView;
    }
}
