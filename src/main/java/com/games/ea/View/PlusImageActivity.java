/*
 * Pages through the chosen pictures, one full-view image per page with a position counter, and
 * lets the user delete the current picture. currentPosition follows the pager through the page
 * listener; a delete removes that entry, clamps the position and rebuilds the pages. Every way out
 * (the back button, the back arrow or deleting the last picture) goes through back(), which
 * returns the remaining list as the result.
 */
package com.games.ea.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.games.ea.Base.BaseActivity;
import com.games.ea.Glide.config.ScaleMode;
import com.games.ea.Glide.loader.ImageLoader;
import com.games.ea.R;

import java.util.ArrayList;

/**
 * 查看、删除已选图片：extras "img_list"（ArrayList<String>）和 "position"（int）；
 * 返回时 resultCode 11，"img_list" 为剩下的图片
 */
public class PlusImageActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    ArrayList<String> imgList;
    int currentPosition;
    ImagePagerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        ButterKnife.bind(this);
        // Required: the screen changes this list in place and returns it.
        imgList = getIntent().getStringArrayListExtra("img_list");
        // Defaults to the first picture.
        currentPosition = getIntent().getIntExtra("position", 0);
        mAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showPosition();
            }
        });
        // The counter is set right after, because the listener does not fire when the pager is
        // already at that position, for example 0.
        viewPager.setCurrentItem(currentPosition);
        showPosition();
    }

    private void showPosition() {
        // One-based: the third picture of five shows 3/5.
        tvPosition.setText((currentPosition + 1) + "/" + imgList.size());
    }

    @OnClick({R.id.rl_go_back, R.id.ivDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back:
                back();
                break;
            case R.id.ivDelete:
                // remove(int) drops the entry at that index, not a matching string.
                imgList.remove(currentPosition);
                if (imgList.size() == 0) {
                    back();
                    return;
                }
                // Deleting the last page steps back one: removing index 4 from five pictures
                // leaves 4, and the position becomes 3.
                if (currentPosition >= imgList.size()) {
                    currentPosition = imgList.size() - 1;
                }
                // Together with POSITION_NONE, this rebuilds every page so the removed picture
                // disappears from the pager.
                mAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(currentPosition);
                showPosition();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the result is always set before finishing.
        back();
    }

    /**
     * 把剩下的图片交回调用方（requestCode 10 / resultCode 11）
     */
    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        // Set even when nothing was deleted.
        setResult(11, intent);
        finish();
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its ImageView itself, since instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            // Fit-center shows the whole picture; the same placeholder image covers both loading
            // and errors.
            ImageLoader.with(mContext)
                    .url(imgList.get(position))
                    .placeHolder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu)
                    .scale(ScaleMode.FIT_CENTER)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * 删除后让 ViewPager 重新创建所有页
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
