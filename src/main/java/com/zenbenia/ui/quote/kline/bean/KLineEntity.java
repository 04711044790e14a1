/*
 * Holds the technical-indicator results computed for one K-line entry, with one storage slot per
 * indicator and a boolean flag beside each. Indicators with several values use either an int-keyed
 * SparseArray<Double> or a positional ArrayList<Double>, and single-value indicators use a plain
 * double. No calculation happens here: outside code writes a slot through its setter or by
 * changing the returned container, and sets the flag separately. An untouched slot still looks
 * like data (an empty container or 0.0), so readers should check the flag first. Getters return
 * the live field and setters store the passed reference, so the entity and its caller can share
 * one container.
 */
package com.zenbenia.ui.quote.kline.bean;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * func：数据计算结果类
 */
public class KLineEntity {
    /**
     * These three int constants, 0 to 2, are compile-time constants, so callers get the values
     * inlined. Nothing in this class reads them or checks RSIIndex keys against them, so any key
     * used with setRSI or getRSIIndex is accepted.
     */
    public static final int RSI_MIN_NO = 0;
    public static final int RSI_MID_NO = 1;
    public static final int RSI_MAX_NO = 2;

    /**
     * Each SparseArray slot starts as an empty instance, not null, so getMAIndex().put(key, value)
     * works on a fresh entity. SparseArray.get(key) returns null for a missing key, and unboxing
     * that null into a double throws NullPointerException.
     */
    private SparseArray<Double> MAIndex = new SparseArray<>();//MA
    /**
     * Every flag starts false and changes only through its own setter. Putting values into MAIndex
     * does not set isMAValid, and clearing the container does not reset it.
     */
    private boolean isMAValid = false;
    private SparseArray<Double> EMAIndex = new SparseArray<>();//EMA
    private boolean isEMAValid = false;
    private SparseArray<Double> EMA2Index = new SparseArray<>();//EMA2
    private boolean isEMA2Valid = false;
    private SparseArray<Double> SMAIndex = new SparseArray<>();//SMA
    private boolean isSMAValid = false;
    /**
     * ArrayList slots are positional: the meaning of index 0, 1, 2 depends only on the order the
     * producer adds values. Reading past size(), for example get(2) on a two-element list, throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<Double> CDPIndex = new ArrayList<>();//CDP
    private boolean isCDPValid = false;
    private ArrayList<Double> BOLLIndex = new ArrayList<>();//BOLL
    private boolean isBOLLValid = false;
    private ArrayList<Double> HCLIndex = new ArrayList<>();//HCL
    private boolean isHCLValid = false;
    private SparseArray<Double> MIKEIndex = new SparseArray<>();//MIKE
    private boolean isMIKEValid = false;
    /**
     * Single-value slots are primitives that default to 0.0. A real result of 0.0 and a value that
     * was never set look the same, so isSARValid is the only way to tell them apart.
     */
    private double SARIndex;
    private boolean isSARValid = false;
    private double BBIIndex;
    private boolean isBBIValid = false;
    private ArrayList<Double> DKXIndex = new ArrayList<>();//DKX
    private boolean isDKXValid = false;
    private ArrayList<Double> BBIBOLLIndex = new ArrayList<>();//BBIBOLL
    private boolean isBBIBOLLValid = false;
    private ArrayList<Double> MVIndex = new ArrayList<>();//MV
    private boolean isMVValid = false;
    /**
     * OBVIndex is a primitive double like SARIndex, so it can never hold null. Unlike the
     * container slots, it cannot be changed through a returned reference, only through
     * setOBVIndex.
     */
    private double OBVIndex;//OBV
    private boolean isOBVValid = false;


    /**
     * CRIndex is keyed by int like MAIndex, and its keys need not be contiguous. For example, keys
     * 5 and 10 can exist without any of keys 0 to 4, and size() then reports 2.
     */
    private SparseArray<Double> CRIndex = new SparseArray<>();//CR
    private boolean isCRValid = false;
    private ArrayList<Double> ATRIndex = new ArrayList<>();//ATR
    private boolean isATRValid = false;
    private ArrayList<Double> ROCIndex = new ArrayList<>();//ROC
    private boolean isROCValid = false;
    private ArrayList<Double> DMAIndex = new ArrayList<>();//DMA
    private boolean isDMAValid = false;
    private double CCIIndex;//CCI
    private boolean isCCIValid = false;
    private ArrayList<Double> MACDIndex = new ArrayList<>();//MACD
    private boolean isMACDValid = false;
    /**
     * The RSI results are stored by int key. The RSI_*_NO values 0, 1 and 2 are the int constants
     * that sit next to this slot in the class.
     */
    private SparseArray<Double> RSIIndex = new SparseArray<>();//RSI
    private boolean isRSIValid = false;
    private ArrayList<Double> KDJIndex = new ArrayList<>();//KDJ 3条线
    private boolean isKDJValid = false;
    private ArrayList<Double> KDIndex = new ArrayList<>();//KD
    private boolean isKDValid = false;
    private ArrayList<Double> SLOWKDIndex = new ArrayList<>();//SLOWKD
    private boolean isSLOWKDValid = false;
    private double WRIndex;//WR
    private boolean isWRValid = false;
    private ArrayList<Double> BIASIndex = new ArrayList<>();//BIAS
    private boolean isBIASValid = false;
    private ArrayList<Double> TRIXIndex = new ArrayList<>();//TRIX
    private boolean isTRIXValid = false;
    private ArrayList<Double> MTMIndex = new ArrayList<>();//MTM
    private boolean isMTMValid = false;
    private ArrayList<Double> PSYIndex = new ArrayList<>();//PSY
    private boolean isPSYValid = false;
    /**
     * The field order here differs from the other pairs, with the flag declared before its list,
     * but field order does not affect initialization. Each list and flag pair is still created
     * empty and false.
     */
    private boolean isDMIValid = false;
    private ArrayList<Double> DMIIndex = new ArrayList<>();//DMI
    private ArrayList<Double> DDIIndex = new ArrayList<>();//DDI
    private boolean isDDIValid = false;
    private boolean isPUBUValid = false;
    /**
     * PUBUIndex is also declared after its flag. Like the other SparseArray slots, it starts empty
     * and is replaced as a whole only through setPUBUIndex.
     */
    private SparseArray<Double> PUBUIndex = new SparseArray<>();//PUBU 瀑布线
    private ArrayList<Double> ARBRIndex = new ArrayList<>();//ARBR
    private boolean isARBRValid = false;

    /**
     * Returns the field itself, not a copy. A caller that puts into or removes from the result
     * changes what every later getMAIndex call sees.
     */
    public SparseArray<Double> getMAIndex() {
        return MAIndex;
    }

    /**
     * Stores the given reference without copying or null-checking it. Passing null makes
     * getMAIndex return null, and a later put on that result throws NullPointerException. Changes
     * the caller makes to its own array afterwards also show up here.
     */
    public void setMAIndex(SparseArray<Double> MAIndex) {
        this.MAIndex = MAIndex;
    }

    /**
     * Reports only what setMAValid last stored, false by default. It never looks at whether
     * MAIndex is empty.
     */
    public boolean isMAValid() {
        return isMAValid;
    }

    /**
     * Sets the flag on its own, so calling setMAValid(true) while MAIndex is empty leaves readers
     * with an empty container marked valid.
     */
    public void setMAValid(boolean MAValid) {
        isMAValid = MAValid;
    }

    public SparseArray<Double> getEMAIndex() {
        return EMAIndex;
    }

    public void setEMAIndex(SparseArray<Double> EMAIndex) {
        this.EMAIndex = EMAIndex;
    }

    public boolean isEMAValid() {
        return isEMAValid;
    }

    public void setEMAValid(boolean EMAValid) {
        isEMAValid = EMAValid;
    }

    public SparseArray<Double> getEMA2Index() {
        return EMA2Index;
    }

    public void setEMA2Index(SparseArray<Double> EMA2Index) {
        this.EMA2Index = EMA2Index;
    }

    public boolean isEMA2Valid() {
        return isEMA2Valid;
    }

    public void setEMA2Valid(boolean EMA2Valid) {
        isEMA2Valid = EMA2Valid;
    }

    public SparseArray<Double> getSMAIndex() {
        return SMAIndex;
    }

    public void setSMAIndex(SparseArray<Double> SMAIndex) {
        this.SMAIndex = SMAIndex;
    }

    public boolean isSMAValid() {
        return isSMAValid;
    }

    public void setSMAValid(boolean SMAValid) {
        isSMAValid = SMAValid;
    }

    public ArrayList<Double> getCDPIndex() {
        return CDPIndex;
    }

    public void setCDPIndex(ArrayList<Double> CDPIndex) {
        this.CDPIndex = CDPIndex;
    }

    public boolean isCDPValid() {
        return isCDPValid;
    }

    public void setCDPValid(boolean CDPValid) {
        isCDPValid = CDPValid;
    }

    /**
     * Like the other list getters, this returns the live list, so clear() or add() on the result
     * changes the stored BOLL values directly.
     */
    public ArrayList<Double> getBOLLIndex() {
        return BOLLIndex;
    }

    public void setBOLLIndex(ArrayList<Double> BOLLIndex) {
        this.BOLLIndex = BOLLIndex;
    }

    public boolean isBOLLValid() {
        return isBOLLValid;
    }

    public void setBOLLValid(boolean BOLLValid) {
        isBOLLValid = BOLLValid;
    }

    public ArrayList<Double> getHCLIndex() {
        return HCLIndex;
    }

    public void setHCLIndex(ArrayList<Double> HCLIndex) {
        this.HCLIndex = HCLIndex;
    }

    public boolean isHCLValid() {
        return isHCLValid;
    }

    public void setHCLValid(boolean HCLValid) {
        isHCLValid = HCLValid;
    }

    public SparseArray<Double> getMIKEIndex() {
        return MIKEIndex;
    }

    public void setMIKEIndex(SparseArray<Double> MIKEIndex) {
        this.MIKEIndex = MIKEIndex;
    }

    public boolean isMIKEValid() {
        return isMIKEValid;
    }

    public void setMIKEValid(boolean MIKEValid) {
        isMIKEValid = MIKEValid;
    }

    /**
     * Returns a copy of the primitive, so changing the returned value has no effect on the entity.
     */
    public double getSARIndex() {
        return SARIndex;
    }

    /**
     * Overwrites the stored value with any double, including NaN or infinities. It does not touch
     * isSARValid.
     */
    public void setSARIndex(double SARIndex) {
        this.SARIndex = SARIndex;
    }

    public boolean isSARValid() {
        return isSARValid;
    }

    public void setSARValid(boolean SARValid) {
        isSARValid = SARValid;
    }

    public double getBBIIndex() {
        return BBIIndex;
    }

    public void setBBIIndex(double BBIIndex) {
        this.BBIIndex = BBIIndex;
    }

    public boolean isBBIValid() {
        return isBBIValid;
    }

    public void setBBIValid(boolean BBIValid) {
        isBBIValid = BBIValid;
    }

    public ArrayList<Double> getDKXIndex() {
        return DKXIndex;
    }

    public void setDKXIndex(ArrayList<Double> DKXIndex) {
        this.DKXIndex = DKXIndex;
    }

    public boolean isDKXValid() {
        return isDKXValid;
    }

    public void setDKXValid(boolean DKXValid) {
        isDKXValid = DKXValid;
    }

    public ArrayList<Double> getBBIBOLLIndex() {
        return BBIBOLLIndex;
    }

    public void setBBIBOLLIndex(ArrayList<Double> BBIBOLLIndex) {
        this.BBIBOLLIndex = BBIBOLLIndex;
    }

    public boolean isBBIBOLLValid() {
        return isBBIBOLLValid;
    }

    public void setBBIBOLLValid(boolean BBIBOLLValid) {
        isBBIBOLLValid = BBIBOLLValid;
    }

    public ArrayList<Double> getMVIndex() {
        return MVIndex;
    }

    public void setMVIndex(ArrayList<Double> MVIndex) {
        this.MVIndex = MVIndex;
    }

    public boolean isMVValid() {
        return isMVValid;
    }

    public void setMVValid(boolean MVValid) {
        isMVValid = MVValid;
    }

    public double getOBVIndex() {
        return OBVIndex;
    }

    public void setOBVIndex(double OBVIndex) {
        this.OBVIndex = OBVIndex;
    }

    public boolean isOBVValid() {
        return isOBVValid;
    }

    public void setOBVValid(boolean OBVValid) {
        isOBVValid = OBVValid;
    }

    /**
     * Returns the live SparseArray. Because SparseArray.put replaces an existing key, putting key
     * 5 twice keeps only the second value.
     */
    public SparseArray<Double> getCRIndex() {
        return CRIndex;
    }

    public void setCRIndex(SparseArray<Double> CRIndex) {
        this.CRIndex = CRIndex;
    }

    public boolean isCRValid() {
        return isCRValid;
    }

    public void setCRValid(boolean CRValid) {
        isCRValid = CRValid;
    }

    public ArrayList<Double> getATRIndex() {
        return ATRIndex;
    }

    public void setATRIndex(ArrayList<Double> ATRIndex) {
        this.ATRIndex = ATRIndex;
    }

    public boolean isATRValid() {
        return isATRValid;
    }

    public void setATRValid(boolean ATRValid) {
        isATRValid = ATRValid;
    }

    public ArrayList<Double> getROCIndex() {
        return ROCIndex;
    }

    public void setROCIndex(ArrayList<Double> ROCIndex) {
        this.ROCIndex = ROCIndex;
    }

    public boolean isROCValid() {
        return isROCValid;
    }

    public void setROCValid(boolean ROCValid) {
        isROCValid = ROCValid;
    }

    public ArrayList<Double> getDMAIndex() {
        return DMAIndex;
    }

    public void setDMAIndex(ArrayList<Double> DMAIndex) {
        this.DMAIndex = DMAIndex;
    }

    public boolean isDMAValid() {
        return isDMAValid;
    }

    public void setDMAValid(boolean DMAValid) {
        isDMAValid = DMAValid;
    }

    public double getCCIIndex() {
        return CCIIndex;
    }

    public void setCCIIndex(double CCIIndex) {
        this.CCIIndex = CCIIndex;
    }

    public boolean isCCIValid() {
        return isCCIValid;
    }

    public void setCCIValid(boolean CCIValid) {
        isCCIValid = CCIValid;
    }

    public ArrayList<Double> getMACDIndex() {
        return MACDIndex;
    }

    public void setMACDIndex(ArrayList<Double> MACDIndex) {
        this.MACDIndex = MACDIndex;
    }

    public boolean isMACDValid() {
        return isMACDValid;
    }

    public void setMACDValid(boolean MACDValid) {
        isMACDValid = MACDValid;
    }

    /**
     * Returns the container stored by setRSI, or the initial empty one if setRSI has not been
     * called.
     */
    public SparseArray<Double> getRSIIndex() {
        return RSIIndex;
    }

    /**
     * Unlike its neighbours, this setter is named setRSI, while its getter is getRSIIndex. It
     * stores the reference as-is, in the same way as setMAIndex.
     */
    public void setRSI(SparseArray<Double> RSIIndex) {
        this.RSIIndex = RSIIndex;
    }

    public boolean isRSIValid() {
        return isRSIValid;
    }

    public void setRSIValid(boolean RSIValid) {
        isRSIValid = RSIValid;
    }

    /**
     * KDJIndex is a plain ArrayList, so nothing here enforces how many values it holds. A list
     * with fewer entries than a reader expects fails only when that reader indexes past size().
     */
    public ArrayList<Double> getKDJIndex() {
        return KDJIndex;
    }

    public void setKDJIndex(ArrayList<Double> KDJIndex) {
        this.KDJIndex = KDJIndex;
    }

    public boolean isKDJValid() {
        return isKDJValid;
    }

    public void setKDJValid(boolean KDJValid) {
        isKDJValid = KDJValid;
    }

    public ArrayList<Double> getKDIndex() {
        return KDIndex;
    }

    public void setKDIndex(ArrayList<Double> KDIndex) {
        this.KDIndex = KDIndex;
    }

    public boolean isKDValid() {
        return isKDValid;
    }

    public void setKDValid(boolean KDValid) {
        isKDValid = KDValid;
    }

    public ArrayList<Double> getSLOWKDIndex() {
        return SLOWKDIndex;
    }

    public void setSLOWKDIndex(ArrayList<Double> SLOWKDIndex) {
        this.SLOWKDIndex = SLOWKDIndex;
    }

    public boolean isSLOWKDValid() {
        return isSLOWKDValid;
    }

    public void setSLOWKDValid(boolean SLOWKDValid) {
        isSLOWKDValid = SLOWKDValid;
    }

    /**
     * Returns the stored primitive, which is 0.0 until setWRIndex is called, whatever isWRValid
     * says.
     */
    public double getWRIndex() {
        return WRIndex;
    }

    public void setWRIndex(double WRIndex) {
        this.WRIndex = WRIndex;
    }

    public boolean isWRValid() {
        return isWRValid;
    }

    public void setWRValid(boolean WRValid) {
        isWRValid = WRValid;
    }

    public ArrayList<Double> getBIASIndex() {
        return BIASIndex;
    }

    public void setBIASIndex(ArrayList<Double> BIASIndex) {
        this.BIASIndex = BIASIndex;
    }

    public boolean isBIASValid() {
        return isBIASValid;
    }

    public void setBIASValid(boolean BIASValid) {
        isBIASValid = BIASValid;
    }

    public ArrayList<Double> getTRIXIndex() {
        return TRIXIndex;
    }

    public void setTRIXIndex(ArrayList<Double> TRIXIndex) {
        this.TRIXIndex = TRIXIndex;
    }

    public boolean isTRIXValid() {
        return isTRIXValid;
    }

    public void setTRIXValid(boolean TRIXValid) {
        isTRIXValid = TRIXValid;
    }

    public ArrayList<Double> getMTMIndex() {
        return MTMIndex;
    }

    public void setMTMIndex(ArrayList<Double> MTMIndex) {
        this.MTMIndex = MTMIndex;
    }

    public boolean isMTMValid() {
        return isMTMValid;
    }

    public void setMTMValid(boolean MTMValid) {
        isMTMValid = MTMValid;
    }

    public ArrayList<Double> getPSYIndex() {
        return PSYIndex;
    }

    public void setPSYIndex(ArrayList<Double> PSYIndex) {
        this.PSYIndex = PSYIndex;
    }

    public boolean isPSYValid() {
        return isPSYValid;
    }

    public void setPSYValid(boolean PSYValid) {
        isPSYValid = PSYValid;
    }

    /**
     * The DMI list is separate from the DDI list below: filling one leaves the other and both
     * flags unchanged.
     */
    public ArrayList<Double> getDMIIndex() {
        return DMIIndex;
    }

    public void setDMIIndex(ArrayList<Double> DMIIndex) {
        this.DMIIndex = DMIIndex;
    }

    public boolean isDMIValid() {
        return isDMIValid;
    }

    public void setDMIValid(boolean DMIValid) {
        isDMIValid = DMIValid;
    }

    public ArrayList<Double> getDDIIndex() {
        return DDIIndex;
    }

    public void setDDIIndex(ArrayList<Double> DDIIndex) {
        this.DDIIndex = DDIIndex;
    }

    public boolean isDDIValid() {
        return isDDIValid;
    }

    public void setDDIValid(boolean DDIValid) {
        isDDIValid = DDIValid;
    }

    /**
     * Returns the live PUBU SparseArray. keyAt(i) and valueAt(i) walk it in ascending key order,
     * for example keys 3, 7, 12 for i = 0, 1, 2.
     */
    public SparseArray<Double> getPUBUIndex() {
        return PUBUIndex;
    }

    /**
     * Replaces the whole PUBU container with the given reference, which can be null. The previous
     * container is simply dropped, not merged.
     */
    public void setPUBUIndex(SparseArray<Double> PUBUIndex) {
        this.PUBUIndex = PUBUIndex;
    }

    public boolean isPUBUValid() {
        return isPUBUValid;
    }

    public void setPUBUValid(boolean PUBUValid) {
        isPUBUValid = PUBUValid;
    }

    /**
     * Returns the live ARBR list. Adding values in a different order changes which index each
     * result sits at.
     */
    public ArrayList<Double> getARBRIndex() {
        return ARBRIndex;
    }

    public void setARBRIndex(ArrayList<Double> ARBRIndex) {
        this.ARBRIndex = ARBRIndex;
    }

    public boolean isARBRValid() {
        return isARBRValid;
    }

    /**
     * Sets the last flag in the class. Like every other flag, it is separate from its data, so it
     * can be reset to false without clearing ARBRIndex.
     */
    public void setARBRValid(boolean ARBRValid) {
        isARBRValid = ARBRValid;
    }
}
