/*
 * Feeds a ViewPager from a fixed list of pre-built page views, adding and removing the same view
 * instances as pages are created and dropped.
 */
package com.zenbenia.ui.quote.kline.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EsKLineViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public EsKLineViewPagerAdapter(List<View> list) {
        mViewList = list;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view itself is returned as the page key, and isViewFromObject then matches it by
        // identity.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, Object object) {
        // The view is only detached, not discarded; the list keeps it for reuse when the page is
        // created again.
        container.removeView(mViewList.get(position));
    }

    public View getView(int position) {
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
