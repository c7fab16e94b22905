package cn.dravotia.almondWallet.widget.glideutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * ImageView that loads its picture from a URL through Glide.
 */
public class GlideImageView extends ImageView {

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Glide ties the request to this view's context. Loading into this view drops any earlier
     * request for it.
     */
    public void load(String url, RequestOptions options) {
        Glide.with(getContext()).load(url).apply(options).into(this);
    }

    public void loadImage(String url) {
        load(url, new RequestOptions());
    }

    /**
     * placeholderRes shows until the image arrives.
     */
    public void loadImage(String url, int placeholderRes) {
        load(url, new RequestOptions().placeholder(placeholderRes));
    }
}
