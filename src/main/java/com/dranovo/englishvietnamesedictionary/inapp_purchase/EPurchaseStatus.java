package com.dranovo.englishvietnamesedictionary.inapp_purchase;

/**
 * Whether a product counts as bought; PROVersionActivity sets PURCHASED from stored purchase
 * state.
 */
public enum EPurchaseStatus {
    NOT_PURCHASED, PURCHASED
}
