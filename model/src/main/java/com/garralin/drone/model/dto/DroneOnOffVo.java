/*
 * Holds online and offline drone counts with their total and rates as a plain value object. Each
 * setter stores its argument unchanged, and nothing here computes the total or the rates from the
 * counts, so callers must fill all five fields consistently themselves.
 */
package com.garralin.drone.model.dto;

public class DroneOnOffVo {

    private Integer onLineCount;
    private Integer offLineCount;
    private Integer totalCount;
    /**
     * Boxed types mean any field that was never set stays null rather than zero.
     */
    private Double onLineRate;
    private Double offLineRate;

    public Integer getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(Integer onLineCount) {
        this.onLineCount = onLineCount;
    }

    public Integer getOffLineCount() {
        return offLineCount;
    }

    public void setOffLineCount(Integer offLineCount) {
        this.offLineCount = offLineCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Double getOnLineRate() {
        return onLineRate;
    }

    public void setOnLineRate(Double onLineRate) {
        this.onLineRate = onLineRate;
    }

    public Double getOffLineRate() {
        return offLineRate;
    }

    public void setOffLineRate(Double offLineRate) {
        this.offLineRate = offLineRate;
    }
}
