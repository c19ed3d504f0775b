/*
 * Shows a three-page swipe guide in a ViewPager with a row of dot indicators under it. onCreate
 * must run its steps in order: first the views are looked up, then the fragment list and adapter
 * are built, then the dots are bound to the dot layout's children, and only then is the page
 * listener added. After that, each page change goes to selectDot, which lights the dot for the new
 * page and dims the one stored in currentIndex.
 */
package com.telbetix.marsip.ui.guide;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import guidepage.GuideFirstFragment;
import guideadapter.GuidePagerAdapter;
import guidepage.GuideSecondFragment;
import guidepage.GuideThirdFragment;

import com.telbetix.marsip.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public List<Fragment> fragments;
    public GuidePagerAdapter pagerAdapter;
    public ImageView[] dots; //做导航的点
    public int currentIndex; //当前为第几页，从0开始

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Makes the status and navigation bars translucent so the guide draws behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initViews();
        initFragments();
        initDots();
        addPageListener();

    }

    public final void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(GuideFirstFragment.newInstance()); //第1页
        fragments.add(GuideSecondFragment.newInstance());
        fragments.add(GuideThirdFragment.newInstance());
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    public final void initDots() {
        // dotsLayout must hold at least as many ImageView children as there are fragments, in page
        // order, or the cast or the image calls fail.
        dots = new ImageView[fragments.size()]; //根据页数初始化导航点的总数
        for (int i = 0;i < fragments.size();i ++) {
            //给对应页数设置对应的点
            dots[i] = (ImageView) dotsLayout.getChildAt(i);
            if (i != 0) {
                dots[i].setImageResource(R.mipmap.dot_pre); //非第一页，全部设置为不点亮的点
            }
        }
        currentIndex = 0; //当前页为第一页
        dots[0].setImageResource(R.mipmap.dot_current); //将第一个点设置为点亮
    }

    /**
     * 为ViewPager添加滑动事件的监听器
     */
    public final void addPageListener() {
        // Registers this activity, so onPageSelected runs on every page change.
        viewPager.addOnPageChangeListener(this);
    }

    public final void initViews() {
        viewPager = findViewById(R.id.guide_view_pager);
        dotsLayout = findViewById(R.id.dots_layout);
    }

    /**
     * 选中一个导航点，让其他点不亮
     * @param position 当前fragment所在的位置
     */
    public final void selectDot(int position) {
        // Ignores positions outside the page list and the page that is already lit. Example: a
        // swipe from page 0 to page 1 lights dots[1], dims dots[0] and sets currentIndex to 1.
        if (position >= 0 && position <= fragments.size()-1 && currentIndex != position) {
            dots[position].setImageDrawable(null); //先去除上一个的背景
            //将新的设置为点亮
            dots[position].setImageResource(R.mipmap.dot_current);
            //将老的设置为不亮
            dots[currentIndex].setImageDrawable(null);
            dots[currentIndex].setImageResource(R.mipmap.dot_pre);
            currentIndex = position;
        }

    }




    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //设置当前是第几页
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
