/*
 * Holds one mutable unFinishNum integer, set through the constructor and changeable later through
 * the setter.
 */
package com.zenmeza.ranking.Bean;

public class FreshUnReadNumBean {
    private int unFinishNum;

    public FreshUnReadNumBean(int unFinishNum) {
        this.unFinishNum = unFinishNum;
    }

    public int getUnFinishNum() {
        return unFinishNum;
    }

    public void setUnFinishNum(int unFinishNum) {
        this.unFinishNum = unFinishNum;
    }
}
