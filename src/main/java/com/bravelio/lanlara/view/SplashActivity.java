/*
 * Shows three intro images in a ViewPager, one StartFragment per image. A first-start marker is
 * stored through SPUtil as soon as the activity is created.
 */
package com.bravelio.lanlara.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lanlara.bravelio.basesdk.utils.SPUtil;
import com.bravelio.lanlara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动介绍页面
 */
public class SplashActivity extends AppCompatActivity {


    private ViewPager mStartVp;
    /**
     * Drawable resource ids in page order, so position i shows entry i.
     */
    private List<Integer> mBitmapList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mStartVp = findViewById(R.id.splash_vp);
        //记录APP第一次启动标志位
        SPUtil.putString("app_first_start", "SplashActivity");
        // The first-start marker is already stored here, so it stays set even if the user leaves
        // before the last page.
        initViewPager();
    }


    /**
     * 初始化ViewPager并设置适配器
     */
    private void initViewPager() {

        mBitmapList = new ArrayList<>();
        mBitmapList.add(R.drawable.start_view_0);
        mBitmapList.add(R.drawable.start_view_1);
        mBitmapList.add(R.drawable.start_view_2);

        // FragmentStatePagerAdapter may destroy off-screen fragments and recreate them through
        // getItem, so each page is rebuilt from its position.
        mStartVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position goes in as a string. StartFragment shows its button only for "2",
                // the last of the three pages.
                return StartFragment.newInstance("" + position, mBitmapList.get(position));
            }

            @Override
            public int getCount() {
                return mBitmapList == null ? 0 : mBitmapList.size();
            }
        });
    }
}
