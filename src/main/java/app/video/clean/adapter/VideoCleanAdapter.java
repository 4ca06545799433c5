/*
 * Binds each VideoItemBean to a row of the item_video_clean_list layout. The row shows the item's
 * name, its size formatted by SizeFormatter, its icon loaded through Glide with rounded corners,
 * and a checked or unchecked mark taken from isChecked. Every view is looked up with
 * getViewOrNull, and its binding is skipped when that id is absent from the row.
 */
package app.video.clean.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.cleaner.main.util.SizeFormatter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.space.rocket.lotus.R;
import com.valnevex.guard.app.App;
import com.valnevex.guard.ui.function.svideo.base.VideoItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VideoCleanAdapter extends BaseQuickAdapter<VideoItemBean, BaseViewHolder> {

    public VideoCleanAdapter(@NotNull List<VideoItemBean> data) {
        // BaseQuickAdapter inflates this layout for each row and holds the given list as the
        // adapter's data.
        super(R.layout.item_video_clean_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull VideoItemBean item) {
        TextView tvName = (TextView) holder.getViewOrNull(R.id.tv_app_name);
        if (tvName != null) {
            tvName.setText(item.getName());
        }
        TextView tvSize = (TextView) holder.getViewOrNull(R.id.tv_app_size);
        if (tvSize != null) {
            tvSize.setText(SizeFormatter.INSTANCE.formatSize(item.getSize()));
        }
        ImageView ivIcon = (ImageView) holder.getViewOrNull(R.id.iv_app_icon);
        if (ivIcon != null) {
            Glide.with(App.Companion.getContext())
                    .load(item.getIcon())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                    .into(ivIcon);
        }
        // Both branches set an image, so a recycled row never keeps the check mark of the item it
        // showed before.
        if (item.isChecked()) {
            ImageView ivCheck = (ImageView) holder.getViewOrNull(R.id.iv_check_item);
            if (ivCheck != null) {
                ivCheck.setImageResource(R.mipmap.ic_checked);
            }
        } else {
            ImageView ivCheck = (ImageView) holder.getViewOrNull(R.id.iv_check_item);
            if (ivCheck != null) {
                ivCheck.setImageResource(R.mipmap.ic_unchecked);
            }
        }
    }
}
