/*
 * Server answer with total benefit, direct and aff transaction amounts as strings, plus series in
 * transQueryLines.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class TransBean extends BaseBean {
    private String totalBenefitAmount;
    private String directTransAmount;
    private String affTransAmount;
    private List<TransQueryLinesBean> transQueryLines;

    public String getTotalBenefitAmount() {
        return totalBenefitAmount;
    }

    public String getDirectTransAmount() {
        return directTransAmount;
    }

    public String getAffTransAmount() {
        return affTransAmount;
    }

    public List<TransQueryLinesBean> getTransQueryLines() {
        return transQueryLines;
    }

    /**
     * One series with x labels and Double y values; unlike EarningBean's series, it carries no
     * max.
     */
    public static class TransQueryLinesBean implements Serializable {
        private List<String> x;
        private List<Double> y;

        public List<String> getX() {
            return x;
        }

        public List<Double> getY() {
            return y;
        }
    }
}
