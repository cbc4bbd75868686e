/*
 * Carries a set of price, fee, trade-time and count values through plain getters and setters, with
 * no parsing or checks. Every value is a String. Callers that compute with a price or fee must
 * parse it themselves. Any field that is never set stays null.
 */
package com.games.ea.Bean;

public class DictionariesListBean {

    private String usdtCdsSellPrice;
    private String usdtBuyPrice;
    private String eaTransferFee;
    private String eaPrice;
    private String usdtFee;
    private String usdtSellPrice;
    private String eaFee;
    private String maxUsdtRelaseNum;
    private String usdtCdsBuyPrice;
    /**
     * UsdtTradeTime, EaTradeTime and UsdtCashOutFee keep a capital initial while their accessors
     * use lower camel case, so binding by field name and binding by property name see different
     * keys.
     */
    private String UsdtTradeTime;
    private String EaTradeTime;
    private String UsdtCashOutFee;
    /**
     * eaPriceRmb is set on its own; nothing here derives it from eaPrice, so the two can disagree.
     */
    private String eaPriceRmb;
    private String smsCount;


    /**
     * smsCount is a String too, so a numeric count has to be parsed by the caller.
     */
    public String getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(String smsCount) {
        this.smsCount = smsCount;
    }

    public String getEaPriceRmb() {
        return eaPriceRmb;
    }

    public void setEaPriceRmb(String eaPriceRmb) {
        this.eaPriceRmb = eaPriceRmb;
    }

    public String getUsdtCashOutFee() {
        return UsdtCashOutFee;
    }

    /**
     * The parameter has the same capitalised name as the field, so the this. prefix is what makes
     * the assignment reach the field instead of the parameter.
     */
    public void setUsdtCashOutFee(String UsdtCashOutFee) {
        this.UsdtCashOutFee = UsdtCashOutFee;
    }

    public String getUsdtBuyPrice() {
        return usdtBuyPrice;
    }

    public void setUsdtBuyPrice(String usdtBuyPrice) {
        this.usdtBuyPrice = usdtBuyPrice;
    }

    public String getUsdtCdsSellPrice() {
        return usdtCdsSellPrice;
    }

    public void setUsdtCdsSellPrice(String usdtCdsSellPrice) {
        this.usdtCdsSellPrice = usdtCdsSellPrice;
    }

    public String getEaTransferFee() {
        return eaTransferFee;
    }

    public void setEaTransferFee(String eaTransferFee) {
        this.eaTransferFee = eaTransferFee;
    }

    public String getEaPrice() {
        return eaPrice;
    }

    public void setEaPrice(String eaPrice) {
        this.eaPrice = eaPrice;
    }

    public String getUsdtFee() {
        return usdtFee;
    }

    public void setUsdtFee(String usdtFee) {
        this.usdtFee = usdtFee;
    }

    public String getUsdtSellPrice() {
        return usdtSellPrice;
    }

    public void setUsdtSellPrice(String usdtSellPrice) {
        this.usdtSellPrice = usdtSellPrice;
    }

    public String getEaFee() {
        return eaFee;
    }

    public void setEaFee(String eaFee) {
        this.eaFee = eaFee;
    }

    public String getMaxUsdtRelaseNum() {
        return maxUsdtRelaseNum;
    }

    public void setMaxUsdtRelaseNum(String maxUsdtRelaseNum) {
        this.maxUsdtRelaseNum = maxUsdtRelaseNum;
    }

    public String getUsdtCdsBuyPrice() {
        return usdtCdsBuyPrice;
    }

    public void setUsdtCdsBuyPrice(String usdtCdsBuyPrice) {
        this.usdtCdsBuyPrice = usdtCdsBuyPrice;
    }

    public String getUsdtTradeTime() {
        return UsdtTradeTime;
    }

    /**
     * As in setUsdtCashOutFee, this. separates the field from the parameter of the same name.
     */
    public void setUsdtTradeTime(String UsdtTradeTime) {
        this.UsdtTradeTime = UsdtTradeTime;
    }

    public String getEaTradeTime() {
        return EaTradeTime;
    }

    /**
     * Same rule: without this., the parameter would only be assigned to itself.
     */
    public void setEaTradeTime(String EaTradeTime) {
        this.EaTradeTime = EaTradeTime;
    }
}
