/*
 * Builds a toolbar with a title, two left icon slots and three right icon slots. It inflates a
 * fixed layout and fills the slots from XML attributes or from setter calls. Taps on any slot are
 * forwarded by view id to one registered ToolbarClickListener. Two badges are attached to the
 * first right icon. One is a plain message dot. The other is a counter of active conditional and
 * stop orders for the current login account, which is shown only while that icon displays the
 * settings glyph. The title's maximum width is recomputed after each layout, and the title is
 * re-measured against it.
 */
package com.zenbenia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * Toolbar的基类。
 */
public class EsBaseToolBar extends RelativeLayout implements View.OnClickListener, SkinCompatSupportable {
    /**
     * tool bar标题
     */
    protected TextView mTvTitle;

    /**
     * 左边第一个图标
     */
    protected EsIconTextView mLeftFirstEsIconTextView;

    /**
     * 左边第二个图标
     */
    protected EsIconTextView mLeftSecondEsIconTextView;

    /**
     * 右边一组图标
     */
    private EsIconTextView[] mEsIconTextViews = new EsIconTextView[3];

    /**
     * 属性文字：标题
     */
    private String mTitle;

    /**
     * 属性文字：左边第一个图标
     */
    private String mLeftFirstIconID;

    /**
     * 属性文字：左边第二个图标
     */
    private String mLeftSecondIconID;

    /**
     * 属性文字：右边第一个图标
     */
    private String mRightFirstIconId;

    /**
     * 属性文字：右边第二个图标
     */
    private String mRightSecondIconId;

    /**
     * 属性文字：右边第三个图标
     */
    private String mRightThirdIconId;

    /**
     * 控制换肤
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    /**
     * 委托处理触发Toolbar组件的点击事件
     */
    protected ToolbarClickListener mToolbarClickListener;

    /**
     * Container of the right icons. Its width, counted twice, is reserved when the title width
     * limit is computed in onLayout.
     */
    private LinearLayout            mRightIcons;                //右边位置容器


    /**
     * 标题最大允许宽度
     */
    protected float mTitleMaxWidth;

    /**
     * 右上角带提示框View
     */
    private EsBadgeView mBadgeView;

    /**
     * 右上角带提示框View
     */
    private EsBadgeView mBadgeViewNum;

    // 是否是多账户
    private boolean                 mIsMultiUser;
    /**
     * Extra icon shown next to the title in multi-user mode. Its width is also taken from the
     * title limit in onLayout.
     */
    private EsIconTextView          mIconMultiUserNo;

    /**
     * Taken from the constructor's context in init, so the toolbar must be inflated with an
     * Activity context or the cast throws.
     */
    private Activity                mActivity;
    public EsBaseToolBar(final Context context) {
        this(context, null);
    }

    public EsBaseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsBaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        // The attributes are read before init because initDefaultUI, called at the end of init,
        // applies them to the inflated views.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EsBaseToolBar);
        mTitle = array.getString(R.styleable.EsBaseToolBar_title);
        mLeftFirstIconID = array.getString(R.styleable.EsBaseToolBar_leftFirstIcon);
        mLeftSecondIconID = array.getString(R.styleable.EsBaseToolBar_leftSecondIcon);
        mRightFirstIconId = array.getString(R.styleable.EsBaseToolBar_rifhtFirstIcon);
        mRightSecondIconId = array.getString(R.styleable.EsBaseToolBar_rightSecondIcon);
        mRightThirdIconId = array.getString(R.styleable.EsBaseToolBar_rightThirdIcon);
        array.recycle();

        init(context);
    }

    /**
     * @Description 设置标题
     */
    public void setTitle(String title) {
        // mTitleMaxWidth starts at -1, so before the first layout the text is set without fixing a
        // width. For a 480 px limit, a title measuring 600 px gets width 480, and one measuring
        // 300 gets 300.
        if (mTitleMaxWidth > 0) {
            // Measures on a copy so the TextView's own paint is not modified.
            Paint p = new Paint(mTvTitle.getPaint());
            float titleLength = p.measureText(title);
            if (titleLength > mTitleMaxWidth) {
                mTvTitle.setWidth((int) mTitleMaxWidth);
            } else {
                mTvTitle.setWidth((int) titleLength);
            }
        }
        mTvTitle.setText(title);
    }

    /**
     * @Description 设置简单的Back，点 Back 直接关闭
     */
    public void setSimpleBack(String title) {
        setTitle(title);
        mLeftFirstEsIconTextView.setVisibility(VISIBLE);
        mLeftFirstEsIconTextView.setText(R.string.es_icon_toolbar_back);
        // Closes the Activity captured in init instead of notifying mToolbarClickListener.
        mLeftFirstEsIconTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * @Description 设置 Toolbar 左边第一个图标
     */
    public void setLeftIcons(@StringRes int iconID) {
        mLeftFirstEsIconTextView.setVisibility(VISIBLE);
        mLeftFirstEsIconTextView.setText(iconID);
        mLeftFirstEsIconTextView.setOnClickListener(this);
    }

    /**
     * @Description 设置 Toolbar 左边一个或两个图标上，只能做替换设置
     */
    public void setLeftIcons(@StringRes int[] iconIDs) {
        // An empty array leaves both slots unchanged. Only an array of exactly two entries touches
        // the second slot, so for other lengths it keeps its previous state.
        if (iconIDs.length < 1) {
            return;
        }
        mLeftFirstEsIconTextView.setVisibility(VISIBLE);
        mLeftFirstEsIconTextView.setText(iconIDs[0]);
        mLeftFirstEsIconTextView.setOnClickListener(this);

        if (iconIDs.length == 2) {
            mLeftSecondEsIconTextView.setVisibility(VISIBLE);
            mLeftSecondEsIconTextView.setText(iconIDs[1]);
            mLeftSecondEsIconTextView.setOnClickListener(this);
        }
    }

    /**
     * @Description 设置 Toolbar 左边第一个,第二个图标的显示,也可传false隐藏
     *
     */
    public void setLeftIconVisible(boolean isFirstVisible, boolean isSecondVisible) {
        mLeftFirstEsIconTextView.setVisibility(isFirstVisible ? VISIBLE : GONE);
        mLeftSecondEsIconTextView.setVisibility(isSecondVisible ? VISIBLE : GONE);
    }

    /**
     * @Description 设置 Toolbar 右边第一个,第二个,第三个图标的显示,也可传false隐藏
     *
     */
    public void setRightIconVisible(boolean isFirstVisible, boolean isSecondVisible,
                                    boolean isThirdVisible) {
        mEsIconTextViews[0].setVisibility(isFirstVisible ? VISIBLE : GONE);
        mEsIconTextViews[1].setVisibility(isSecondVisible ? VISIBLE : GONE);
        mEsIconTextViews[2].setVisibility(isThirdVisible ? VISIBLE : GONE);
    }

    /**
     * @Description 右上角图标区，只能做替换设置
     */
    public void setRightIcons(@StringRes int[] iconIDs) {
        // Fills the slots in order from the array and ignores entries beyond the third. Slots
        // without an entry are cleared and hidden.
        for (int i = 0; i < mEsIconTextViews.length; i++) {
            EsIconTextView esIconTextView = mEsIconTextViews[i];
            if (i < iconIDs.length) {
                esIconTextView.setOnClickListener(this);
                esIconTextView.setText(iconIDs[i]);
                esIconTextView.setVisibility(VISIBLE);
            } else {
                esIconTextView.setText("");
                esIconTextView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 在布局确认后重算标题最大允许宽度
        if(mRightIcons != null) {
            // For a 1080 px bar with 300 px of right icons, the limit is 480, less the multi-user
            // icon width when it is shown.
            float tempTitleMaxWidth = getWidth() - mRightIcons.getWidth() * 2;
            if (mIsMultiUser) {
                tempTitleMaxWidth = tempTitleMaxWidth - mIconMultiUserNo.getWidth();
            }
            // Returning when the limit is unchanged avoids calling setTitle again on every layout
            // pass.
            if (mTitleMaxWidth == tempTitleMaxWidth) {
                return;
            } else {
                mTitleMaxWidth = tempTitleMaxWidth;
                setTitle(mTvTitle.getText().toString());
            }
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * 设置右上角气泡
     *
     * @param visibility  显示或隐藏
     */
    public void setMessageBadgeView(int visibility) {
        // While the count badge is visible and an account is logged in, the dot is forced hidden
        // whatever visibility is requested.
        if (mBadgeViewNum.getVisibility() == VISIBLE
                && EsLoginAccountData.getInstance().getCurrentAccount() != null) {
            mBadgeView.setVisibility(GONE);
            return;
        }
        mBadgeView.setVisibility(visibility);
    }

    /**
     * 更新条件单和止损单数量
     *
     * @param settingViewVisibility 设置按钮显示隐藏
     * @param messageViewVisibility 消息按钮显示隐藏
     */
    public void updateBadgeViewStrategyNum(int settingViewVisibility, int messageViewVisibility) {
        // A hidden settings button hides the count badge and leaves the message dot as it was.
        if (settingViewVisibility == GONE) {
            mBadgeViewNum.setVisibility(GONE);
            return;
        }

        int strategyNum = queryStrategyNum();

        if (strategyNum > 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.x70),
                            getResources().getDimensionPixelSize(R.dimen.x58), Gravity.RIGHT|Gravity.TOP);
            // Sizes depend on digit count: above 99 shows "99+" in the 70x58 box, 1-9 uses the
            // smaller 51x53 box, and 10-99 uses 70x58.
            if (strategyNum > 99) {
                mBadgeViewNum.setText("99+");
            } else if (strategyNum < 10) {
                layoutParams =
                        new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.x51),
                                getResources().getDimensionPixelSize(R.dimen.x53), Gravity.RIGHT|Gravity.TOP);
                mBadgeViewNum.setBadgeCount(strategyNum);
            } else {
                mBadgeViewNum.setBadgeCount(strategyNum);
            }

            mBadgeViewNum.setLayoutParams(layoutParams);
            mBadgeViewNum.setBadgeMargin(0, 5, 5, 0);
            mBadgeViewNum.setPadding(0, 0, 0, 0);

            // The count badge is tied to the first right icon, so it is shown only when that icon
            // holds the settings glyph, and then it replaces the dot.
            if (this.getContext().getString(R.string.es_icon_toolbar_setting)
                    .equals(mEsIconTextViews[0].getText().toString())) {
                if (mBadgeView.getVisibility() == VISIBLE) {
                    mBadgeView.setVisibility(GONE);
                }
                mBadgeViewNum.setVisibility(VISIBLE);
            } else {
                mBadgeViewNum.setVisibility(GONE);
            }

        } else {
            // With no active orders, the dot follows the requested message visibility, still
            // subject to the rule in setMessageBadgeView.
            mBadgeViewNum.setVisibility(GONE);

            if (messageViewVisibility == VISIBLE) {
                setMessageBadgeView(VISIBLE);
            } else {
                setMessageBadgeView(GONE);
            }
        }
    }

    /**
     * Counts the current account's orders that are in a stop or profit-taking group or a
     * conditional group with an active state. Null entries and other types are skipped, and no
     * logged-in account gives 0.
     */
    private int queryStrategyNum() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            int strategyNum = 0;
            for (OrderData order : EsDataApi.getOrderData(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo(), true, "")) {
                if (order == null) {
                    continue;
                }

                char strategyType = order.getStrategyType();
                char state = order.getOrderState();

                switch (strategyType) {
                    case 'L':
                    case 'B':
                    case 'F':
                    case 'O':
                    case 'P':
                    case 'S':
                    case 'T':
                    case 'U':
                        if (judgeStopLpState(state)) {
                            ++strategyNum;
                        }
                        break;
                    case 'A':
                    case 'C':
                    case 'D':
                    case 'E':
                        if (judgeConditionState(state)) {
                            ++strategyNum;
                        }
                        break;
                    default:
                        break;
                }
            }
            return strategyNum;
        }
        return 0;
    }

    /**
     * 是否条件单有效状态
     *
     * @param orderState
     * @return
     */
    private boolean judgeConditionState(char orderState) {
        // Any state other than the five listed characters, including the empty char, counts as
        // active.
        if (orderState != 'H'
                && orderState != 'M'
                && orderState != 'B'
                && orderState != '9'
                && orderState != 'F'
                && orderState != '\0' ) {
            return true;
        }
        return false;
    }

    /**
     * 是否止损止盈有效状态
     *
     * @param orderState
     * @return
     */
    private boolean judgeStopLpState(char orderState) {
        boolean isStopLoss = true;

        // Same rule as judgeConditionState, with 'N' and 'S' also treated as inactive.
        if(  ( orderState != 'H' )
                && ( orderState != 'M' )
                && ( orderState != 'B' )
                && ( orderState != '9' )
                && ( orderState != 'F' )
                && ( orderState != 'N' )
                && ( orderState != 'S' )
                && ( orderState != '\0' ) ) {
            isStopLoss = true;
        }else {
            isStopLoss = false;
        }

        return  isStopLoss;
    }

    /**
     * 多用户客户端使用，显示多用户号图标
     *
     * @param isMulti
     *
     */
    public void ShowIconMultiUserNo(boolean isMulti) {
        // Saved so that onLayout also subtracts this icon's width from the title limit.
        mIsMultiUser = isMulti;
        if (mIsMultiUser) {
            mIconMultiUserNo.setVisibility(View.VISIBLE);
        } else {
            mIconMultiUserNo.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化View，绑定接口变量
     *
     * @param context
     */
    protected void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.es_base_toolbar_view, this);
        mTvTitle = rootView.findViewById(R.id.toolbar_title);
        LinearLayout mLlTitle = rootView.findViewById(R.id.toolbar_ll_title);
        mIconMultiUserNo = rootView.findViewById(R.id.toolbar_multi_userNo);
        mLlTitle.setOnClickListener(this);
        mLeftFirstEsIconTextView = rootView.findViewById(R.id.toolbar_left_first);
        mLeftSecondEsIconTextView = rootView.findViewById(R.id.toolbar_left_second);
        mEsIconTextViews[0] = rootView.findViewById(R.id.toolbar_right_first);
        mEsIconTextViews[1] = rootView.findViewById(R.id.toolbar_right_second);
        mEsIconTextViews[2] = rootView.findViewById(R.id.toolbar_right_third);
        mRightIcons = rootView.findViewById(R.id.toolbar_right_icons);

        mActivity = (Activity)context;

        mTitleMaxWidth = -1;

        //Menu的提示信息框初始化
        mBadgeView = new EsBadgeView(context);
        // A 20x20 dot anchored to the top right of the first right icon.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                 getResources().getDimensionPixelSize(R.dimen.x20),
                 getResources().getDimensionPixelSize(R.dimen.x20), Gravity.RIGHT|Gravity.TOP);
        mBadgeView.setTargetView(mEsIconTextViews[0]);
        mBadgeView.setLayoutParams(layoutParams);
        mBadgeView.setHideOnNull(false);
        mBadgeView.setBackground(10,
                SkinCompatResources.getColor(getContext(), R.color.es_badge_view_message_notice));
        mBadgeView.setBadgeMargin(5);

        //条件单和止损单的更新状态显示框
        mBadgeViewNum = new EsBadgeView(context);
        mBadgeViewNum.setTargetView(mEsIconTextViews[0]);
        mBadgeViewNum.setHideOnNull(false);
        mBadgeViewNum.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.es_badgeview_num));
        mBadgeViewNum.setTextColor(SkinCompatResources.getColor(getContext(), R.color.es_badge_view_num_text));
        // Runs before initDefaultUI, so the settings-glyph check sees the first right icon's text
        // as inflated from the layout. The following call then hides the dot.
        updateBadgeViewStrategyNum(VISIBLE, GONE);
        setMessageBadgeView(GONE);

        initDefaultUI();
    }

    /**
     * 初始化ToolBar的属性赋值部分
     */
    private void initDefaultUI() {

        // A missing or empty title attribute keeps the layout's own title text.
        if (mTitle != null && !mTitle.isEmpty()) {
            mTvTitle.setText(mTitle);
        }

        if (mLeftFirstIconID != null && !mLeftFirstIconID.isEmpty()) {
            mLeftFirstEsIconTextView.setVisibility(VISIBLE);
            mLeftFirstEsIconTextView.setText(mLeftFirstIconID);
            mLeftFirstEsIconTextView.setOnClickListener(this);
        } else {
            mLeftFirstEsIconTextView.setVisibility(GONE);
        }

        if (mLeftSecondIconID != null && !mLeftSecondIconID.isEmpty()) {
            mLeftSecondEsIconTextView.setVisibility(VISIBLE);
            mLeftSecondEsIconTextView.setText(mLeftSecondIconID);
            mLeftSecondEsIconTextView.setOnClickListener(this);
        } else {
            mLeftSecondEsIconTextView.setVisibility(GONE);
        }

        if (mRightFirstIconId != null&& !mRightFirstIconId.isEmpty()) {
            mEsIconTextViews[0].setVisibility(VISIBLE);
            mEsIconTextViews[0].setText(mRightFirstIconId);
            mEsIconTextViews[0].setOnClickListener(this);
        } else {
            mEsIconTextViews[0].setVisibility(GONE);
        }

        if (mRightSecondIconId != null && !mRightSecondIconId.isEmpty()) {
            mEsIconTextViews[1].setVisibility(VISIBLE);
            mEsIconTextViews[1].setText(mRightSecondIconId);
            mEsIconTextViews[1].setOnClickListener(this);
        } else {
            mEsIconTextViews[1].setVisibility(GONE);
        }

        if ( mRightThirdIconId != null && !mRightThirdIconId.isEmpty()) {
            mEsIconTextViews[2].setVisibility(VISIBLE);
            mEsIconTextViews[2].setText(mRightThirdIconId);
            mEsIconTextViews[2].setOnClickListener(this);
        } else {
            mEsIconTextViews[2].setVisibility(GONE);
        }

        // These calls run last and use only null checks, so they set the final visibility of all
        // five slots over the branches above.
        setLeftIconVisible(mLeftFirstIconID != null, mLeftSecondIconID != null);
        setRightIconVisible(mRightFirstIconId != null, mRightSecondIconId != null, mRightThirdIconId != null);
    }


    @Override
    public void onClick(View v) {
        // Both icon taps and title container taps arrive here. With no listener registered, they
        // are ignored.
        if (mToolbarClickListener != null) {
            mToolbarClickListener.onClick(v.getId());
        }
    }

    /**
     * 换肤时回调
     */
    @Override
    public void applySkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }

        // The badges are created in code, so their drawable and colours are re-read on every skin
        // change to follow the current skin.
        mBadgeViewNum.setBackground(
                SkinCompatResources.getDrawable(getContext(), R.drawable.es_badgeview_num));
        mBadgeViewNum.setTextColor(
                SkinCompatResources.getColor(getContext(), R.color.es_badge_view_num_text));
        mBadgeView.setBackground(10,
                SkinCompatResources.getColor(getContext(), R.color.es_badge_view_message_notice));
    }

    public void setToolbarClickListener(ToolbarClickListener mListener) {
        mToolbarClickListener = mListener;
    }

    public interface ToolbarClickListener {
        /**
         * Receives the id of the tapped view, such as toolbar_right_first or toolbar_ll_title.
         */
        void onClick(int resourceID);
    }




}
