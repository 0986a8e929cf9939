package com.example.jiajiale.bean;

/**
 * One entry of the wallet log.
 */
public class WalletLogView_ {
}
