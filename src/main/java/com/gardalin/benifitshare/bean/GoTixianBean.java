/*
 * Server answer with one int id beside BaseBean's code and msg; when nothing sets it, the id reads
 * as 0.
 */
package com.gardalin.benifitshare.bean;

public class GoTixianBean extends BaseBean {
    private int id;

    public int getId() {
        return id;
    }
}
