/*
 * Turns site names or trade company records into alphabetical-index data for a site picker list.
 * Either constructor wraps each input in a SiteInfo, which computes an upper-case pinyin key for
 * the name. dealSiteInfo then sorts by that key and fills parallel lists of display names and
 * first letters, plus a map from each first letter to the position where its group starts. The
 * lists are built once and handed out by the getters without copying.
 */
package com.zenbenia.ui.login.data;

import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsSiteListData {

    /**
     * Filled only from company input, in the same sorted order as the display names, so an index
     * from the list also selects the matching company; it stays empty for plain string input.
     */
    private List<CloudTradeCompany> mCloudTradeCompanies;
    private List<String> mSiteNameList;
    private List<String> mFirstCharList;
    /**
     * Despite its name, it holds the index of the first entry of each letter group.
     */
    private Map<String, Integer> mEndIndexMap;

    public EsSiteListData(ArrayList<String> data) {
        List<SiteInfo> siteData = new ArrayList<>();
        for (String s : data) {
            siteData.add(new SiteInfo(s));
        }
        dealSiteInfo(siteData);
    }

    public EsSiteListData(List<CloudTradeCompany> data) {
        List<SiteInfo> siteData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            siteData.add(new SiteInfo(data.get(i)));
        }
        dealSiteInfo(siteData);
    }

    private void dealSiteInfo(List<SiteInfo> siteData) {
        // Compares the whole pinyin key with String.compareTo; Collections.sort is stable, so
        // names with equal keys keep their input order.
        Collections.sort(siteData, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo o1, SiteInfo o2) {
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });

        String preFirstChar = "";
        // With empty input none of the collections are created, so every getter then returns null.
        if (siteData.size() > 0) {
            mCloudTradeCompanies = new ArrayList<>();
            mSiteNameList = new ArrayList<>();
            mFirstCharList = new ArrayList<>();
            mEndIndexMap = new HashMap<>();
        }

        for (int i = 0; i < siteData.size(); i++) {
            if (siteData.get(i).getmCloudCompany() != null) {
                mCloudTradeCompanies.add(siteData.get(i).getmCloudCompany());
                mSiteNameList.add(siteData.get(i).getmCloudCompany().getCompanyName() + " " +
                        siteData.get(i).getmCloudCompany().getAddrTypeName());
            } else
                mSiteNameList.add(siteData.get(i).getCompanyName());
            String curfirstChar = siteData.get(i).getFirstChar();
            mFirstCharList.add(curfirstChar);
            // Only a change of letter records an index: for sorted keys "BAO DING", "BEI JING",
            // "SHANG HAI" the first-letter list is B, B, S and the map gets B→0 and S→2. Because
            // preFirstChar starts empty, an empty first letter at the front is never put in the
            // map.
            if (!preFirstChar.equals(curfirstChar)) {
                mEndIndexMap.put(curfirstChar, i);
                preFirstChar = curfirstChar;
            }
        }
    }

    public List<CloudTradeCompany> getCloudTradeCompanies() {
        return mCloudTradeCompanies;
    }

    public List<String> getSiteNameList() {
        return mSiteNameList;
    }

    public List<String> getFirstCharList() {
        return mFirstCharList;
    }

    public Map<String, Integer> getEndIndexMap() {
        return mEndIndexMap;
    }

    /**
     * Non-static inner class, so each instance is tied to an EsSiteListData object.
     */
    public class SiteInfo {
        private CloudTradeCompany mCloudCompany;
        private String mSitePinyin;
        private String mCompanyName;

        public SiteInfo(CloudTradeCompany cloudCompany) {
            mCloudCompany = cloudCompany;
            // The key comes from the company name only, although the display text also adds the
            // address type name.
            mSitePinyin = Pinyin.toPinyin(cloudCompany.getCompanyName(), " ").toUpperCase();
        }

        public SiteInfo(String siteName) {
            mCloudCompany = null;
            mCompanyName = siteName;
            mSitePinyin = Pinyin.toPinyin(siteName, " ").toUpperCase();
        }

        public CloudTradeCompany getmCloudCompany() {
            return mCloudCompany;
        }

        public String getCompanyName() {
            if (mCloudCompany != null)
                return mCloudCompany.getCompanyName();
            else
                return mCompanyName;
        }

        public String getPinyin() {
            return mSitePinyin;
        }

        public String getFirstChar() {
            // An empty name gives an empty key and so an empty first letter.
            if (mSitePinyin.length() < 1)
                return "";
            return "" + mSitePinyin.charAt(0);
        }
    }
}
