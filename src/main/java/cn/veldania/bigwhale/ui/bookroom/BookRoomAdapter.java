/*
 * Binds Books.ResultBean rows to one row layout; a row is either a book or a feed ad carried in
 * the same bean type. onBindViewHolder chooses by whether getTtFeedAd is non-null. Ad rows reuse
 * the book views: the cover shows the ad's first valid image, the title and subtitle show the ad's
 * text, the category shows a fixed promo label and the author view is hidden. Because both kinds
 * share one view type, each bind path resets what the other changes.
 */
package cn.veldania.bigwhale.ui.bookroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.model.Books;
import cn.veldania.bigwhale.util.ImageLoad;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.BaseRvViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookRoomAdapter extends BaseRvAdapter<Books.ResultBean, BookRoomAdapter.ViewHolder> {

    /**
     * Loads ad images only; book covers go through ImageLoad instead.
     */
    private AQuery2 mAQuery;

    public BookRoomAdapter(Context context) {
        this.mAQuery = new AQuery2(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_book_city_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, Books.ResultBean item) {
        // Both row kinds share one view type, so a recycled holder may carry the other kind's
        // state into this bind.
        if (item.getTtFeedAd() != null) {
            holder.bindAd(holder, item);
        } else {
            holder.bind(item);
        }
    }

    /**
     * Non-static inner class so it can reach the adapter's mAQuery.
     */
    class ViewHolder extends BaseRvViewHolder {
        ImageView iv_pic;
        TextView tv_title;
        TextView tv_sub_title;
        TextView tvWordNum;
        TextView tv_classify;

        ViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_title = view.findViewById(R.id.tv_title);
            tv_sub_title = view.findViewById(R.id.tv_sub_title);
            tvWordNum = view.findViewById(R.id.tv_word_num);
            tv_classify = view.findViewById(R.id.tv_classify);
        }

        void bind(Books.ResultBean bean) {
            ImageLoad.loadImg(iv_pic, bean.getBook_cover_src_string());
            tv_title.setText(bean.getBook_title());
            tv_sub_title.setText(bean.getBook_desc());
            tv_classify.setText(bean.getBook_cate_name());
            tvWordNum.setText(bean.getBook_author_pseudonym());
            // Restores the author view that an ad bind on this recycled holder may have hidden.
            tvWordNum.setVisibility(View.VISIBLE);
        }

        /**
         * As called from onBindViewHolder, holder is always this same ViewHolder.
         */
        public void bindAd(ViewHolder holder, Books.ResultBean bean) {
            TTFeedAd ttFeedAd = bean.getTtFeedAd();
            // Clears a recycled row's book cover, and its load, before the ad's own image.
            ImageLoad.loadImg(iv_pic, null);
            // Only the first image is used. A null or empty list, or an invalid image, leaves the
            // cover cleared.
            if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                TTImage image = ttFeedAd.getImageList().get(0);
                if (image != null && image.isValid()) {
                    mAQuery.id(iv_pic).image(image.getImageUrl());
                }
            }
            bindAdData(holder, ttFeedAd);
        }

        private void bindAdData(ViewHolder holder, TTFeedAd ad) {
            //可以被点击的view
            List<View> clickViews = new ArrayList<>();
            // The whole row counts as the ad's click area; the empty creative list means no
            // download or call button is registered.
            clickViews.add(holder.itemView);
            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViews = new ArrayList<>();
            // Registered again on every bind; the listener methods are empty, so the app itself
            // does nothing on click or show.
            ad.registerViewForInteraction((ViewGroup) holder.itemView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });

            holder.tv_title.setText(ad.getTitle());
            holder.tv_sub_title.setText(ad.getDescription());
            // Fixed promo label in the category slot; the author view is hidden since ads have no
            // author.
            tv_classify.setText("推广");
            tvWordNum.setVisibility(View.GONE);
        }
    }
}
