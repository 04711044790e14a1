/*
 * Shows a three-page swipeable welcome screen, where each page displays one raw image, with three
 * indicator dots and an enter button. initWidget builds the pager and dots first, then wires the
 * button. Scroll callbacks resize the two dots on either side of the current offset, and page
 * selection shows the button on the last page and marks one dot selected. Tapping the button
 * records the welcome as shown, returns RESULT_OK and finishes. The back key is consumed so it
 * does not close the screen, and onDestroy recycles the decoded bitmaps.
 */
package com.zenbenia.estar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.ArrayList;
import java.util.List;

public class WelComPageActivity extends EsBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The three dot views, the three decoded bitmaps and the page-2 check all assume this value,
     * so raising it alone would index past mDots.
     */
    static final int PAGE_COUNT = 3;

    private ViewPager mViewPager;
    private List<View>     mViews;
    private List<ImageView> mImageViews;
    private List<View>     mDots;
    private CustomViewPagerAdapter mAdapter;
    private TextView mTextViewEnterApp;
    private int mCurrentIndex = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_es_welcome;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        initPager();
        initDots();

        mTextViewEnterApp = findViewById(R.id.textView_welcome_enterApp);
        mTextViewEnterApp.setClickable(true);
        mTextViewEnterApp.setVisibility(View.INVISIBLE);
        mTextViewEnterApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before setResult and finish, so it is saved even though the
                // activity ends here.
                EsSPHelper.setWelcomeShown(WelComPageActivity.this.getBaseContext(), true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initPager() {

        mViewPager = findViewById(R.id.viewPager_welcome);
        mViewPager.addOnPageChangeListener(this);

        mAdapter = new CustomViewPagerAdapter();

        LayoutInflater inflater = LayoutInflater.from(this);

        mViews = new ArrayList<>();
        mImageViews = new ArrayList<>();

        View page;
        ImageView iv;
        for (int i = 0; i < PAGE_COUNT; i++) {
            // The same layout is inflated on every pass, giving a separate view tree per page;
            // there is no parent because instantiateItem adds each page to the container later.
            page = inflater.inflate(R.layout.view_es_welcome_page1, null);
            iv = page.findViewById(R.id.imageView_welcome_page1);

            mViews.add(page);
            mImageViews.add(iv);
        }

        // mViews is already filled at this point, which getCount relies on through mViews.size().
        mViewPager.setAdapter(mAdapter);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, which halves the memory
        // used by the three full-screen images.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        Bitmap bm1 =
                BitmapFactory.decodeStream(getResources().openRawResource(R.raw.welcome_page1),
                        null,
                        opts);
        Bitmap bm2 =
                BitmapFactory.decodeStream(getResources().openRawResource(R.raw.welcome_page2),
                        null,
                        opts);
        Bitmap bm3 =
                BitmapFactory.decodeStream(getResources().openRawResource(R.raw.welcome_page3),
                        null,
                        opts);

        // Indexes 0 to 2 assume exactly PAGE_COUNT == 3 image views.
        mImageViews.get(0).setImageBitmap(bm1);
        mImageViews.get(1).setImageBitmap(bm2);
        mImageViews.get(2).setImageBitmap(bm3);
    }

    private void initDots() {

        mDots = new ArrayList<>();

        View dot1 = this.findViewById(R.id.view_welcome_dot1);
        View dot2 = this.findViewById(R.id.view_welcome_dot2);
        View dot3 = this.findViewById(R.id.view_welcome_dot3);

        mDots.add(dot1);
        mDots.add(dot2);
        mDots.add(dot3);

        // onPageSelected is not called for the initial page, so dot 0 is marked here to match page
        // 0.
        dot1.setSelected(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The last page has no following dot, so position + 1 would be past the end of mDots.
        if (position < 0 || position + 1 == PAGE_COUNT) {
            return;
        }

        View v0 = mDots.get(position);
        View v1 = mDots.get(position + 1);

        if (v0 == null || v1 == null) {
            return;
        }

        // 30-74
        int width0 = Float.valueOf((1 - positionOffset) * 44 + 30).intValue();
        // width0 falls from 74 at offset 0 toward 30 at offset 1. For example, offset 0.25 gives
        // 0.75 * 44 + 30 = 63, so the next dot gets 104 - 63 = 41. The cast requires the dots to
        // sit in a LinearLayout.
        LinearLayout.LayoutParams lm = (LinearLayout.LayoutParams) v0.getLayoutParams();
        lm.width = width0;
        v0.setLayoutParams(lm);

        lm = (LinearLayout.LayoutParams) v1.getLayoutParams();
        // Taking width0 from 104 keeps the pair's total width constant while they swap sizes.
        lm.width = 104 - width0;
        v1.setLayoutParams(lm);
    }

    @Override
    public void onPageSelected(int position) {

        mCurrentIndex = position;

        // Index 2 is the last page, the only one where the enter button can be tapped.
        if (position == 2) {
            mTextViewEnterApp.setVisibility(View.VISIBLE);
        } else {
            mTextViewEnterApp.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < PAGE_COUNT; i++) {
            if (i == mCurrentIndex) {
                mDots.get(i).setSelected(true);
            } else {
                mDots.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {

        // mImageViews is null if initPager never ran.
        if (mImageViews != null) {
            ImageView view;
            Drawable d;
            Bitmap bm;

            for (int i = 0; i < PAGE_COUNT; i++) {
                view = mImageViews.get(i);

                if (view == null) {
                    continue;
                }

                d = view.getDrawable();
                if (d != null && d instanceof BitmapDrawable) {
                    bm = ((BitmapDrawable) d).getBitmap();
                    if (bm != null && !bm.isRecycled()) {
                        // Recycling frees the pixel memory, and it is done only in onDestroy
                        // because the views must not draw a recycled bitmap.
                        bm.recycle();
                    }
                }
            }
        }

        super.onDestroy();
    }

    /**
     * Pages are pre-inflated, and instantiateItem returns the view itself as the key, so
     * isViewFromObject compares by identity.
     */
    private class CustomViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the container; it stays in mViews and is added again
            // when its position is re-instantiated.
            container.removeView(mViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged will not rebuild
            // existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position));
            return mViews.get(position);
        }
    }
}
