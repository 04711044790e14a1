package com.zenbenia.ui.view.pickerview.style.citypickerview.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/*
 **        DESCRIPTION:滚轮适配器
 **/

public interface WheelViewAdapter {
	/*
	 * 获取计数
	 * */
	public int getItemsCount();
	
	/**
	 * Get a View that displays the data at the specified position in the data set
	 *
	 * @param index 该页面的索引
	 * @param cachedView 是可用的旧视图，可以为null
	 * @param parent 滚轮
	 * @return 指定行的视图
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Get a View that displays an empty wheel item
	 *
	 * @param cachedView 是可用的旧视图，可以为null
	 * @param parent 滚轮
	 * @return 空行
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/*
	 * 是否显示合约标签
	 * true - 显示
	 * */
	public boolean getIsShowMainNotice(String str);
	
	/**
	 * 将观察者注册到数据集更改通知
	 *
	 * @param observer 要注册的对象
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 取消注册观察者以接收数据集更改通知
	 *
	 * @param observer 要取消注册的对象
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
