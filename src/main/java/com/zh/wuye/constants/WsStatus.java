/*
 * Four enum constants naming connection and authentication outcomes, with no fields or methods.
 */
package com.zh.wuye.constants;

public enum WsStatus {
    AUTH_SUCCESS,
    CONNECT_SUCCESS,
    CONNECT_FAIL,
    CONNECTING
}
