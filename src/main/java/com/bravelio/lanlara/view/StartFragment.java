/*
 * Displays one intro image taken from its arguments. On the page whose position string is "2", it
 * also shows a button that opens MainActivity and finishes the hosting activity. newInstance
 * stores both values as arguments, which the framework keeps when it recreates the fragment.
 */
package com.bravelio.lanlara.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravelio.lanlara.R;

/**
 * 启动介绍Fragment
 */
public class StartFragment extends Fragment {


    /**
     * Bundle keys for the position string and the drawable id.
     */
    private static String tag = "tag";
    private static String tag_image = "tag_image";

    public static Fragment newInstance(String position, int drawableId) {

        // Values go into the arguments bundle rather than fields, so a recreated fragment still
        // finds them.
        StartFragment startFragment = new StartFragment();
        Bundle bundle = new Bundle();
        bundle.putString(tag, position);
        bundle.putInt(tag_image, drawableId);
        startFragment.setArguments(bundle);
        return startFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the pager container are applied at
        // inflation.
        return View.inflate(getContext(), R.layout.fragment_start, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imageView = view.findViewById(R.id.fragment_start_im);
        View view_btn = view.findViewById(R.id.fragment_start_btn);

        Bundle bundle = getArguments();
        // Defaults apply when a key is missing: position "0" and the first intro image.
        String tag_str = bundle.getString(tag, "0");
        int drawable = bundle.getInt(tag_image, R.drawable.start_view_0);
        imageView.setBackgroundResource(drawable);

        // Only position "2" shows the button, which is the last page with three images. A
        // different image count needs this string changed to match.
        if ("2".equals(tag_str)) {
            view_btn.setVisibility(View.VISIBLE);
        } else {
            view_btn.setVisibility(View.GONE);
        }

        view_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main screen and finishes the hosting activity, so back does not
                // return to the intro.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        });
    }
}
