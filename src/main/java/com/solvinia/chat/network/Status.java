/*
 * Lists the three states a network request result can be in.
 */
package com.solvinia.chat.network;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
