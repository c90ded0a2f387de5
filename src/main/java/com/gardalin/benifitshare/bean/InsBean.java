/*
 * Server answer with five int counts (totalOrganNum and four direct or aff counts) plus series in
 * lineData.
 */
package com.gardalin.benifitshare.bean;

import java.io.Serializable;
import java.util.List;

public class InsBean extends BaseBean {
    private int totalOrganNum;
    private int directMerNum;
    private int directAgentNum;
    private int affMerNum;
    private int affAgentNum;
    private List<LineDataBean> lineData;

    public int getTotalOrganNum() {
        return totalOrganNum;
    }

    public int getDirectMerNum() {
        return directMerNum;
    }

    public int getDirectAgentNum() {
        return directAgentNum;
    }

    public int getAffMerNum() {
        return affMerNum;
    }

    public int getAffAgentNum() {
        return affAgentNum;
    }

    public List<LineDataBean> getLineData() {
        return lineData;
    }

    /**
     * One series: x labels and y values in separate lists; unlike the earning and trans series, y
     * here holds Integer.
     */
    public static class LineDataBean implements Serializable {
        private List<String> x;
        private List<Integer> y;

        public List<String> getX() {
            return x;
        }

        public List<Integer> getY() {
            return y;
        }
    }
}
