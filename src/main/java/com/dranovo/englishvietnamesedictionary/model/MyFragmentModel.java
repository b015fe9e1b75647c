/*
 * Declares an empty class that holds no data and defines no behaviour.
 */
package com.dranovo.englishvietnamesedictionary.model;

public class MyFragmentModel {
}
