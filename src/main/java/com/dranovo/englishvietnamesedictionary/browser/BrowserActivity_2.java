package com.dranovo.englishvietnamesedictionary.browser;

// The browser that the learning-source lists open.
public class BrowserActivity_2 extends BrowserActivity {
}
