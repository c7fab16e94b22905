package cn.dravotia.almondWallet.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页: one page of the first-run guide, showing the image it was made with.
 */
public class GuideFragment extends Fragment {
    private static final String ARG_IMAGE = "image";

    public static GuideFragment newInstance(int imageRes) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageRes);
        // The image goes in the arguments so it survives the fragment being recreated by the
        // system.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        // FIT_XY stretches the image to the view and ignores its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // getArguments is null unless the fragment was made through newInstance.
        image.setImageResource(getArguments().getInt(ARG_IMAGE));
        return image;
    }
}
