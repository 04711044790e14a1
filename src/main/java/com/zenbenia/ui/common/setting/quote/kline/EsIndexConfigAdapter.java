/*
 * Colors each technical index name by the boolean entry for it in a JSONObject given through
 * setJsonData. Clicking a name flips that entry in the same object, so the caller holding the
 * object sees the change. A name with no entry counts as selected. Its first click stores false,
 * which gives it the unselected color.
 */
package com.zenbenia.ui.common.setting.quote.kline;

import android.content.Context;
import android.view.View;

import com.zenbenia.ui.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class EsIndexConfigAdapter extends EsTechnicalIndexAdapter {

  /**
   * Map from index name to selected flag. onBindViewHolder reads it for every non-empty name, so
   * setJsonData must be called before items are bound.
   */
  JSONObject mJson;

  public EsIndexConfigAdapter(Context context,
      List<String> dataList) {
    super(context, dataList);
  }

  public void setJsonData( JSONObject json){
    mJson = json;
  }


  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    if (position < getItemCount()) {
      holder.mDivideLine.setVisibility(View.VISIBLE);

      String name = mDataList.get(position);
      holder.tv_technical_index_name.setText(mDataList.get(position));
      holder.tv_technical_index_name
          .setBackgroundColor(SkinCompatResources.getColor(mContext,R.color.es_activitty_index_config_bg_item));
      // Null or empty names get their text and background but no coloring and no click listener.
      if ( (name == null || name.isEmpty())){
        return;
      }
      //给布局中的文字颜色赋值
      if ( mJson.has(name) ){
        try {
          // true gives the selected color, and false gives the skin's content color.
          if ( mJson.getBoolean(name) ){
            holder.tv_technical_index_name.setTextColor(mContext.getResources().getColor(R.color.es_activitty_index_config_text_color_selected));
          }else{
            holder.tv_technical_index_name.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_app_update_activity_content));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }else{
      //默认显示为选中状态
        holder.tv_technical_index_name.setTextColor(mContext.getResources().getColor(R.color.es_activitty_index_config_text_color_selected));
      }

      holder.ll_main.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          try {
            if ( mJson.has(name)){
              //如果json中存在name 则取反
              boolean bshow = mJson.getBoolean(name);
              mJson.put(name,!bshow);

              if ( bshow == false){
                holder.tv_technical_index_name.setTextColor(mContext.getResources().getColor(R.color.es_activitty_index_config_text_color_selected));
              }else{
                holder.tv_technical_index_name.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_app_update_activity_content));
              }
            //json里面没有该name
            }else {
              // An absent name counted as selected, so the first toggle records it as unselected.
              mJson.put(name,false);
              holder.tv_technical_index_name.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_app_update_activity_content));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
    }
  }
}
