/*
 * Draws an option-strategy profit and loss chart on a custom Android View, taking every value from
 * the EsOpTacticData instance fetched in init. onMeasure sizes three rectangles: a left label
 * column, a central plot area and a bottom label row. onDraw paints the background and then calls
 * drawAxis, which maps prices to x and profit to y through getPriceX and getProfitY. drawAxis
 * builds a vertex list, splits it at break-even positions into filled profit and loss polygons,
 * and labels the start and end prices, the highest strike and the first break-even point. While
 * attached, the view is registered on the default EventBus and redraws when sender 3 posts action
 * 28. Skin changes recolour the paints through applySkin.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.bean.EsOpConOperate;
import com.zenbenia.ui.common.bean.EsOpKeyPrice;
import com.zenbenia.ui.data.quote.EsOpTacticData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * desc : 期权策略损益图
 */
public class EsOpTacticProfitView extends View implements SkinCompatSupportable {
	/**
	 * Layout rectangles are rebuilt by initRect on every measure; drawAxis dereferences them, so
	 * drawing relies on onMeasure having run first.
	 */
	private Rect mLeftRect;
	private Rect mBottomRect;
	/**
	 * In the plot area, the left edge is startPrice, the right edge is endPrice and the vertical
	 * centre is zero profit.
	 */
	private Rect mCenterRect;
	/**
	 * Supplies the conditions, the price range, the key prices and the profit function
	 * getLossAndProfit used throughout drawAxis.
	 */
	private EsOpTacticData mOpTacticData;
	private int mWidth = 0;
	private int mHeight = 0;
	private int mLineWidth = 3;   //画线宽度
	/**
	 * Width of the left column and height of the bottom row. The field initialiser runs after
	 * View's constructor, so resources are already available here.
	 */
	private float mPadding = getResources().getDimensionPixelSize(R.dimen.x50);  //内边距


	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //文字画笔
	private Paint mNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);    //普通数字画笔
	private Paint mKeyPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //盈亏平衡点画笔
	private Paint mStrikePricePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //行权价画笔
	private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //背景的画笔
	private Paint mProfitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //收益的填充画笔
	private Paint mLossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //亏损的填充画笔
	private Paint mAxisPaint = new Paint();   //直线的画笔（坐标轴的画笔）
	private Paint mDashLine = new Paint(Paint.ANTI_ALIAS_FLAG); //虚线的画笔
	private Paint mErrorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //错误文字颜色


	private int mTacticIndex = 0;
	private int mSeriesIndex = 1;

	/**
	 * The other two constructors chain here, so init runs once per instance.
	 */
	public EsOpTacticProfitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public EsOpTacticProfitView(Context context) {
		this(context, null);
	}

	public EsOpTacticProfitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Registration happens both here and on attach. The isRegistered guard stops the second call
	 * from registering twice, which EventBus rejects with an exception.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Unregistering on detach stops the bus from holding the view; a later attach registers it
	 * again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Raw spec sizes are taken whatever the mode, so with wrap_content the view fills the whole
	 * size offered. The rectangles are then rebuilt for the new size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		mHeight = MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(mWidth, mHeight);

		initRect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//绘制背景
		drawBackground(canvas);
		//绘制直线、填充与曲线
		drawAxis(canvas);
	}

	private void drawBackground(Canvas canvas) {
		canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);
	}

	/**
	 * 绘制数轴、曲线、填充、文字
	 */
	private void drawAxis(Canvas canvas) {
		// One Path is reused for both arrowheads and is reset between them.
		Path arrow = new Path();

		// 纵轴(箭头)
		canvas.drawLine(mCenterRect.left, mCenterRect.top, mCenterRect.left, mCenterRect.bottom, mAxisPaint);

		// Triangle with its tip at the plot's top-left corner: 18 px wide at the base, 12 px tall.
		arrow.moveTo(mCenterRect.left, mCenterRect.top);   //绘制Y轴箭头
		arrow.lineTo(mCenterRect.left - 9, mCenterRect.top + 12);
		arrow.lineTo(mCenterRect.left + 9, mCenterRect.top + 12);
		arrow.lineTo(mCenterRect.left, mCenterRect.top);
		arrow.setFillType(Path.FillType.WINDING);
		canvas.drawPath(arrow, mAxisPaint);
		arrow.reset();

		// 横轴（箭头）
		canvas.drawLine(mCenterRect.left, mCenterRect.bottom, mCenterRect.right, mCenterRect.bottom, mAxisPaint);

		arrow.moveTo(mCenterRect.right, mCenterRect.bottom);
		arrow.lineTo(mCenterRect.right - 9, mCenterRect.bottom - 12);
		arrow.lineTo(mCenterRect.right - 9, mCenterRect.bottom + 12);
		arrow.lineTo(mCenterRect.right, mCenterRect.bottom);
		//填充内部颜色
		arrow.setFillType(Path.FillType.WINDING);
		canvas.drawPath(arrow, mAxisPaint);

		// If any condition carries a non-empty error text, the first such text is centred in the
		// plot and the method returns, so no curve is drawn.
		for (int i = 0; i < mOpTacticData.getOpConOperates().size(); i++) {  //存在错误
			EsOpConOperate opConOperate = mOpTacticData.getOpConOperates().get(i);
			if (!opConOperate.getErrorText().equals("")) {
				float errorTextW = mErrorTextPaint.measureText(opConOperate.getErrorText());;
				float margin = -mErrorTextPaint.getFontMetrics().ascent + mErrorTextPaint.getFontMetrics().descent;    //计算文字高度
				canvas.drawText(opConOperate.getErrorText(), mCenterRect.left + (mCenterRect.width() - errorTextW) / 2, mCenterRect.centerY() - margin/4, mErrorTextPaint);
				return;
			}
		}

		// The "0" label sits in the left column on the zero line. Adding a quarter of the text
		// height to the baseline roughly centres the digit on that line.
		float zeroW = mNumPaint.measureText("0");
		float margin = -mNumPaint.getFontMetrics().ascent + mNumPaint.getFontMetrics().descent;   //文字高度
		// 画出横轴上的零点位置
		drawDashLine(canvas, mDashLine, mCenterRect.left, mCenterRect.centerY(), mCenterRect.right, mCenterRect.centerY());
		canvas.drawText("0", mLeftRect.centerX() - zeroW / 2, mCenterRect.centerY() + margin/4, mNumPaint);   //绘制横轴0点文字

		double startPrice = mOpTacticData.getOpPLDrawData().getStartPrice();
		double endPrice = mOpTacticData.getOpPLDrawData().getEndPrice();
		double maxDrawProfit = mOpTacticData.getOpPLDrawData().getMaxDrawProfit();
		double maxDrawLoss = mOpTacticData.getOpPLDrawData().getMaxDrawLoss();
		// Pixels per unit on each axis. Example: width 900 with prices 100 to 130 gives 30 px per
		// unit; height 600 with profit range -50 to 50 gives 6 px per unit. If the two profit
		// bounds are equal, scaleY is infinite, and the drawing branch below skips that case.
		double scaleX = mCenterRect.width() / (endPrice - startPrice);
		double scaleY = mCenterRect.height() / (maxDrawProfit - maxDrawLoss);

		// Zero positions are recomputed on every draw because they depend on the current scale.
		// Index i in the positions matches index i in zeroPrices, and both loops below rely on
		// that.
		EsOpKeyPrice opKeyPrice = mOpTacticData.getOpKeyPrice();    //0收益点价格
		opKeyPrice.clearZeroPosition();     //0收益点的位置--清空

		//得到零收益点的坐标并将其保存
		for (int i = 0; i < opKeyPrice.getZeroPrices().size(); i++) {   //计算0收益点的横坐标
			opKeyPrice.addZeroPosition(getPriceX(scaleX, opKeyPrice.getZeroPrices().get(i).doubleValue()));
		}

		//根据左下角的价格与右下角的价格画出对应点的坐标，其中填充起点的X轴，终点的X轴
		//曲线--->最外围的大曲线
		if (maxDrawLoss != maxDrawProfit) {   //存在收益/亏损的线
			// Vertices of the filled outline: the zero-line corners at both ends, the curve at the
			// start and end prices, each distinct strike, and each break-even point.
			ArrayList<PointF> pointList  = new ArrayList<>(10);

			// This left corner on the zero line lets the first polygon close back to the axis.
			pointList.add(new PointF(mCenterRect.left, mCenterRect.centerY()));   //左下角点
			canvas.drawText(formatPrice(startPrice), mCenterRect.left, mBottomRect.centerY() + 10 + margin/4, mNumPaint);   //左下角文字
			double y = mOpTacticData.getLossAndProfit(startPrice).doubleValue();
			//起点标记
			PointF startPoint = new PointF();
			startPoint.x = mCenterRect.left;
			startPoint.y = getProfitY(scaleY, y);   //收益对应的y轴坐标
			pointList.add(startPoint);

			//-----------------------------添加终点 start-------------------------------
			double y4 = mOpTacticData.getLossAndProfit(endPrice).doubleValue();
			PointF endPoint = new PointF();
			endPoint.x = mCenterRect.right;
			endPoint.y = getProfitY(scaleY, y4);
			pointList.add(endPoint);
			//-----------------------------添加终点 end-------------------------------

			double maxStrikePrice = 0;   //最大行权价，在后面文字显示的时候使用
			// Finds the highest strike and its screen point for the label. With no conditions, all
			// three values stay 0.
			float maxStrikePriceX=0,maxStrikePriceY=0;
			for (int j = 0; j < mOpTacticData.getOpConOperates().size(); j++) {
				EsOpConOperate opConOperate = mOpTacticData.getOpConOperates().get(j);
				PointF pt = new PointF();   //合约行权价对应的坐标
				pt.x = getPriceX(scaleX, opConOperate.getStrikePrice());
				pt.y = getProfitY(scaleY, mOpTacticData.getLossAndProfit(opConOperate.getStrikePrice()).doubleValue());

				if (opConOperate.getStrikePrice() > maxStrikePrice) {
					maxStrikePrice = opConOperate.getStrikePrice();
					maxStrikePriceX=pt.x;
					maxStrikePriceY=pt.y;
				}

				// PointF equality compares x and y, so a strike shared by two legs adds only one
				// vertex.
				if(!pointList.contains(pt)){
					pointList.add(pt);    //添加合约行权价对应的点
				}

			}

			//绘制x轴上面的行权价
			//价格文字宽度
			String price = formatPrice(maxStrikePrice);
			float textWidth = mNumPaint.measureText(price);
			canvas.drawText(price, maxStrikePriceX-textWidth / 2, mBottomRect.centerY() + 10 + margin/4, mStrikePricePaint);

			float priceFloat = -mStrikePricePaint.getFontMetrics().ascent + mStrikePricePaint.getFontMetrics().descent;   //文字高度
			float testTextWidth = mStrikePricePaint.measureText(getContext().getString(R.string.es_option_tactic_strike_price));

			//行权价两侧的收益
			double y1 = mOpTacticData.getLossAndProfit(maxStrikePrice + 10).doubleValue();
			double y2 = mOpTacticData.getLossAndProfit(maxStrikePrice - 10).doubleValue();
			float profitY1 = getProfitY(scaleY, y1);
			float profitY2 = getProfitY(scaleY, y2);


			//-----------------------------0收益点位置 start---------------------------------
			for (int i = 0; i < opKeyPrice.getZeroPosition().size(); i++) {

				// Break-even vertices lie on the zero line, so every polygon meets the axis at
				// them.
				PointF zeroPJLData = new PointF();
				zeroPJLData.x = opKeyPrice.getZeroPosition().get(i);
				zeroPJLData.y = mCenterRect.centerY();

				pointList.add(zeroPJLData);

			}
			//-----------------------------0收益点位置 end---------------------------------

			//-----------------------------终点收益值 start--------------------------------
			pointList.add(new PointF(mCenterRect.right, mCenterRect.centerY()));
			//-----------------------------终点收益值 end----------------------------------

			float endWidth = mNumPaint.measureText(formatPrice(endPrice));
			// Right-aligns the end-price label to the plot's right edge.
			canvas.drawText(formatPrice(endPrice), mCenterRect.right - endWidth, mBottomRect.centerY() + 10 + margin/4, mNumPaint);

			//-----------------------------对点坐标排序 start-------------------------------
			Collections.sort(pointList, new Comparator<PointF>() {
				@Override
				public int compare(PointF lhs, PointF rhs) {
					if (lhs.x == rhs.x) {
						return 0;
					} else if (lhs.x > rhs.x) {
						return 1;
					} else {
						return -1;
					}
				}
			});

			//按0收益点把各点分段
			ArrayList<ArrayList<PointF>> drawPath = new ArrayList<>();
			ArrayList<PointF> profitLine;
			// Works on a clone so that pointList stays complete for the outline loop below.
			ArrayList<PointF> pathPoint = (ArrayList<PointF>) pointList.clone();
			ArrayList<PointF> unDrawPoint;
			for (int i = 0; i < mOpTacticData.getOpKeyPrice().getZeroPrices().size(); i++) {
				profitLine = new ArrayList<>(10);
				unDrawPoint = new ArrayList<>(10);
				PointF zeroPJLData = new PointF();
				zeroPJLData.x = mOpTacticData.getOpKeyPrice().getZeroPosition().get(i);
				zeroPJLData.y = mCenterRect.centerY();
				for (int j = 0; j < pathPoint.size(); j++) {
					if (pathPoint.get(j).x < zeroPJLData.x) {    //当前点横坐标小于0点横坐标
						profitLine.add(pathPoint.get(j));
					} else {
						unDrawPoint.add(pathPoint.get(j));
					}
				}

				//如果不为空，则将零收益点的位置添加进去 并且保存到绘制集合中
				if (!profitLine.isEmpty()) {
					profitLine.add(zeroPJLData);
				}
				// An empty segment is still added, so each segment's index parity stays in step
				// with the sign changes at each break-even.
				drawPath.add(profitLine); //即小于0点横坐标之前的点
				pathPoint = unDrawPoint;
			}
			drawPath.add(pathPoint);
			Path path = new Path();

			Paint profitLossPaint = new Paint();

			// Each segment is closed back to its first point and filled as one polygon.
			for (int i = 0; i < drawPath.size(); i++) {
				path.reset();
				profitLine = drawPath.get(i);
				if (profitLine.size() > 0) {
					path.moveTo(profitLine.get(0).x, profitLine.get(0).y);
					for (int j = 0; j < profitLine.size(); j++) {
						path.lineTo(profitLine.get(j).x, profitLine.get(j).y);
					}
					path.lineTo(profitLine.get(0).x, profitLine.get(0).y);
					path.setFillType(Path.FillType.WINDING);

					// Segment 0 takes the sign of the profit at startPrice, and the sign flips at
					// each break-even. Example: a start profit of -5 with one break-even gives a
					// loss fill for segment 0 and a profit fill for segment 1.
					if ((mOpTacticData.getLossAndProfit(startPrice).doubleValue() >= 0 && i % 2 == 0)
							|| (mOpTacticData.getLossAndProfit(startPrice).doubleValue() < 0 && i % 2 == 1)) {    //起点收益不小于零时偶数段为收益，否则奇数段为收益
						canvas.drawPath(path, mProfitPaint);     //填充收益的颜色
					} else {
						canvas.drawPath(path, mLossPaint);   //填充亏损的颜色
					}

				}

			}

			// Strokes the curve between consecutive sorted vertices. The loop stops before the
			// final pair, so the drop to the right zero-line corner is not stroked.
			for (int i = 0; i < pointList.size() - 2; i++) {
				PointF start = pointList.get(i);
				PointF end = pointList.get(i + 1);
				canvas.drawLine(start.x, start.y, end.x, end.y, mAxisPaint);
			}

			// Each break-even gets a dot, but only the first gets a text label.
			for (int i = 0; i < opKeyPrice.getZeroPrices().size(); i++) {
				// 画出0收益点
				float x = opKeyPrice.getZeroPosition().get(i);
				double y1_0pointer = opKeyPrice.getZeroPrices().get(i).doubleValue();
				mKeyPricePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(x, mCenterRect.centerY(), 4, mKeyPricePaint);
				if (i == 0) {
					float keyPriceFloat = -mKeyPricePaint.getFontMetrics().ascent + mKeyPricePaint.getFontMetrics().descent;   //文字高度
					// Probes the profit 10 price units to the right. Screen y grows downward, so a
					// larger y means a loss there, and the label then goes above the line;
					// otherwise it goes below.
					boolean ba = getProfitY(scaleY, mOpTacticData.getLossAndProfit(y1_0pointer + 10).doubleValue()) > mCenterRect.centerY();      //是否越界
					if (ba) {
						canvas.drawText(getContext().getString(R.string.es_option_tactic_balance), x, mCenterRect.centerY() - keyPriceFloat/4, mKeyPricePaint);
					} else {
						canvas.drawText(getContext().getString(R.string.es_option_tactic_balance), x, mCenterRect.centerY() + keyPriceFloat - keyPriceFloat/4, mKeyPricePaint);
					}
				}

			}




			// Dots mark each condition's strike on the profit curve.
			for (int i = 0; i < mOpTacticData.getOpConOperates().size(); i++) {
				// 画出各合约行权价对应的点
				EsOpConOperate opConOperate = mOpTacticData.getOpConOperates().get(i);
				float x = getPriceX(scaleX, opConOperate.getStrikePrice());
				float strikeY = getProfitY(scaleY, mOpTacticData.getLossAndProfit(opConOperate.getStrikePrice()).doubleValue());

				mStrikePricePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(x, strikeY, 4, mStrikePricePaint);

			}

			//_______________________标记组合行权价________________
			boolean bb = maxStrikePriceY > mCenterRect.centerY();      //是否在中线下方
			if (bb) {
				canvas.drawText(getContext().getString(R.string.es_option_tactic_strike_price), maxStrikePriceX, maxStrikePriceY + priceFloat - priceFloat / 4, mStrikePricePaint);
			} else {
				canvas.drawText(getContext().getString(R.string.es_option_tactic_strike_price), maxStrikePriceX, maxStrikePriceY - priceFloat / 4, mStrikePricePaint);
			}
		}
	}


	/**
	 * Example with width 1000, height 700 and padding 50: left (0,0,50,650), centre
	 * (50,0,950,650), bottom (50,650,950,700).
	 */
	private void initRect() {
		mLeftRect = new Rect(0, 0, (int) mPadding, (int) (mHeight - mPadding));
		mCenterRect = new Rect((int) mPadding, 0, (int) (mWidth - mPadding), (int) (mHeight - mPadding));
		mBottomRect = new Rect((int) mPadding, mCenterRect.bottom, (int) (mWidth - mPadding), mHeight);
	}

	/**
	 * Data is fetched before the paints are coloured, sized and given stroke widths, so all of
	 * this is ready before the first draw.
	 */
	private void init() {
		mOpTacticData = EsOpTacticData.getInstance(getContext());
		setThemeColor();
		setTextSize();
		setAttr();
	}

	/**
	 * Called from init and from applySkin. It only recolours the paints; the new colours appear on
	 * the next redraw.
	 */
	private void setThemeColor() {
		mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mBackgroundPaint));
		mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mTextPaint));
		mNumPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mNumPaint));
		mKeyPricePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mKeyPricePaint));
		mStrikePricePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mStrikePricePaint));
		mAxisPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mAxisPaint));
		mProfitPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mProfitPaint));
		mLossPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mLossPaint));
		mDashLine.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mDashLine));
		mErrorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_mErrorTextPaint));
	}

	private void setTextSize() {
		mTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.x38));
		mNumPaint.setTextSize(getContext().getResources().getDimension(R.dimen.x26));
		mErrorTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.x45));
		mStrikePricePaint.setTextSize(getContext().getResources().getDimension(R.dimen.x38));
		mKeyPricePaint.setTextSize(getContext().getResources().getDimension(R.dimen.x38));
	}

	private void setAttr() {
		mAxisPaint.setStrokeWidth(mLineWidth);
		mDashLine.setStrokeWidth(mLineWidth);
	}

	/**
	 * 绘制虚线
	 *
	 * @param canvas 画布
	 * @param paint  画笔
	 * @param startX 起点X坐标
	 * @param startY 起点Y坐标
	 * @param stopX  结束X坐标
	 * @param stopY  结束Y坐标
	 */
	protected void drawDashLine(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {
		if (null == paint) {
			paint = new Paint();
		}
		// Draws 5 px dashes every 10 px. A 900 px line gives 91 dashes, and the last can run up to
		// 5 px past stopX. Only horizontal or vertical lines are drawn; any other line draws
		// nothing. The stroke width of the passed paint is overwritten.
		float interval = 10f;
		paint.setStrokeWidth(mLineWidth);
		if (startY == stopY) {
			float len = stopX - startX;
			for (float i = 0; i <= len; i = i + interval) {
				canvas.drawLine(startX + i, startY, startX + i + interval / 2, startY, paint);
			}
		} else if (startX == stopX) {
			float len = stopY - startY;
			for (float i = 0; i <= len; i = i + interval) {
				canvas.drawLine(startX, startY + i, startX, startY + i + interval / 2, paint);
			}
		}
	}

	/**
	 * Negates the profit because screen y grows downward. Example: profit 20 at 6 px per unit
	 * gives centreY minus 120.
	 */
	private float getProfitY(double scaleY, double y) {
		return (float) ((0 - y) * scaleY + mCenterRect.centerY());
	}

	/**
	 * Example: price 110 with a start price of 100 at 30 px per unit gives left plus 300.
	 */
	private float getPriceX(double scaleX, double x) {
		return (float) ((x - mOpTacticData.getOpPLDrawData().getStartPrice()) * scaleX + mCenterRect.left);
	}

	/**
	 * Formats using the target contract's commodity, so the price text follows that commodity's
	 * formatting.
	 */
	private String formatPrice(double price) {
		return EsDataApi.formatPrice(
				mOpTacticData.getOpSeries().getTargetContract().getCommodity(),
				price);
	}

	@Override
	public void applySkin() {
		setThemeColor();
	}

	/**
	 * Runs on the main thread so that invalidate happens on the UI thread. Only sender 3 with
	 * action 28 triggers a redraw, which then reads the current data again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(EsEventMessage message) {
		int action = message.getAction();
		int sender = message.getSender();
		// 收到对应发送方的刷新事件时重绘
		if (sender == 3) {
			switch (action) {
			case 28:
				invalidate();
				break;
			default:
				break;
			}
		}
	}
}
