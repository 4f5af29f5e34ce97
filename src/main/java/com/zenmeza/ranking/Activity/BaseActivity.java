/*
 * Adds every subclass instance to MyApp's list right after the platform onCreate, so each subclass
 * that calls super.onCreate is registered.
 */
package com.zenmeza.ranking.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenmeza.ranking.App.MyApp;

/**
 * Registers each screen with MyApp, so MyApp.exit() can finish it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
