/*
 * An answer with no fields of its own, for calls where only BaseBean's code and msg matter.
 */
package com.gardalin.benifitshare.bean;

public class NoDataBean extends BaseBean {
}
