/*
 * Holds an account's balance figures as Strings. These are amounts with paired Rmb fields,
 * unclaimed amounts, a flag and acountAddress. Nothing here converts between a value and its Rmb
 * pair or parses any number. Each getter returns what was set, or null.
 */
package com.games.ea.Bean;

public class MineAssetsBean {

    /**
     * Spelled acountAddress, as are getAcountAddress and setAcountAddress, so any lookup by name
     * must use this spelling.
     */
    private String acountAddress;
    private String amount;
    /**
     * amountRmb, eaRmb, gamevalRmb and usdtRmb sit beside their base values but are set on their
     * own, so they can disagree.
     */
    private String amountRmb;
    private String ea;
    private String eaRmb;
    private String eaUnclaimed;
    /**
     * flag is a String, so callers compare it as text, not as a number or boolean.
     */
    private String flag;
    private String gameval;
    private String gamevalRmb;
    private String gamevalUnclaimed;
    private String usdt;
    private String usdtRmb;

    public String getAcountAddress() {
        return acountAddress;
    }

    public void setAcountAddress(String acountAddress) {
        this.acountAddress = acountAddress;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getEaUnclaimed() {
        return eaUnclaimed;
    }

    public void setEaUnclaimed(String eaUnclaimed) {
        this.eaUnclaimed = eaUnclaimed;
    }

    public String getAmountRmb() {
        return amountRmb;
    }

    public void setAmountRmb(String amountRmb) {
        this.amountRmb = amountRmb;
    }

    public String getGamevalUnclaimed() {
        return gamevalUnclaimed;
    }

    public void setGamevalUnclaimed(String gamevalUnclaimed) {
        this.gamevalUnclaimed = gamevalUnclaimed;
    }

    public String getUsdtRmb() {
        return usdtRmb;
    }

    public void setUsdtRmb(String usdtRmb) {
        this.usdtRmb = usdtRmb;
    }

    public String getEaRmb() {
        return eaRmb;
    }

    public void setEaRmb(String eaRmb) {
        this.eaRmb = eaRmb;
    }

    public String getUsdt() {
        return usdt;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }

    public String getGameval() {
        return gameval;
    }

    public void setGameval(String gameval) {
        this.gameval = gameval;
    }

    public String getEa() {
        return ea;
    }

    public void setEa(String ea) {
        this.ea = ea;
    }

    public String getGamevalRmb() {
        return gamevalRmb;
    }

    public void setGamevalRmb(String gamevalRmb) {
        this.gamevalRmb = gamevalRmb;
    }
}
