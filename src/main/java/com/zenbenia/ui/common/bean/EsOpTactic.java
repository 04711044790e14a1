package com.zenbenia.ui.common.bean;

/**
 * 期权策略: 编号、名称、图标、类型、盈亏类型、条件、说明与两腿的操作方式
 */
public class EsOpTactic {
    /**
     * Ints start at 0 and strings at null, so an id of 0 cannot be told apart from one that was
     * never set.
     */
    private int tacticID;
    private String tacticName;
    private int tacticIcon;
    /**
     * A second icon is held for the night theme, next to tacticIcon.
     */
    private int tacticNightIcon;
    private int tacticType;
    private int PLType;
    private int condition;
    private String introduction;
    /**
     * One operate code for each leg, so a tactic here describes at most two legs.
     */
    private int operate1;
    private int operate2;

    public int getTacticID() {
        return tacticID;
    }

    public void setTacticID(int tacticID) {
        this.tacticID = tacticID;
    }

    public String getTacticName() {
        return tacticName;
    }

    public void setTacticName(String tacticName) {
        this.tacticName = tacticName;
    }

    public int getTacticIcon() {
        return tacticIcon;
    }

    public void setTacticIcon(int tacticIcon) {
        this.tacticIcon = tacticIcon;
    }

    public int getTacticNightIcon() {
        return tacticNightIcon;
    }

    public void setTacticNightIcon(int tacticNightIcon) {
        this.tacticNightIcon = tacticNightIcon;
    }

    public void setTacticType(int tacticType) {
        this.tacticType = tacticType;
    }

    public int getPLType() {
        return PLType;
    }

    public void setPLType(int PLType) {
        this.PLType = PLType;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getOperate1() {
        return operate1;
    }

    public void setOperate1(int operate1) {
        this.operate1 = operate1;
    }

    public int getOperate2() {
        return operate2;
    }

    public void setOperate2(int operate2) {
        this.operate2 = operate2;
    }
}
