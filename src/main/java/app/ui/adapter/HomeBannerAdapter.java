/*
 * Shows home-screen entries as cards with a computed width and a height of 1.2 times that width.
 * For each item it chooses between a SimpleDraweeView, for logo URLs containing webp, and a plain
 * ImageView for the rest. onCreateViewHolder computes the card size and creates one LayoutParams
 * object, which onBindViewHolder resizes and hands to the view it shows. updateData replaces the
 * list and rebinds all rows, and a registered listener receives clicks on each card with the
 * position bound at that time.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.HomePlay;

import app.util.ImageLoader;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder> {
    /**
     * Items in display order. getData returns this same list, so changes made through it appear
     * only after a notify call.
     */
    public ArrayList<HomePlay> items;
    public OnBannerItemClickListener onItemClickListener;

    /**
     * The card size is recomputed on every onCreateViewHolder call and applied in each bind. The
     * height is kept as a float and truncated to an int when used.
     */
    public int itemWidth;
    public float itemHeight;

    /**
     * One LayoutParams instance is handed to every bound card view, and it is replaced each time a
     * holder is created.
     */
    public FrameLayout.LayoutParams layoutParams;
    public View rootView;

    public HomeBannerAdapter() {
        this.items = new ArrayList<>();
    }

    public interface OnBannerItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Width is half of what remains after ToastUtils.dp2px(context, 40) is subtracted from the
        // screen width. If those calls return 1080 and 120, the width is 480 and the height 576.
        int width = (ToastUtils.getScreenWidth(parent.getContext()) - ToastUtils.dp2px(parent.getContext(), 40.0f)) / 2;
        float height = (float) (width * 1.2);
        this.itemWidth = width;
        this.itemHeight = height;
        // Starts as WRAP_CONTENT. onBindViewHolder overwrites its width and height before any view
        // receives it.
        this.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        rootView = view;
        Intrinsics.checkNotNullExpressionValue(rootView, "view");
        return new BannerViewHolder(rootView);
    }

    public final ArrayList<HomePlay> getData() {
        return this.items;
    }

    /**
     * Replaces the whole list and rebinds every row. The elements of info are added into items, so
     * later changes to the info list itself are not reflected here.
     */
    public final void updateData(ArrayList<HomePlay> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.items.clear();
        this.items.addAll(info);
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        Intrinsics.checkNotNullParameter(onBannerItemClickListener, "iOnItemClickListener");
        this.onItemClickListener = onBannerItemClickListener;
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder bannerViewHolder, final int position) {
        Intrinsics.checkNotNullParameter(bannerViewHolder, "holder");
        HomePlay homePlay = items.get(position);
        Intrinsics.checkNotNullExpressionValue(homePlay, "bannerList[position]");
        String playLogo = homePlay.playLogo;
        Intrinsics.checkNotNullExpressionValue(playLogo, "homePlay.playLogo");
        // The check is case-sensitive. A logo URL containing webp loads into the SimpleDraweeView,
        // and anything else, including WEBP, goes to the ImageView with center crop.
        if (StringsKt.contains(playLogo, "webp", false)) {
            bannerViewHolder.getContentView().setVisibility(View.VISIBLE);
            bannerViewHolder.getLogoImage().setVisibility(View.GONE);
            FrameLayout.LayoutParams widthParams = this.layoutParams;
            Intrinsics.checkNotNull(widthParams);
            widthParams.width = itemWidth;
            FrameLayout.LayoutParams heightParams = this.layoutParams;
            Intrinsics.checkNotNull(heightParams);
            heightParams.height = (int) itemHeight;
            bannerViewHolder.getContentView().setLayoutParams(this.layoutParams);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            SimpleDraweeView contentView = bannerViewHolder.getContentView();
            Intrinsics.checkNotNullExpressionValue(homePlay.playLogo, "homePlay.playLogo");
            imageLoader.loadDraweeUrl(contentView, homePlay.playLogo);
        } else {
            // The unused view goes INVISIBLE here but GONE in the webp branch, so a non-webp card
            // keeps the drawee view's space in its layout.
            bannerViewHolder.getContentView().setVisibility(View.INVISIBLE);
            bannerViewHolder.getLogoImage().setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams widthParams = this.layoutParams;
            Intrinsics.checkNotNull(widthParams);
            widthParams.width = itemWidth;
            FrameLayout.LayoutParams heightParams = this.layoutParams;
            Intrinsics.checkNotNull(heightParams);
            heightParams.height = (int) itemHeight;
            bannerViewHolder.getLogoImage().setLayoutParams(this.layoutParams);
            ImageLoader.INSTANCE.loadCenterCrop(bannerViewHolder.getLogoImage(), homePlay.playLogo, 4, 0);
        }
        // 设置点击事件监听器
        if (onItemClickListener != null) {
            // Clicks are handled on the outer content layout and report the position captured at
            // bind time. The listener must be set before binding, or rows bound earlier get no
            // handler.
            bannerViewHolder.getContentLayout().setOnClickListener(view -> {
                OnBannerItemClickListener onBannerItemClickListener = onItemClickListener;
                Intrinsics.checkNotNull(onBannerItemClickListener);
                onBannerItemClickListener.onItemClick(bannerViewHolder.getContentLayout(), position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Finds the card's views once per holder. A layout missing any of the four ids fails the null
     * check in the constructor.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView contentView;
        public ImageView logoImage;
        public ImageView limitTag;
        public FrameLayout contentLayout;

        public BannerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View contView = view.findViewById(R.id.home_play_cont);
            Intrinsics.checkNotNullExpressionValue(contView, "itemView.findViewById(R.id.home_play_cont)");
            this.contentView = (SimpleDraweeView) contView;
            View logoView = view.findViewById(R.id.home_play_logo);
            Intrinsics.checkNotNullExpressionValue(logoView, "itemView.findViewById(R.id.home_play_logo)");
            this.logoImage = (ImageView) logoView;
            View limitTagView = view.findViewById(R.id.home_pay_limit_tag);
            Intrinsics.checkNotNullExpressionValue(limitTagView, "itemView.findViewById(R.id.home_pay_limit_tag)");
            this.limitTag = (ImageView) limitTagView;
            View contLayoutView = view.findViewById(R.id.home_play_cont_layout);
            Intrinsics.checkNotNullExpressionValue(contLayoutView, "itemView.findViewById(R.id.home_play_cont_layout)");
            this.contentLayout = (FrameLayout) contLayoutView;
        }

        public final SimpleDraweeView getContentView() {
            return this.contentView;
        }

        public final ImageView getLogoImage() {
            return this.logoImage;
        }

        public final FrameLayout getContentLayout() {
            return this.contentLayout;
        }
    }
}
