/*
 * Empty class with no fields or methods.
 */
package com.gardalin.benifitshare;

public class MyBean{
}
