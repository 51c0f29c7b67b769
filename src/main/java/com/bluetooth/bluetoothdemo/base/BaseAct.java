/*
 * Gives every screen that extends it the saved gender, read once from SpDateSource during
 * onCreate.
 */
package com.bluetooth.bluetoothdemo.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bluetooth.bluetoothdemo.data.SpDateSource;

/**
 * Base of the module's screens. gender is the user's saved gender (true male), which picks the
 * male or female layout.
 */
public class BaseAct extends AppCompatActivity {
    protected boolean gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate returns, so a subclass that calls super first already has
        // gender set when it picks its layout.
        gender = SpDateSource.getInstance().getGender();
    }
}
