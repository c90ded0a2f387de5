/*
 * Server answer with four amount strings (total, benefit, return and activity) plus a list of
 * income series.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class EarningBean extends BaseBean {
    private String totalAmount;
    private String benefitAmount;
    private String returnAmount;
    private String activityAmount;
    private List<IncomeLinesBean> incomeLines;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBenefitAmount() {
        return benefitAmount;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public List<IncomeLinesBean> getIncomeLines() {
        return incomeLines;
    }

    /**
     * One series: x labels and y values in two separate lists, plus a max sent with them rather
     * than computed from y; nothing here ties the lengths of the two lists together.
     */
    public static class IncomeLinesBean implements Serializable {
        private List<String> x;
        private List<Double> y;
        private double max;

        public List<String> getX() {
            return x;
        }

        public List<Double> getY() {
            return y;
        }

        public double getMax() {
            return max;
        }
    }
}
