/*
 * Mutable record for one plate entry: a plate code, a single-char attribute and the plate name,
 * with get and set access only.
 */
package com.zenbenia.data.bean.quote;

public class PlateContent {
    private String PlateCode; //板块代码
    private char ContAttr; //属性
    private String PlateNo;//板块名称

    public char getContAttr() {
        return ContAttr;
    }

    public String getPlateCode() {
        return PlateCode;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public void setContAttr(char contAttr) {
        ContAttr = contAttr;
    }

    public void setPlateCode(String plateCode) {
        PlateCode = plateCode;
    }

    public void setPlateNo(String plateNo) {
        PlateNo = plateNo;
    }

    /**
     * Displays the entry by its plate name (PlateNo), not by its code.
     */
    @Override
    public String toString() {
        return getPlateNo();
    }
}
