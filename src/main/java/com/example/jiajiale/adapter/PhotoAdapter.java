/*
 * Shows each LocalMedia in photos as an image with a delete button, followed by one footer cell
 * with an add button while fewer than 9 photos are held. getItemCount and getItemViewType agree
 * that the footer sits at index photos.size(). onCreateViewHolder picks the photo or footer layout
 * from that type. Button clicks are handed to PhotoItemListener and PhotoButtonListener, which
 * receive this adapter, and the callback interface is stored in the public listener field.
 */
package com.example.jiajiale.adapter;

import app.adapter.listeners.PhotoItemListener;
import app.adapter.listeners.PhotoButtonListener;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.R;
import com.example.jiajiale.view.NiceImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_FOOTER = 2;

    public Context context;
    public List<LocalMedia> photos;
    public View photoView,footerView;

    public PhotoAdapter(Context context, List<LocalMedia> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 items with the footer at index 3, and 0 photos give a
        // single footer at 0. 9 photos give 9 items with no footer, so the add cell disappears at
        // the limit.
        return (photos.size() < 9) ? photos.size() + 1 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? TYPE_FOOTER : TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The image comes from the media entry's compressed file path, parsed into a Uri. The
            // delete listener keeps this bind's position, so the adapter must be notified after
            // removals to keep indexes matched.
            myViewHolder.getImage().setImageURI(Uri.parse(photos.get(position).getCompressPath()));
            myViewHolder.getDeleteButton().setOnClickListener(new PhotoItemListener(this,position));
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // 设置额外部分的数据绑定
            footerViewHolder.getAddView().setOnClickListener(new PhotoButtonListener(this));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO){
            // photoView and footerView are overwritten on each creation, so each holds only the
            // most recently inflated view of its type.
            photoView = LayoutInflater.from(context).inflate(R.layout.item_replylist_image, parent, false);
            return new MyViewHolder(photoView);
        }else {
            footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_view, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    private boolean isFooterPosition(int position) {
        // 判断是否为额外部分的位置
        return position == (photos.size() == 0 ? 0 : photos.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public final NiceImageView image;
        public final ImageView deleteButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.photo_img);
            deleteButton = itemView.findViewById(R.id.photo_detele);
        }

        public NiceImageView getImage() {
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

    public interface OnPhotoActionListener {
        void onAddClick();
        void onItemClick(int position);
    }

    public OnPhotoActionListener listener;

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    public static OnPhotoActionListener getListener(PhotoAdapter adapter) {
        return adapter.listener;
    }
}
