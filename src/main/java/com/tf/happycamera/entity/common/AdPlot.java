/*
 * Describes one entry with an id, an integer code, a name, a type, two text fields and a cycle
 * limit. These are exposed through public fields and plain accessors with no defaults or checks,
 * and toString renders all seven fields into one line of text.
 */
package com.tf.happycamera.entity.common;

public class AdPlot {

    public int id;
    public int adCode;
    public String adName;
    public int adType;
    public String adPlot;
    public String adPlotGeneral;
    public int cycleLimit;

    public int getCycleLimit() {
        return cycleLimit;
    }

    public void setCycleLimit(int cycleLimit) {
        this.cycleLimit = cycleLimit;
    }

    public String getAdPlotGeneral() {
        return adPlotGeneral;
    }

    public void setAdPlotGeneral(String adPlotGeneral) {
        this.adPlotGeneral = adPlotGeneral;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdPlot() {
        return adPlot;
    }

    public void setAdPlot(String adPlot) {
        this.adPlot = adPlot;
    }

    /**
     * String fields are wrapped in single quotes and integers are not, and a null string prints as
     * 'null'. With id 3 and nothing else set, the output starts AdPlot{id=3, adCode=0,
     * adName='null'.
     */
    @Override
    public String toString() {
        return "AdPlot{" +
                "id=" + id +
                ", adCode=" + adCode +
                ", adName='" + adName + '\'' +
                ", adType=" + adType +
                ", adPlot='" + adPlot + '\'' +
                ", adPlotGeneral='" + adPlotGeneral + '\'' +
                ", cycleLimit=" + cycleLimit +
                '}';
    }
}
