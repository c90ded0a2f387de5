/*
 * Server answer whose only own field is a plain list of strings.
 */
package com.gardalin.benifitshare.bean;

import java.util.List;

public class StrListBean extends BaseBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
