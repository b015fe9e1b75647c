package com.dranovo.englishvietnamesedictionary;

import androidx.appcompat.app.AppCompatActivity;

import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.AppOpenManager;

// Every screen of the app: AppOpenManager tells it when an app-open ad covers it and when the ad is gone.
public class BaseActivity extends AppCompatActivity implements AppOpenManager.AppOpenAdsListener {

    @Override
    public void onAppOpenAdLoaded() {
    }

    @Override
    public void onAppOpenAdFailedToLoad() {
    }

    @Override
    public void onAppOpenAdsShowing() {
    }

    @Override
    public void onAppOpenAdsClosed() {
    }
}
