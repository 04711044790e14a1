package com.zenbenia.ui.common.setting.quote.kline;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Turns the K-line technical indexes on and off, in three groups: overlay (morphological), volume
 * and position, and swing indexes. The states are one JSON object, name to on, saved with
 * EsSPHelper.setIndexConfig when the screen closes; a name not in it counts as on.
 */
public class EsIndexConfigActivity extends EsBaseActivity {

    /**
     * Each group gets its own grid. A name's place in its list is its place on screen.
     */
    private static final List<String> MORPHOLOGICAL = Arrays.asList("MA", "EMA", "BOLL", "SAR", "BBI",
            "BBIBOLL", "DKX", "MIKE", "PUBU", "HCL", "SMA", "CDP", "EMA2");
    private static final List<String> POSITION = Arrays.asList("CJL", "OBV", "CCL", "DDI", "DMA", "ATR");
    private static final List<String> SWING = Arrays.asList("MACD", "KDJ", "KD", "SLOWKD", "RSI", "WR",
            "CCI", "BIAS", "ROC", "MTM", "PSY", "ARBR", "CR", "DMI", "TRIX", "SP");

    EsBaseToolBar mToolbar;
    RecyclerView mRvMorphological;
    RecyclerView mRvPosition;
    RecyclerView mRvSwing;

    private JSONObject mJson;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_index_config;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing, empty or unparsable stored config starts from an empty object, so nothing is
        // stored for any index yet.
        String config = EsSPHelper.getIndexConfig(this);
        try {
            mJson = config == null || config.isEmpty() ? new JSONObject() : new JSONObject(config);
        } catch (JSONException e) {
            mJson = new JSONObject();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_activity_index_config_title));
        setList(mRvMorphological, MORPHOLOGICAL);
        setList(mRvPosition, POSITION);
        setList(mRvSwing, SWING);
    }

    private void setList(RecyclerView recyclerView, List<String> names) {
        // Four index names per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        EsIndexConfigAdapter adapter = new EsIndexConfigAdapter(this, names);
        // Each adapter is handed the same mJson object that onPause saves.
        adapter.setJsonData(mJson);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This saves on every pause, not only on finish, so leaving the app also keeps the
        // changes.
        EsSPHelper.setIndexConfig(this, mJson.toString());
    }
}
