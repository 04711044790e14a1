package com.zenbenia.data.bean.quote;

/**
 * One plate and its parent. The parent is held only by its number string, not as a Plate object.
 */
public class Plate {
    private String plateName;
    private String plateNo;
    private String parentPlateNo;

    public String getPlateName() {
        return plateName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setParentPlateNo(String parentPlateNo) {
        this.parentPlateNo = parentPlateNo;
    }

    public String getParentPlateNo() {
        return parentPlateNo;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
}
