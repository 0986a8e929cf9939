/*
 * Shows a grid for amending a contract's photos: the lease's existing images, loaded by URL, then
 * locally picked photos shown from their compressed path, then an add tile while there is room.
 * getItemCount, getItemViewType and isFooterPosition all work out positions from the two list
 * sizes at the moment they are called, so the adapter must be notified after either list changes
 * before the grid is consistent again. Taps do not reach the host directly: binding attaches
 * ContractAmendItemListener or ContractAmendButtonListener, and these reach the host's
 * OnContractAmendListener and the lease images through the static getListener and getLeaseImages
 * accessors.
 */
package com.example.jiajiale.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.adapter.listeners.ContractAmendItemListener;
import app.adapter.listeners.ContractAmendButtonListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;
import com.example.jiajiale.view.RoundImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Lists existing lease images first, then newly picked photos, then an add tile. The add tile is
 * dropped once both lists together hold 9 items.
 */
public class ContractAmendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for both lease images and picked photos; they share one layout and one holder
     * class.
     */
    public static final int TYPE_PHOTO = 1;
    /**
     * View type of the add tile, returned only for the position that isFooterPosition picks.
     */
    public static final int TYPE_FOOTER = 2;

    public Context context;
    public List<LocalMedia> photos;
    /**
     * Shown first in the grid, so every photo's index is its position minus this list's size.
     */
    public List<LeaseBean.LeaseImagesListBean> leaseImages;
    public View photoView, footerView;


    /**
     * Both lists are kept by reference, so items the caller adds or removes later appear once the
     * adapter is notified.
     */
    public ContractAmendAdapter(Context context, List<LocalMedia> photos, List<LeaseBean.LeaseImagesListBean> leaseImages) {
        this.context = context;
        this.photos = photos;
        this.leaseImages = leaseImages;
    }

    @Override
    public int getItemCount() {
        // Example: 2 lease images and 3 photos give 6 items: 0–1 lease images, 2–4 photos, 5 the
        // add tile.
        return (leaseImages.size() + photos.size() < 9) ? leaseImages.size() + photos.size() + 1 : leaseImages.size() + photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER : TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // Lease images are loaded from their file URL and show no delete button.
            if (position < leaseImages.size()) {
                // The placeholder drawable shows until the image at the lease file's URL has
                // loaded into the holder's image view.
                RequestBuilder<Drawable> load = Glide.with(context)
                        .load(leaseImages.get(position).getFile_url())
                        .placeholder(R.drawable.image_loader);
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                load.into(myViewHolder.getImage());
                myViewHolder.getDeleteButton().setVisibility(View.GONE);
            } else {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // Visibility is set in both branches, because a holder recycled from a lease image
                // arrives with the button hidden.
                myViewHolder.getDeleteButton().setVisibility(View.VISIBLE);
                // The photo index is position minus leaseImages.size(); e.g. position 3 with 2
                // lease images is photo 1.
                myViewHolder.getImage().setImageURI(Uri.parse(photos.get(position - leaseImages.size()).getCompressPath()));
                // The listener gets the adapter position, not the photo index, so reaching photos
                // needs leaseImages.size() subtracted.
                myViewHolder.getDeleteButton().setOnClickListener(new ContractAmendItemListener(this, position));
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // 设置额外部分的数据绑定
            footerViewHolder.getAddView().setOnClickListener(new ContractAmendButtonListener(this));
        }

    }

    /**
     * Only view types from getItemViewType reach here, so any type other than TYPE_PHOTO gets the
     * footer holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            // photoView and footerView keep only the most recently inflated view of each kind.
            photoView = LayoutInflater.from(context).inflate(R.layout.item_replylist_images, parent, false);
            return new MyViewHolder(photoView);
        } else {
            footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_view, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    /**
     * The add tile is at the combined size of both lists, which is position 0 when both are empty.
     * At 9 items the last position is 8, so this never matches.
     */
    private boolean isFooterPosition(int position) {
        // 判断是否为额外部分的位置
        return position == (leaseImages.size() + photos.size() == 0 ? 0 : leaseImages.size() + photos.size());
    }

    /**
     * Holder for lease images and picked photos alike; onBindViewHolder shows its delete button
     * only for picked photos.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView image;
        public final ImageView deleteButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_img);
            deleteButton = itemView.findViewById(R.id.photo_detele);
        }

        public RoundImageView getImage() {
            return image;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.photo_add);
        }

        public ImageView getAddView() {
            return addView;
        }
    }

    /**
     * Host callbacks; the adapter itself never calls them, and the attached listener classes can
     * reach them through getListener.
     */
    public interface OnContractAmendListener {
        void onAddClick();

        void onItemClick(int position);
    }

    /**
     * Null until setListener is called.
     */
    public OnContractAmendListener listener;

    public void setListener(OnContractAmendListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessors through which the attached click listeners can reach this adapter's state.
     */
    public static OnContractAmendListener getListener(ContractAmendAdapter adapter) {
        return adapter.listener;
    }

    public static List<LeaseBean.LeaseImagesListBean> getLeaseImages(ContractAmendAdapter adapter) {
        return adapter.leaseImages;
    }
}
